/*
 * Describes one branch center's endpoints: an irai address and a VPN address, each as an IP and a
 * domain, together with several names and two selection flags. The KEY_ constants are the field
 * names for reading or writing these values elsewhere. getPreferredName picks one name to show
 * from the three name fields, and hasIraiAndVpnIp reports whether both IPs are set.
 */
package com.talletia.mspice.bean;

/**
 * @ClassName: AddressIpsBean 
 * @Description: 分中心地址的IP | 域名等基础信息类.
 */
public class AddressIpsBean{
    
    public static final int KEY_CODE_ADDRESS = 69000001;
    private String id;
    private String displayName;
    private String name;
    private String simpleName; //分中心简称.
    private String englishName;
    /**
     * Both selection flags start false and change only through their setters.
     */
    private boolean vpnSelected = false;
    private boolean iraiSelected = false;
    private String vpnIp;
    private String vpnDomain;
    private String iraiIp;
    private String iraiDomain;
    private String modifyFlag;

    public static final String KEY_ID = "id";
    public static final String KEY_VPN = "vpn";
    public static final String KEY_IP = "ip";
    public static final String KEY_IRAI = "irai";
    public static final String KEY_IRAI_DOMAIN = "iraidomain"; 
    public static final String KEY_VPN_DOMAIN = "vpndomain"; 
    public static final String KEY_NAME = "name"; // 分中心名称
    public static final String KEY_ENGLISH_NAME = "englishname"; // 分中心英文名称
    public static final String KEY_SIMPLE_NAME = "simplename"; // 分中心简称
    public static final String KEY_SECURITY_LEVEL = "securitylevel";
    public static final String KEY_MODIFY_FLAG = "modifyflag";
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setVpnSelected(boolean vpnSelected) {
        this.vpnSelected = vpnSelected;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }
    
    public void setIraiSelected(boolean iraiSelected) {
        this.iraiSelected = iraiSelected;
    }
    
    /**
     * @return true if both the irai IP and the VPN IP are non-empty.
     */
    public boolean hasIraiAndVpnIp() {
        return null != iraiIp && !iraiIp.equals("") && null != vpnIp
                && !vpnIp.equals("");
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public boolean isIraiSelected() {
        return iraiSelected;
    }
    
    public String getSimpleName() {
        return simpleName;
    }
    
    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }
    
    public String getName() {
        return name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    
    /**
     * Falls back from English name to name to display name, treating only the exact empty string
     * as missing. Example: englishName "", name "North", displayName "N" gives "North"; all three
     * empty gives "". A null englishName does not equal "", so it is returned as null.
     */
    public String getPreferredName() {
        String name = "";
        if ("".equals(englishName)) {
            if ("".equals(this.name)) {
                // When displayName is also empty, the result keeps its initial empty string.
                if(!"".equals(displayName)) {
                    name = displayName;
                }
            } else {
                name = this.name;
            }
        } else {
            name = englishName;
        }
        return name;
    }
    
    public void setVpnIp(String vpnIp) {
        this.vpnIp = vpnIp;
    }
    
    public String getEnglishName() {
        return englishName;
    }
    
    public void setVpnDomain(String vpnDomain) {
        this.vpnDomain = vpnDomain;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setIraiIp(String iraiIp) {
        this.iraiIp = iraiIp;
    }
    
    public String getVpnIp() {
        return vpnIp;
    }
    
    public void setIraiDomain(String iraiDomain) {
        this.iraiDomain = iraiDomain;
    }
    
    public String getVpnDomain() {
        return vpnDomain;
    }

    public void setModifyFlag(String modifyFlag) {
        this.modifyFlag = modifyFlag;
    }
    
    public String getIraiIp() {
        return iraiIp;
    }

    public String getIraiDomain() {
        return iraiDomain;
    }
    
    public String getModifyFlag() {
        return modifyFlag;
    }

    @Override
    public String toString() {
        // Only the name and the two IPs appear; domains, flags and the other names are left out.
        return "AddressIpsBean [name=" + name + ", iraiIp=" + iraiIp
                + ", vpnIp=" + vpnIp + "]";
    }
    
}
