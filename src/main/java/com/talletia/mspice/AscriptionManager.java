/*
 * Looks up stored connection records through ConnectionDao by IP and user name, reads or updates
 * their password fields, and resolves a default ascription name. findEntry is the shared lookup
 * for setValue, getStoredValue, getAlternateValue and removeEntry. Name lists are merged without
 * duplicates. The default ascription comes from saved settings or from the IP config list.
 */
package com.talletia.mspice;

import android.content.Context;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.data.ConnectionDao;
import com.talletia.mspice.data.ConnectionInfo;
import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.config.IpConfigLoader;

import java.util.ArrayList;
import java.util.List;

public class AscriptionManager {

    public void onSessionUpdate(ConnectionBean session) {

    }

    /**
     * A non-empty saved ascription is returned as is. Otherwise the IP configs are scanned, and
     * the first config whose irai IP equals the saved irai IP has its simple name saved and
     * returned. With no match, the original null or empty value comes back.
     */
    public String resolveDefaultAscription(Context context) {
        String ascription = AppSettings.getIdAddress();
        String ipUrl = AppSettings.getIraiAdIp();
        if (ascription == null || "".equals(ascription)) {
            for (AddressIpsBean bean : IpConfigLoader.getIpConfigs(context)) {
                if (bean.getIraiIp().equals(ipUrl)) {
                    AppSettings.saveIdAddress(bean.getSimpleName());
                    return bean.getSimpleName();
                }
            }
        }
        return ascription;
    }

    /**
     * Keeps first-seen order and skips names already in result, which is also returned. A null or
     * empty items list leaves result unchanged.
     */
    private List<String> addUniqueNames(List<ConnectionInfo> items, List<String> result) {
        if (items != null && items.size() > 0) {
            for (ConnectionInfo entry : items) {
                if (!result.contains(entry.getUserName())) {
                    result.add(entry.getUserName());
                }
            }
        }
        return result;
    }

    /**
     * Names from IP matches come first, then user-name matches not yet listed; for example [a, b]
     * by IP and [b, c] by user give [a, b, c].
     */
    public List<String> getAscriptionNames(String ip, String userName) {
        List<String> result = new ArrayList<String>();
        ConnectionDao db = ConnectionDao.getInstance();
        result = addUniqueNames(db.findByIp(ip), result);
        result = addUniqueNames(db.findByUserName(userName), result);
        return result;
    }

    public void setValue(String ip, String userName, String pwd) {
        ConnectionInfo info = findEntry(ip, userName);
        // Nothing is written when no record matches.
        if (info != null) {
            info.setGesturePassword(pwd);
            ConnectionDao.getInstance().update(info);
        }
    }

    public String getStoredValue(String ip, String userName) {
        ConnectionInfo info = findEntry(ip, userName);
        // An empty string, not null, stands for "no matching record".
        return info != null ? info.getPassword() : "";
    }

    public String getAlternateValue(String ip, String userName) {
        ConnectionInfo info = findEntry(ip, userName);
        return info != null ? info.getGesturePassword() : "";
    }

    public ConnectionInfo findEntry(String ip, String userName) {
        List<ConnectionInfo> infos = ConnectionDao.getInstance().findByIpAndName(ip, userName);
        // Only the first of several matching records is ever used.
        return infos != null && infos.size() > 0 ? infos.get(0) : null;
    }

    public void removeEntry(String ip, String userName) {
        ConnectionDao.getInstance().delete(findEntry(ip, userName));
    }

}
