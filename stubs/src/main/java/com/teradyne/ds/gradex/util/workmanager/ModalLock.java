// Stand-in for GRADEX: the lock a modal wait of the work thread waits on.
package com.teradyne.ds.gradex.util.workmanager;

import java.util.concurrent.CountDownLatch;

public class ModalLock
{
    private final CountDownLatch latch = new CountDownLatch(1);

    public void complete()
    {
        latch.countDown();
    }

    public void await() throws InterruptedException
    {
        latch.await();
    }
}
