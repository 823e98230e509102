/*
 * A Log4j appender that records the formatted message of every event reaching the AQUA logger, in
 * arrival order, from construction until close. It is meant for try-with-resources, so that close
 * detaches it from the logger.
 */
package example;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/** Collects the AQUA log entries written while it is open. */
public final class AquaLog extends AbstractAppender implements AutoCloseable
{
    /**
     * A copy-on-write list, so that events can be appended from other threads while a test reads
     * the lines.
     */
    public final List<String> lines = new CopyOnWriteArrayList<>();
    private final Logger aqua = (Logger) LogManager.getLogger("AQUA");

    public AquaLog()
    {
        // No filter and no layout, and exceptions are ignored. Only the formatted message is kept.
        super("AquaLog", null, null, true, Property.EMPTY_ARRAY);
        // Log4j does not pass events to an appender that has not been started, so it is started
        // before it is attached.
        start();
        aqua.addAppender(this);
    }

    @Override
    public void append(LogEvent event)
    {
        lines.add(event.getMessage().getFormattedMessage());
    }

    @Override
    public void close()
    {
        aqua.removeAppender(this);
    }
}
