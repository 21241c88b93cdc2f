/*
 * Response holding a list of city entries parsed from a JSON array; each element becomes one
 * IpInfoBean read from the cityName, id, innerIp and ip keys, and success means the inherited
 * result code equals 0.
 */
package com.talletia.mspice.bean;

import com.talletia.mspice.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListInfo extends BaseResponse
{
    public static final String KEY_RESULT = "result";
    public static final String KEY_MESSAGE = "mesg";
    public static final String KEY_LIST = "list";
    
    public static final int CODE_OK = 0;
    public static final String TAG = CityListInfo.class.getSimpleName();
        
    private List<IpInfoBean> cities;
    
    public CityListInfo ()
    {
        // Tags the response with this class's simple name.
        setType(TAG);
        cities = new ArrayList<IpInfoBean>();
    }
    
    public void addCity (IpInfoBean city)
    {
        cities.add(city);
    }
    
    public void parseCityList (JSONArray json) throws JSONException
    {
        // Clearing first makes each call replace the list; a non-object element throws
        // JSONException midway, leaving only the entries parsed before it.
        cities.clear();
        
        for(int i = 0; i < json.length(); i++)
        {
            parseCity(json.getJSONObject(i));
        }
    }
    
    /**
     * Uses opt getters, so missing keys give an empty string or 0 instead of throwing; the entry
     * is appended without clearing.
     */
    public void parseCity (JSONObject json)
    {
        IpInfoBean city = new IpInfoBean();
        city.setCityName(json.optString("cityName"));
        city.setId(json.optInt("id"));
        city.setInnerIp(json.optString("innerIp"));
        city.setIp(json.optString("ip"));
        cities.add(city);
    }

    public IpInfoBean getCity (int position)
    {
        return cities.get(position);
    }
    
    @Override
    public boolean isSuccess ()
    {
        return result == CODE_OK;
    }
    
    public List<IpInfoBean> getCities ()
    {
        return cities;
    }

}
