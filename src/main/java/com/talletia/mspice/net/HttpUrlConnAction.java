/*
 * Fetches a URL with HttpURLConnection: fetchResponse opens and configures the connection,
 * connects, opens output and input streams through subclass hooks, and passes both to
 * parseResponse, whose return value is the result. The connection lives in a field so stop can
 * disconnect it from outside the fetch. readStream offers subclasses a helper that turns a
 * response body into one string.
 */
package com.talletia.mspice.net;

import android.os.Build;

import com.talletia.mspice.util.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public abstract class HttpUrlConnAction extends HttpRequest
{
    private static final String TAG = "AHttpUrlConnAction";
    
    public static final String ENCODING = "utf-8";
    public static final int DEFAULT_TIMEOUT = 8000;
    
    /**
     * Overwritten by each fetchResponse call and read by stop, so stop affects the most recent
     * connection.
     */
    private HttpURLConnection connection = null;
    
    /**
     * Timeouts in milliseconds, 8000 unless changed through the setters.
     */
    protected int connectTimeout = DEFAULT_TIMEOUT;
    protected int readTimeout = DEFAULT_TIMEOUT;
    
    protected abstract InputStream openInputStream (HttpURLConnection connection) throws IOException;
    
    protected abstract OutputStream openOutputStream (HttpURLConnection connection) throws IOException;
    
    protected abstract Object parseResponse (InputStream is, OutputStream os);
    
    protected String readStream (InputStream is)
    {
        String strResponse = "";
        
        BufferedReader bufferedReader = null;
        try
        {
            // Reads with the platform default charset and joins lines with no separator, so 'a'
            // and 'b' on two lines come back as 'ab'; a read error returns whatever was gathered
            // before it.
            bufferedReader = new BufferedReader(new InputStreamReader(is));
            String line;
            while (bufferedReader != null)
            {
                line = bufferedReader.readLine();
                if(line == null)
                {
                    break;
                }
                strResponse = strResponse + line;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(null != bufferedReader)
            {
                try
                {
                    bufferedReader.close();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        
        return strResponse;
    }
    
    public void setConnectTimeout (int connectTimeout)
    {
        this.connectTimeout = connectTimeout;
    }
    
    public void setReadTimeout (int readTimeout)
    {
        this.readTimeout = readTimeout;
    }
    
    public int getConnectTimeout ()
    {
        return this.connectTimeout;
    }
    
    public int getReadTimeout ()
    {
        return this.readTimeout;
    }

    @Override
    protected Object fetchResponse(String url)
    {
        InputStream is = null;
        OutputStream os = null;
        Object resObj = null;
        
        try
        {
            connection = (HttpURLConnection) new URL(url).openConnection();
            configureConnection(connection);
            connection.connect();
            
            // The output stream is opened before getResponseCode, because reading the response
            // code makes HttpURLConnection send the request and ends the chance to write a body.
            os = openOutputStream(connection);
            
            Logger2.debug(TAG, "getResponseCode()= " + connection.getResponseCode()
                + ",getResponseMessage()= " + connection.getResponseMessage());
            
            is = openInputStream(connection);
                        
            resObj = parseResponse(is, os);
        }
        catch (Exception e)
        {
            // Any failure during connecting, stream opening or parsing leaves the result null.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(null != os)
                {
                    os.close();
                }
                if(null != is)
                {
                    is.close();
                }
                if (null != connection)
                {
                    connection.disconnect();
                }
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }
        
        Logger2.debug(TAG, "getHttpResponseByURL response = " + resObj);
        
        return resObj;
    }
    
    protected void configureConnection( HttpURLConnection connection ) throws ProtocolException
    {
        // API levels above 13 ask the server to close the connection after this response instead
        // of keeping it alive for reuse.
        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) 
        { 
            connection.setRequestProperty("Connection", "close"); 
        }
        
        if(Build.VERSION.SDK_INT <= 10)
        {
            connection.setDoOutput(true);            
        }
        connection.setConnectTimeout(getConnectTimeout());            

        Logger2.debug(TAG, "URLConnection HttpMethod "+ getMethod());
        // setRequestMethod must run before connect, which is why fetchResponse configures first;
        // it throws ProtocolException for a method the connection rejects.
        connection.setRequestMethod(getMethod());
    }
    
    public void stop ()
    {
        Logger2.debug(TAG, "to stop request");
        if(null != connection)
        {
            connection.disconnect();
        }
        
        super.cancel();
    }
}
