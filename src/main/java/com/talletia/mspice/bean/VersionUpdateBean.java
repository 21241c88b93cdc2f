package com.talletia.mspice.bean;

/**
 * 
 * Version update bean
 *
 */
public class VersionUpdateBean
{

    public static final String TAG = VersionUpdateBean.class.getSimpleName();

    /**app version name*/
    private String versionName;
    
    /**update info*/
    private String updateInfo;

    /***
     * get versionName
     * @return
     */
    public String getVersionName()
    {
        return versionName;
    }

    /***
     * set versionName
     *@param versionName
     */
    public void setVersionName(String versionName)
    {
        this.versionName = versionName;
    }

    /***
     * get updateInfo
     * @return
     */
    public String getUpdateInfo()
    {
        return updateInfo;
    }

    /***
     * set updateInfo
     *@param updateInfo
     */
    public void setUpdateInfo(String updateInfo)
    {
        this.updateInfo = updateInfo;
    }

    /**
     * Log text uses the label "VersionUpdate360Bean" and the key "updataInfo" exactly as written
     * here, so searches of log output must match those spellings.
     */
    @Override
    public String toString()
    {
        return "VersionUpdate360Bean [versionName=" + versionName + ", updataInfo=" + updateInfo + "]";
    }

}
