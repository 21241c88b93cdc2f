/*
 * Response carrying a token string; it counts as successful when the inherited result code is 0,
 * and it marks itself with this class's simple name as its type.
 */
package com.talletia.mspice.bean;

import com.talletia.mspice.data.BaseResponse;

public class TokenInfo extends BaseResponse
{
    public static final int STATE_IDLE = 0;
    public static final int STATE_BUSY = 1;
    public static final String TAG = TokenInfo.class.getSimpleName();
    
    private String token;
    
    public TokenInfo ()
    {
        setType(TAG);
    }
    
    public void setToken (String token)
    {
        this.token = token;
    }
    
    @Override
    public boolean isSuccess ()
    {
        return result == 0;
    }
    
    public String getToken ()
    {
        return token;
    }

}
