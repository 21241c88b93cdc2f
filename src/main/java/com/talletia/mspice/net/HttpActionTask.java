/*
 * Task action that runs an HttpRequest: start sends the request with the action's description and
 * the host's listener, and stop cancels it.
 */
package com.talletia.mspice.net;

import com.talletia.mspice.async.TaskAction;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.util.StringUtils;

public abstract class HttpActionTask extends TaskAction
{
    public static final String TAG = HttpActionTask.class.getSimpleName();
    
    protected Object data;
    
    protected HttpRequest request;
    
    public HttpActionTask(TaskHost host)
    {
        super(host);
    }
    
    /**
     * The request is sent only when getDescription is non-empty; a subclass must assign request
     * first, since any exception here is printed and swallowed, and start ignores the boolean
     * outcome.
     */
    private boolean executeRequest () 
    {
        boolean bSuccess = false;
        try
        {
            String summary = getDescription();
            if(StringUtils.isNotEmpty(summary))
            {
                request.sendRequest(summary, host.getListener());
                bSuccess = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return bSuccess;
    }
    
    @Override
    public void setData (Object obj)
    {
        data = obj;        
    }

    @Override
    public void start()
    {
        executeRequest();
    }
    
    @Override
    public void stop()
    {
        if(null != request)
        {
            request.cancel();
        }
    }

}
