/*
 * Base for an operation that a task starts and stops; each action keeps the TaskHost it was built
 * with, which subclasses use to reach the host's listener and data.
 */
package com.talletia.mspice.async;

public abstract class TaskAction
{    
    protected TaskHost host;
    
    public TaskAction (TaskHost host)
    {
        this.host = host;
    }
    
    public abstract String getName ();
    
    public abstract void setData (Object data);
    
    public abstract String getDescription ();
    
    public abstract void start ();
    
    public abstract void stop ();

}
