/*
 * Task host that is its own result listener: a result string is stored through the subclass's
 * setData, and a prepared Android Message is then sent to its handler.
 */
package com.talletia.mspice.net;

import android.os.Message;

import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.async.TaskResultListener;

public abstract class MessageResponseHandler implements TaskHost, TaskResultListener
{
    public static final String TAG = MessageResponseHandler.class.getSimpleName();
    
    private Message message;
    
    public MessageResponseHandler()
    {
    }
    
    @Override
    public TaskResultListener getListener ()
    {
        return this;
    }
    
    public void setMessage (Message msg)
    {
        this.message = msg;
    }
    
    @Override
    public void onResult (Object result)
    {
        try
        {
            String resultStr = (String) result;
            
            // Drops a leading 'null', so 'null{...}' is stored as '{...}'; a non-String result
            // throws ClassCastException, which is caught, so setData is skipped but the message is
            // still sent.
            if(resultStr != null && resultStr.startsWith("null"))
            {
                resultStr = resultStr.substring(4);
            }
            
            setData(resultStr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // A Message can be sent only once, so setMessage needs a fresh one before each result.
        if(null != message && null != message.getTarget())
        {
            message.sendToTarget();
        }
    }

}
