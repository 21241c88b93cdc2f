/*
 * Supplies the listener that receives a result and holds a single data object.
 */
package com.talletia.mspice.async;

public interface TaskHost
{    
    public TaskResultListener getListener ();
    
    public void setData (Object data);
    
    public Object getData ();
}
