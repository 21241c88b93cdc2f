/*
 * Base for a unit of background work that returns a result from run and handles Android messages;
 * cancel stops whatever TaskAction was attached through setAction, and does nothing if none was.
 */
package com.talletia.mspice.async;

import android.os.Message;

public abstract class AbstractTask
{    
    public static final String TAG = AbstractTask.class.getSimpleName();
    
    protected TaskAction action;
    
    public abstract Object run ();
    
    public abstract void onMessage (Message msg);
    
    public void setAction (TaskAction action)
    {
        this.action = action;
    }
    
    public void cancel ()
    {
        if(null != action)
        {
            action.stop();            
        }
    }

}
