/*
 * Asynchronous request base that records an HTTP method name, limited to GET or POST.
 */
package com.talletia.mspice.net;

import com.talletia.mspice.request.AsyncRequester;
import com.talletia.mspice.util.StringUtils;

public abstract class HttpRequest extends AsyncRequester 
{
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    
    private static final String TAG = HttpRequest.class.getSimpleName();
    
    protected String method = METHOD_GET;
    
    public String getMethod() {
        return method;
    }
    
    public void setMethod (String method)
    {
        // Anything other than a case-insensitive 'post' becomes GET, including null and empty:
        // 'Post' gives POST, 'PUT' gives GET.
        if( StringUtils.isNotEmpty(method) && method.equalsIgnoreCase(METHOD_POST))
        {
            this.method = METHOD_POST;
        }
        else
        {
            this.method = METHOD_GET;
        }
    }
}
