/*
 * Plain holder for one saved login: user name, password, gesture password, VPN and irai addresses,
 * irai id and domain, all as plain strings. ConnectionDao copies the credentials, irai address and
 * id to and from stored records; the domain and VPN address are not part of that copy.
 */
package com.talletia.mspice.data;

public class ConnectionInfo {
    public static final String TAG = ConnectionInfo.class.getSimpleName();
    
    private String userName;
    private String password;
    private String gesturePassword;
    private String vpnAddr;
    private String iraiAddr;
    private String iraiId;
    private String domain;
  
    public String getDomain() {
        return domain;
    }
    public void setDomain(String domain) {
        this.domain = domain;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getGesturePassword() {
        return gesturePassword;
    }
    public void setGesturePassword(String gesturePassword) {
        this.gesturePassword = gesturePassword;
    }
    public void setVpnAddr(String vpnAddr) {
        this.vpnAddr = vpnAddr;
    }
    public boolean isVpnAddrBlank() {
        // True only when the address is exactly one space; an empty string or other whitespace
        // gives false.
        return (vpnAddr.equals(" "));
    }
    public String getVpnAddr() {
        return vpnAddr;
    }
    public void setIraiAddr(String iraiAddr) {
        this.iraiAddr = iraiAddr;
    }
    public String getIraiAddr() {
        return iraiAddr;
    }
    public void setIraiId(String iraiId) {
        this.iraiId = iraiId;
    }
    public String getIraiId() {
        return iraiId;
    }
    
    @Override
    public String toString() {
        // Prints the password and gesture password in plain form alongside the addresses; the
        // domain is left out.
        return "userName = " + userName + ", password = " + password +
                ", geturePassword = " + gesturePassword + ", vpnAddr = " + vpnAddr +
                ", iraiAddr = " + iraiAddr + ", iraiId = " + iraiId;
    }
    
}
