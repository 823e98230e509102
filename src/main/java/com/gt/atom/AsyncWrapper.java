/*
 * Turns an asynchronous ASAM execution into a result stored in a ResultWrapper. run() starts the
 * execution and registers this object as its listener. The success callback, the error callback
 * and a failure to start all end in finish(). finish() stores the result or exception and, if the
 * work manager is modal, completes the modal lock that was taken when the wrapper was created.
 * Each wrapper gets a sequence number that tags its log lines.
 */
package com.gt.atom;

import asam.d.MCDResult;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExecutable;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExecuteAsyncListener;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.util.workmanager.ModalLock;

import java.util.concurrent.atomic.AtomicLong;

class AsyncWrapper implements Asam3dExecuteAsyncListener, Runnable 
{
  private final Asam3dExecutable asam3dExecutable;
  private final ObserverAttributes attributes;
  private final ResultWrapper resultWrapper;
  private static final AtomicLong globalCount = new AtomicLong();
  private final ModalLock modalLock;
  /**
   * Drawn from a shared AtomicLong, so concurrently created wrappers still get distinct numbers.
   */
  final long nr = globalCount.getAndIncrement();
  
  public AsyncWrapper(ObserverAttributes oa, Asam3dExecutable executable,ResultWrapper resultWrapper)
  {
    ReadFWInfo.LOGGER.info(nr + " - Created");
    this.attributes=oa;
    this.asam3dExecutable=executable;
    this.resultWrapper=resultWrapper;
    // Captured at construction time, so finish releases the lock that was current then, not
    // whatever lock is current when the callback arrives.
    this.modalLock = WorkUtilities.getInstance().getPeekLock();
  }
  
  @Override
  public void run()
  {
    try
    {
      ReadFWInfo.LOGGER.info(nr + " - Calling job: "+ ((GrAtom) asam3dExecutable).getUrlString());
      asam3dExecutable.executeAsync(this.attributes, this);
    }
    catch(Exception e)
    {
      ReadFWInfo.LOGGER.error(nr+ " - Execute async failed",e);
      // A failure to start is reported like an asynchronous failure, so anyone waiting on the
      // result or the modal lock is still released.
      finish(null,e);
    }
  }

  @Override
  public void notifyException(ObserverAttributes oa, Exception e)
  {
    ReadFWInfo.LOGGER.info(nr + " - Async call failed! URL:  "+((GrAtom) asam3dExecutable).getUrlString(),e);
    finish(null, e);
  }

  @Override
  public void notifyResult(ObserverAttributes oa, MCDResult result)
  {
    ReadFWInfo.LOGGER.info(nr + " - Async call successful - result: "+ result + " URL:  "+((GrAtom) asam3dExecutable).getUrlString());
    finish(result,null);
  }
  
  public void finish(MCDResult mcdResult, Exception exception)
  {
    // The result is stored before the modal completion, so code that resumes after modalComplete
    // can already read it.
    this.resultWrapper.setResult(mcdResult, exception);
    ReadFWInfo.LOGGER.info(nr + " - Setting results");
    if(WorkUtilities.getInstance().isModal())
    {
      WorkUtilities.getInstance().modalComplete(modalLock);
    }
  }
}
