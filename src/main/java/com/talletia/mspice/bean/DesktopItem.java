/*
 * Holds one desktop entry from a desktop-list reply: numeric ids, types and states, plus names,
 * paths and identifiers. DesktopListResponse creates each item with itself as owner and fills it
 * field by field from JSON, using the KEY_ constants as the JSON field names. toIdTriple joins the
 * user, group and pool ids into one string, and toString dumps the fields for logging.
 */
package com.talletia.mspice.bean;

public class DesktopItem {
    
    /**
     * The list response that created this item; it is fixed at construction and has no getter.
     */
    final DesktopListResponse owner;

    /**
     * Label that toString puts in front of the item's dump.
     */
    public static final String BEAN_NAME = "CsGetDesktopListBean.DesktopList";
    
    public static final String KEY_VD_ID              = "vdId";
    public static final String KEY_USER_ID            = "userId";
    public static final String KEY_GROUP_ID           = "groupId";
    public static final String KEY_POOL_ID            = "poolId";
    public static final String KEY_DESKTOP_TYPE       = "desktopType";
    public static final String KEY_POOL_TYPE          = "poolType";
    public static final String KEY_GROUP_NAME         = "groupName";
    public static final String KEY_POOL_NAME          = "poolName";
    public static final String KEY_OS_INFO            = "osInfo";
    public static final String KEY_POOL_STATE         = "poolState";
    public static final String KEY_VD_NAME            = "vdName";
    public static final String KEY_USER_TYPE          = "userType";
    public static final String KEY_VD_STATUS          = "vdStatus";
    public static final String KEY_ICO_PATH           = "icoPath";
    public static final String KEY_HOSTNAME           = "hostname";
    public static final String KEY_MULTICAST_FORCE_SEND = "multicastForceSend";
    public static final String KEY_APPLICATION_ID = "applicationid";
    public static final String KEY_UUID             = "uuid";
    /**
     * Named JSON key for the default-desktop flag; the parser in DesktopListResponse does not read
     * it, so defaultVd changes only through setDefaultVd.
     */
    public static final String KEY_DEFAULT_VD         = "defaultVd";
            
    public static final String KEY_ASSIGN_RELATION = "assignRelationtoString";
    
    /**
     * Numeric fields default to 0 and strings to null until set; when filled from JSON, missing
     * keys give 0 and "" instead, through optInt and optString.
     */
    private int vdId;
    private int userId;
    private int groupId;
    private int poolId;
    private int desktopType;
    private int poolType;
    /**
     * groupName is stored as an int and read with optInt, so a non-numeric value in the JSON
     * becomes 0.
     */
    private int groupName;
    private String poolName;
    private int osInfo;
    private int poolState;
    private String vdName;
    private int userType;
    private int vdStatus;
    private String icoPath;
    private String hostname;
    private int multicastForceSend;
    private String applicationId;
    private String uuid;
    private boolean defaultVd;
    
    public DesktopItem(DesktopListResponse desktopListResponse) {
        owner = desktopListResponse;
    }

    public int getVdId() {
        return vdId;
    }

    public void setVdId(int vdId) {
        this.vdId = vdId;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    public void setDefaultVd(boolean defaultVd) {
        this.defaultVd = defaultVd;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVdName(String vdName) {
        this.vdName = vdName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setIcoPath(String icoPath) {
        this.icoPath = icoPath;
    }

    public int getPoolId() {
        return poolId;
    }

    public void setPoolId(int poolId) {
        this.poolId = poolId;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getDesktopType() {
        return desktopType;
    }

    public void setDesktopType(int desktopType) {
        this.desktopType = desktopType;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public int getPoolType() {
        return poolType;
    }

    public void setPoolType(int poolType) {
        this.poolType = poolType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getGroupName() {
        return groupName;
    }

    public void setGroupName(int groupName) {
        this.groupName = groupName;
    }

    public String getPoolName() {
        return poolName;
    }

    public void setOsInfo(int osInfo) {
        this.osInfo = osInfo;
    }

    public int getOsInfo() {
        return osInfo;
    }

    public void setPoolState(int poolState) {
        this.poolState = poolState;
    }

    public int getPoolState() {
        return poolState;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getVdName() {
        return vdName;
    }

    public void setVdStatus(int vdStatus) {
        this.vdStatus = vdStatus;
    }

    public int getUserType() {
        return userType;
    }

    public void setMulticastForceSend(int multicastForceSend) {
        this.multicastForceSend = multicastForceSend;
    }

    public int getVdStatus() {
        return vdStatus;
    }

    public String getIcoPath() {
        return icoPath;
    }

    public String getHostname() {
        return hostname;
    }

    public int getMulticastForceSend() {
        return multicastForceSend;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isDefaultVd() {
        return defaultVd;
    }
    
    /**
     * Joins the ids with commas and no spaces, in user, group, pool order. Example: userId 5,
     * groupId 2, poolId 9 gives "5,2,9". The leading "" makes the + operators concatenate strings
     * instead of adding the ints.
     */
    public String toIdTriple() {
        return "" + userId + "," + groupId + "," + poolId;
    }

    @Override
    public String toString() {
        // Lists every value field except defaultVd and labels applicationId as "applicationid" to
        // match its JSON key. The owner is left out; printing it would loop back, since the
        // owner's toString prints each of its items.
        return BEAN_NAME + "{vdId = " + vdId + 
                ",vdName = " + vdName + 
                ",vdStatus = " +vdStatus + 
                ",userId = " + userId + 
                ",userType = " + userType + 
                ",groupId = " +groupId + 
                ",groupName = " + groupName + 
                ",poolId = " + poolId + 
                ",poolType = " + poolType + 
                ",poolName = " + poolName + 
                ",poolState = " + poolState + 
                ",desktopType = " + desktopType + 
                ",osInfo = " + osInfo + 
                ",icoPath = " + icoPath + 
                ",hostname = " + hostname + 
                ",multicastForceSend = " + multicastForceSend + 
                ",applicationid = " + applicationId + 
                ",uuid = " + uuid + "}";
    }
}
