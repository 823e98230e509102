// Stand-in for GRADEX: its logger, here over log4j 2.
package com.teradyne.ds.util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ApplicationLogger
{
    private final Logger logger;

    private ApplicationLogger(Logger logger)
    {
        this.logger = logger;
    }

    public static ApplicationLogger getLogger(Class<?> type)
    {
        return new ApplicationLogger(LogManager.getLogger(type));
    }

    public void warn(String message, Throwable t)
    {
        logger.warn(message, t);
    }
}
