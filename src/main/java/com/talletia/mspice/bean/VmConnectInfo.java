/*
 * Response for a VM connection that stores a flag-style connection string and pulls single values
 * out of it by splitting on flag text. With a string such as '-h HOST -p 5900 -k KEY --ip VMIP
 * --sd X', getIp gives HOST, getPort gives 5900, getSessionKey gives KEY and getVmIp gives VMIP.
 */
package com.talletia.mspice.bean;

import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.util.Logger2;

public class VmConnectInfo extends BaseResponse
{
    public static final String KEY_RESULT = "result";
    public static final String KEY_MESSAGE = "mesg";
    public static final String KEY_CONNECT_STR = "connectStr";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_START_TYPE = "startType";
    public static final String KEY_AUTH_TYPE = "authType";
    
    public static final int CODE_OK = 0;
    public static final String TAG = VmConnectInfo.class.getSimpleName();
    
    private String connectStr;
    private String uuid;
    private int startType;
    private int authType;
    private int remainTime;
    
    public VmConnectInfo ()
    {
        setType(TAG);
    }
    
    public void setStartType (int startType)
    {
        this.startType = startType;
    }
    
    public void setAuthType(int authType)
    {
        this.authType = authType;
    }
    
    public void setConnectStr (String connectStr)
    {
        this.connectStr = connectStr;
    }
    
    public void setUuid (String uuid)
    {
        this.uuid = uuid;
    }
    
    @Override
    public boolean isSuccess ()
    {
        return result == CODE_OK;
    }
    
    public String getConnectStr ()
    {
        return connectStr;
    }
    
    public String getUuid ()
    {
        return uuid;
    }
    
    public int getStartType ()
    {
        return startType;
    }
    
    public int getAuthType ()
    {
        return authType;
    }
    
    /**
     * Takes the text between ' --ip ' and ' --sd '; if either is missing, the index error is
     * caught and an empty string is returned.
     */
    public String getVmIp ()
    {
        String vmIp = "";
        try
        {
            vmIp = connectStr.split(" --ip ")[1].split(" --sd ")[0];
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        Logger2.debug(TAG, "getVmIpFromConnectStr = " + vmIp);
        return vmIp;
    }
    
    public String getDomain ()
    {
        String domain = "";
        try
        {
            // Takes the text after ' --guest-domain ' up to the next ' -' or the end of the
            // string; a missing flag yields an empty string.
            domain = connectStr.split(" --guest-domain ")[1].split(" -")[0];
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        Logger2.debug(TAG, "getDomainFromConnectStr = " + domain);
        return domain;
    }
    
    public String getIp ()
    {
        // The part before ' -p ' is split on '-h ', so the string must contain both; unlike
        // getVmIp, a missing flag throws to the caller.
        String ip = connectStr.split(" -p ")[0].split("-h ")[1];
        Logger2.debug(TAG, "getIPFromConnectStr = " + ip);
        return ip;
    }
    
    public String getPort ()
    {
        // Cuts at ' -k ' first and then keeps what follows ' -p ', so the port is the text between
        // those two flags.
        String port = connectStr.split(" -k ")[0].split(" -p ")[1];
        Logger2.debug(TAG, "getPortFromConnectStr = " + port);
        return port;
    }
    
    public String getRemainTime ()
    {
        String remainTime = "";
        // Returns an empty string when the flag is absent; otherwise the value runs from '
        // --remaintime ' to the next ' -'.
        if(connectStr.contains("--remaintime"))
        {
            remainTime = connectStr.split(" --remaintime ")[1].split(" -")[0];
        }
        Logger2.debug(TAG, "getRemainTimeFromConnectStr = " + remainTime);
        return remainTime;
    }
    
    public String getSessionKey ()
    {
        // The key is the text after '-k ' up to the first hyphen, trimmed, so a key containing a
        // hyphen comes back cut at that hyphen.
        String sessionKey = connectStr.split("-k ")[1].split("-")[0].trim();
        
        Logger2.debug(TAG, "getSessionKeyFromConnectStr = " + sessionKey);
        return sessionKey;
    }
    
    @Override
    public String toString ()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(TAG).append("{");
        builder.append(super.toString()).append(",");
        builder.append("connectStr = ").append(connectStr).append(",");
        builder.append("uuid = ").append(uuid).append(",");
        builder.append("startType = ").append(startType).append(",");
        builder.append("authType = ").append(authType);
        
        return builder.toString();
    }

}
