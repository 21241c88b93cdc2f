/*
 * Stores and looks up saved login records, translating between ConnectionInfo objects holding
 * plain values and ConnectionBean records whose user name, password and gesture password are
 * Base64 encrypted. One shared instance wraps a NetworkHelper that runs the queries, saves and
 * deletes. Lookups turn matches into ConnectionInfo through toInfo and return null when nothing
 * matches. Writes go through upsert, which reuses the record found by findExisting or creates one;
 * update then copies the fields and saves.
 */
package com.talletia.mspice.data;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.util.CryptoUtils;
import com.talletia.mspice.util.NetworkHelper;
import com.talletia.mspice.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ConnectionDao {
    
    public static final String TAG = ConnectionDao.class.getSimpleName();
    
    private NetworkHelper store;
    
    private static ConnectionDao instance;
    
    private ConnectionDao() {
        store = new NetworkHelper();
    }
    
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ConnectionDao getInstance() {
        if (instance == null) {
            instance = new ConnectionDao();
        }
        return instance;
    }
    
    private List<ConnectionInfo> toInfoList(List<ConnectionBean> settingsList) {
        // Null and empty both map to null, so an empty result comes back as null, not as an empty
        // list.
        if (settingsList == null || settingsList.size() == 0) {
            return null;
        }
        List<ConnectionInfo> infoList = new ArrayList<ConnectionInfo>();
        for (ConnectionBean settings : settingsList) {
            infoList.add(toInfo(settings));
        }
        return infoList;
    }
    
    private String buildKey(String userName, String iraiAddr) {
        return (iraiAddr == null ? "" : iraiAddr.trim()) + "+" + (userName == null ? "" : userName.trim());
    }
    
    public ConnectionInfo toInfo(ConnectionBean setting) {
        if (setting == null) return null;
        ConnectionInfo info = new ConnectionInfo();
        // Each secret is decrypted from its stored Base64 form; the address and id are copied as
        // stored.
        info.setUserName(CryptoUtils.decryptFromBase64(setting.getUserName()));
        info.setPassword(CryptoUtils.decryptFromBase64(setting.getPassword()));
        info.setGesturePassword(CryptoUtils.decryptFromBase64(setting.getGesturePassword()));
        info.setIraiAddr(setting.getIraiAddress());
        info.setIraiId(setting.getIraiId());
        return info;
    }
    
    /**
     * Gets the {@link ConnectionInfo} list stored for a user, returns null if none is found.
     */
    public List<ConnectionInfo> findByUserName(String userName) {
        // A blank user name skips the query and returns null.
        if (!StringUtils.isNotEmpty(userName)) return null;

        List<ConnectionBean> settingsList = store.queryByUserName(userName);
        
        return toInfoList(settingsList);
    }
    
    public List<ConnectionInfo> findByKey(String userName, String iraiAddr) {
        // Returns null only when both the user name and the address are empty; if one is given,
        // the key is still built, with the missing part empty.
        if (!StringUtils.isNotEmpty(userName) && !StringUtils.isNotEmpty(iraiAddr))
            return null;
        List<ConnectionBean> settingsList = store.queryByKey(buildKey(userName, iraiAddr));
        return toInfoList(settingsList);
    }
    
    public List<ConnectionInfo> findByAddress(String userName, String iraiAddr, String iraiId) {
        // Returns null only when all three values are empty; the user name is encrypted before the
        // query because records hold it encrypted.
        if (!StringUtils.isNotEmpty(userName) && !StringUtils.isNotEmpty(iraiAddr)
            && !StringUtils.isNotEmpty(iraiId))
            return null;
        List<ConnectionBean> settingsList = store.queryByUserNameAddrAndId(CryptoUtils.encryptToBase64(userName),
                iraiAddr, iraiId);
        return toInfoList(settingsList);
    }
    
    /**
     * Writes the connection info into the matched record, or into a new one when none matches.
     * @return false if info is null, true otherwise
     */
    public boolean update(ConnectionInfo info) {
        // upsert already applies the values; the lines below set the key, address, id and all
        // three secrets again without the emptiness checks upsert uses, so every field is written
        // from info.
        ConnectionBean setting = upsert(info);
        if (setting == null) return false;
        setting.setKey(buildKey(info.getUserName(), info.getIraiAddr()));
        setting.setIraiAddress(info.getIraiAddr());
        setting.setIraiId(info.getIraiId());
        setting.setUserName(CryptoUtils.encryptToBase64(info.getUserName()));
        setting.setPassword(CryptoUtils.encryptToBase64(info.getPassword()));
        setting.setGesturePassword(CryptoUtils.encryptToBase64(info.getGesturePassword()));
        save(setting);
        return true;
    }
    
    public List<ConnectionInfo> findByIp(String ip) {
        if (!StringUtils.isNotEmpty(ip)) return null;

        List<ConnectionBean> settingsList = store.queryByIp(ip);
        
        return toInfoList(settingsList);
    }
    
    public List<ConnectionInfo> findByIpAndName(String ip, String name) {
        if (!StringUtils.isNotEmpty(ip) && !StringUtils.isNotEmpty(name))
            return null;

        List<ConnectionBean> settingsList = store.queryByUserNameAndId(CryptoUtils.encryptToBase64(ip), name);
        
        return toInfoList(settingsList);
    }
    
    public void save(ConnectionBean setting) {
        store.save(setting);
    }
    
    /**
     * @return true when a matching record was found and deleted, false when no record matched.
     */
    public boolean delete(ConnectionInfo info) {
        // Uses the matching rules of findExisting, so info needs a user name plus an address or an
        // id to match anything.
        ConnectionBean setting = findExisting(info);
        if (setting == null) return false;
        store.delete(setting);
        return true;
    }
    
    public ConnectionBean findExisting(ConnectionInfo info) {
        if (info == null) return null;
        List<ConnectionBean> matchList = null;
        // Tries the most specific match first: user name, address and id together; then user name
        // with address through the stored key; then user name with id. Without a user name no
        // branch runs and the result is null.
        if (StringUtils.isNotEmpty(info.getUserName()) && StringUtils.isNotEmpty(info.getIraiAddr())
                && StringUtils.isNotEmpty(info.getIraiId())) {
            matchList = store.queryByUserNameAddrAndId(CryptoUtils.encryptToBase64(info.getUserName()),
                    info.getIraiAddr(), info.getIraiId());
        } else if (StringUtils.isNotEmpty(info.getUserName()) && 
                StringUtils.isNotEmpty(info.getIraiAddr())) {
            matchList = store.queryByKey(buildKey(info.getUserName(), info.getIraiAddr()));
        } else if (StringUtils.isNotEmpty(info.getUserName()) && 
                StringUtils.isNotEmpty(info.getIraiId())) {
            matchList = store.queryByUserNameAndId(CryptoUtils.encryptToBase64(info.getUserName()),
                    info.getIraiId());
        }
        if (matchList == null || matchList.size() <= 0) {
            return null;
        }
        // When several records match, only the first is used.
        return matchList.get(0);
    }
    
    public List<ConnectionInfo> findByPair(String decryptUserName, String password) {
        // Returns null only when both values are empty; the pair goes to the store without
        // encryption.
        if (!StringUtils.isNotEmpty(decryptUserName) && !StringUtils.isNotEmpty(password))
            return null;
        List<ConnectionBean> settingsList = store.queryByPair(decryptUserName, password);
        return toInfoList(settingsList);
    }
    
    public ConnectionBean upsert(ConnectionInfo info) {
        if (info == null) return null;
        ConnectionBean setting = findExisting(info);
        // No match means a new record from the store; upsert fills it but does not call save.
        if (setting == null) {
            setting = store.newConnection();
        }
        // buildKey treats a null user name or address as empty here.
        setting.setKey(buildKey(info.getUserName(), info.getIraiAddr()));
        setting.setIraiAddress(info.getIraiAddr());
        setting.setIraiId(info.getIraiId());
        // Empty credentials leave the record's current values in place, so a partial info does not
        // wipe a stored password.
        if (StringUtils.isNotEmpty(info.getUserName())) {
            setting.setUserName(CryptoUtils.encryptToBase64(info.getUserName()));
        }
        if (StringUtils.isNotEmpty(info.getPassword())) {
            setting.setPassword(CryptoUtils.encryptToBase64(info.getPassword()));
        }
        if (StringUtils.isNotEmpty(info.getGesturePassword())) {
            setting.setGesturePassword(CryptoUtils.encryptToBase64(info.getGesturePassword()));
        }
        return setting;
    }
}
