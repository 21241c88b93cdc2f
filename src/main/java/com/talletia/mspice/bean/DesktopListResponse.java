/*
 * Holds a desktop-list reply: the result code and message from the base, plus an ordered list of
 * DesktopItem entries. parseDesktopArray replaces the list from a JSON array by handing each
 * element to parseDesktop, which builds an item with this response as owner and appends it;
 * addDesktop appends an item built elsewhere. isSuccess compares the result with 0.
 */
package com.talletia.mspice.bean;

import com.talletia.mspice.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DesktopListResponse extends BaseResponse {

    public static final String KEY_RESULT       = "result";
    public static final String KEY_MESG         = "mesg";
    public static final String KEY_DESKTOP_LIST = "desktopList";
    
    public static final int SUCCESS_CODE        = 0;
    
    public static final int STATE_IDLE          = 0; 
    public static final int STATE_RUNNING       = 1;
    public static final int STATE_PAUSED        = 2;
    public static final int STATE_STOPPED       = 3;
    
    public static final String TAG7 = DesktopListResponse.class.getSimpleName();
    
    /**
     * The list is created once and never replaced, so getDesktops hands out the same live list
     * that parsing clears and fills.
     */
    private List<DesktopItem> desktops = new ArrayList<DesktopItem>();
    
    public DesktopListResponse() {
        setType(TAG7);
    }
    
    public void addDesktop(DesktopItem desktop) {
        desktops.add(desktop);
    }
    
    public void parseDesktopArray(JSONArray array)
            throws JSONException {
        // Clearing first makes a repeated parse replace earlier entries rather than add to them;
        // if an element is not a JSON object, getJSONObject throws and the items parsed before it
        // stay in the list.
        desktops.clear();
        for (int i=0; i<array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            parseDesktop(obj);
        }
    }
    
    /**
     * Unlike parseDesktopArray this does not clear the list, so a direct call appends. Missing
     * keys read as 0 for numbers and "" for strings; defaultVd is not read.
     */
    public void parseDesktop(JSONObject obj) {
        DesktopItem item = new DesktopItem(this);
        item.setVdId(obj.optInt(DesktopItem.KEY_VD_ID));
        item.setUserId(obj.optInt(DesktopItem.KEY_USER_ID));
        item.setGroupId(obj.optInt(DesktopItem.KEY_GROUP_ID));
        item.setPoolId(obj.optInt(DesktopItem.KEY_POOL_ID));
        item.setDesktopType(obj.optInt(DesktopItem.KEY_DESKTOP_TYPE));
        item.setPoolType(obj.optInt(DesktopItem.KEY_POOL_TYPE));
        item.setGroupName(obj.optInt(DesktopItem.KEY_GROUP_NAME));
        item.setPoolName(obj.optString(DesktopItem.KEY_POOL_NAME));
        item.setOsInfo(obj.optInt(DesktopItem.KEY_OS_INFO));
        item.setPoolState(obj.optInt(DesktopItem.KEY_POOL_STATE));
        item.setVdName(obj.optString(DesktopItem.KEY_VD_NAME));
        item.setUserType(obj.optInt(DesktopItem.KEY_USER_TYPE));
        item.setVdStatus(obj.optInt(DesktopItem.KEY_VD_STATUS));
        item.setIcoPath(obj.optString(DesktopItem.KEY_ICO_PATH));
        item.setHostname(obj.optString(DesktopItem.KEY_HOSTNAME));
        item.setMulticastForceSend(obj.optInt(DesktopItem.KEY_MULTICAST_FORCE_SEND));
        item.setApplicationId(obj.optString(DesktopItem.KEY_APPLICATION_ID));
        item.setUuid(obj.optString(DesktopItem.KEY_UUID));
        desktops.add(item);
    }
    
    public DesktopItem getDesktop(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return desktops.get(position);
    }
    
    @Override
    public boolean isSuccess() {
        return result == SUCCESS_CODE;
    }
    
    public List<DesktopItem> getDesktops() {
        return desktops;
    }
    
    @Override
    public String toString() {
        String desktopText = TAG7 + "{" + super.toString();
        for (DesktopItem item : desktops) {
            desktopText += "," + item.toString();
        }
        desktopText += "}";
        return desktopText;
    }
}
