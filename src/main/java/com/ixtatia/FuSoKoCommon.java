package com.ixtatia;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.value.BasicObserverListener;
import com.teradyne.ds.gradex.value.ValueObserverModel;

import java.io.File;
import java.util.MissingResourceException;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.CountDownLatch;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Common helpers of the FuSoKo plug-ins.
 */
public final class FuSoKoCommon
{
    private static final Logger LOGGER = LogManager.getLogger(FuSoKoCommon.class);
    private static final Logger AQUA = LogManager.getLogger("AQUA");

    /** Format of the data a relative URL is written into. */
    public enum DATA_FORMAT
    {
        XML
    }

    private FuSoKoCommon()
    {
    }

    public static DATA_FORMAT getDataFormat()
    {
        return DATA_FORMAT.XML;
    }

    /** The child with that identifier if it is a T, else null. */
    public static <T> T findChild(ContainerAtom container, String identifier, Class<T> type)
    {
        GrAtom child = container.findChild(identifier);
        return type.isInstance(child) ? type.cast(child) : null;
    }

    /** The atom at that URL of the current session if it is a T, else null. */
    public static <T> T getAtomFromUrl(String url, Class<T> type, boolean logMissing)
    {
        Session session = Session.getCurrentSession();
        GrAtom atom = session == null ? null : session.getAtomFromUrl(url);
        if (type.isInstance(atom))
        {
            return type.cast(atom);
        }
        if (logMissing)
        {
            LOGGER.warn("No " + type.getSimpleName() + " at URL: " + url);
        }
        return null;
    }

    /** Reads the value from the ECU; returns only after the listener has been told. */
    public static void observe(ValueObserverModel valueAtom, ObserverAttributes attributes, BasicObserverListener listener)
    {
        CountDownLatch told = new CountDownLatch(1);
        valueAtom.observe(attributes, new BasicObserverListener()
        {
            @Override
            public void observation(ObserverAttributes observed)
            {
                try
                {
                    listener.observation(observed);
                }
                finally
                {
                    told.countDown();
                }
            }

            @Override
            public void observationException(Exception exception)
            {
                try
                {
                    listener.observationException(exception);
                }
                finally
                {
                    told.countDown();
                }
            }
        });
        try
        {
            told.await();
        }
        catch (InterruptedException e)
        {
            LOGGER.error("Interrupted while observing", e);
            Thread.currentThread().interrupt();
        }
    }

    /** Writes one AQUA log entry function;item;value. */
    public static void logManually(String function, String item, String value)
    {
        AQUA.info(function + ";" + item + ";" + value);
    }

    public static void logManually(Object source, String function, String item, String value)
    {
        logManually(function, item, value);
    }

    /** The folder for logs and dumps: system property fusoko.logdir, else logs in the working directory. */
    public static File getLogggingFolder()
    {
        File folder = new File(System.getProperty("fusoko.logdir", "logs"));
        if (!folder.isDirectory() && !folder.mkdirs())
        {
            LOGGER.error("Logging folder cannot be made: " + folder.getAbsolutePath());
            return null;
        }
        return folder;
    }

    public static <T> Optional<T> getDiagSessionService(Session session, ServiceSelector selector, Class<T> type)
    {
        Object service = session == null ? null : session.getService(selector);
        return type.isInstance(service) ? Optional.of(type.cast(service)) : Optional.empty();
    }

    /** The bytes as hex digits, separated by blanks if asked. */
    public static String toHexChars(byte[] bytes, boolean separated)
    {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes)
        {
            if (separated && hex.length() > 0)
            {
                hex.append(' ');
            }
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** The text block of that id from the ecuInfos bundle, else the default. */
    public static String getTextBlockAsString(String id, String defaultText)
    {
        try
        {
            return ResourceBundle.getBundle("com.ixtatia.fusoko.ecuInfos").getString(id);
        }
        catch (MissingResourceException e)
        {
            return defaultText;
        }
    }
}
