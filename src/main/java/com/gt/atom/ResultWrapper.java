/*
 * Stores one MCDResult together with an exception, and every accessor synchronizes on the wrapper,
 * so values set in one thread are visible to readers in others.
 */
package com.gt.atom;

import asam.d.MCDResult;

class ResultWrapper {
    private MCDResult mcdResult;
    private Exception exception;

    public synchronized void setResult(MCDResult result, Exception e) {
        this.mcdResult = result;
        this.exception = e;
    }

    public synchronized MCDResult getResult() {
        return mcdResult;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized boolean hasResult() {
        // Also true when only an exception was stored; setResult(null, null) leaves it false.
        return mcdResult != null || exception != null;
    }
}
