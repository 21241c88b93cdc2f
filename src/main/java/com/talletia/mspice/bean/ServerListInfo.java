/*
 * Response holding the server list and server-wide settings: servers are parsed from a JSON array
 * into IpInfoBean entries, while the scalar fields are filled by the caller through setters.
 * Success means the inherited result code equals CODE_OK, which is 0.
 */
package com.talletia.mspice.bean;

import com.talletia.mspice.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerListInfo extends BaseResponse
{
    /**
     * Key names for a server-list reply; the parse methods in this class do not read them, only
     * the per-server keys.
     */
    public static final String KEY_RESULT = "result";
    public static final String KEY_MESSAGE = "mesg";
    public static final String KEY_AUTH_TYPE = "authType";
    public static final String KEY_WARN_LICENSE_DAYS = "warnLicenseExpiredDaysInfo";
    public static final String KEY_UNION_DOMAIN = "unionDomain";
    public static final String KEY_UNION_DOMAIN_CONNECT = "unionDomainConnect";
    public static final String KEY_SERVER_LIST = "serverList";
    
    public static final int CODE_OK = 0;
    public static final String TAG = ServerListInfo.class.getSimpleName();
    
    private String uuid;
    private int startType;
    private int authType;
    private String warnLicenseExpiredDaysInfo;
    private int unionDomain;
    private int unionDomainConnect;
    
    private List<IpInfoBean> servers;
    
    public ServerListInfo ()
    {
        // Marks the response with this class's simple name as its type.
        setType(TAG);
        servers = new ArrayList<IpInfoBean>();
    }
    
    public void addServer (IpInfoBean server)
    {
        servers.add(server);
    }
    
    public void parseServerList (JSONArray json) throws JSONException
    {
        // Each call replaces the list; if an element is not a JSON object, JSONException is thrown
        // and the list keeps only the entries before it.
        servers.clear();
        
        for(int i = 0; i < json.length(); i++)
        {
            parseServer(json.getJSONObject(i));
        }
    }
    
    /**
     * Missing keys do not throw: optString gives an empty string and optInt gives 0, so even an
     * empty object adds an entry.
     */
    public void parseServer (JSONObject json)
    {
        IpInfoBean server = new IpInfoBean();
        server.setCityName(json.optString("cityName"));
        server.setId(json.optInt("id"));
        server.setInnerIp(json.optString("innerIp"));
        server.setIp(json.optString("ip"));
        servers.add(server);
    }
    
    public void setStartType (int startType)
    {
        this.startType = startType;
    }
    
    public void setAuthType (int authType)
    {
        this.authType = authType;
    }
    
    public void setUuid (String uuid)
    {
        this.uuid = uuid;
    }
    
    public void setWarnLicenseExpiredDaysInfo (String warnLicenseExpiredDaysInfo)
    {
        this.warnLicenseExpiredDaysInfo = warnLicenseExpiredDaysInfo;
    }
    
    public void setUnionDomain (int unionDomain)
    {
        this.unionDomain = unionDomain;
    }
    
    public void setUnionDomainConnect (int unionDomainConnect)
    {
        this.unionDomainConnect = unionDomainConnect;
    }
    
    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public IpInfoBean getServer (int position)
    {
        return servers.get(position);
    }
    
    @Override
    public boolean isSuccess ()
    {
        return result == CODE_OK;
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
     * Returns the internal list itself, so changes made by the caller show up in this response.
     */
    public List<IpInfoBean> getServers ()
    {
        return servers;
    }

}
