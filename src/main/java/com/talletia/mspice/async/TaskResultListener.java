/*
 * Callback that receives a finished task's result as an untyped Object.
 */
package com.talletia.mspice.async;

public interface TaskResultListener
{
    public void onResult (Object result);
}
