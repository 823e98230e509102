// Stand-in for GRADEX: the single work thread that runs tactics, with its modal wait.
package com.teradyne.ds.gradex.base;

import com.teradyne.ds.gradex.util.workmanager.ModalLock;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkUtilities
{
    private static final WorkUtilities INSTANCE = new WorkUtilities();
    private volatile Thread workThread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        workThread = new Thread(r, "GRADEX-Work");
        workThread.setDaemon(true);
        return workThread;
    });
    private final AtomicInteger modalDepth = new AtomicInteger();
    private ModalLock peekLock;

    public static WorkUtilities getInstance()
    {
        return INSTANCE;
    }

    public static boolean isWorkThread()
    {
        return Thread.currentThread() == INSTANCE.workThread;
    }

    /** Runs the work on the work thread (at once when called there) and waits for its result. */
    public <T> T invokeAndWait(Callable<T> work) throws Exception
    {
        if (isWorkThread())
        {
            return work.call();
        }
        try
        {
            return executor.submit(work).get();
        }
        catch (ExecutionException e)
        {
            throw (Exception) e.getCause();
        }
    }

    /** The lock that the next runModal waits on. */
    public ModalLock getPeekLock()
    {
        if (peekLock == null)
        {
            peekLock = new ModalLock();
        }
        return peekLock;
    }

    /** Runs r on the work thread and returns once modalComplete is called for the lock peeked before. */
    public void runModal(Runnable r) throws InterruptedException
    {
        ModalLock lock = getPeekLock();
        peekLock = null;
        modalDepth.incrementAndGet();
        try
        {
            r.run();
            lock.await();
        }
        finally
        {
            modalDepth.decrementAndGet();
        }
    }

    public boolean isModal()
    {
        return modalDepth.get() > 0;
    }

    public void modalComplete(ModalLock lock)
    {
        lock.complete();
    }
}
