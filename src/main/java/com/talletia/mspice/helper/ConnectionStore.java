package com.talletia.mspice.helper;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.util.NetworkHelper;

import java.util.List;

/** Stored connections looked up by plain user name (kept encoded in the table). */
public class ConnectionStore {

    private final NetworkHelper store = new NetworkHelper();

    /** The first connection of that user, or a new unsaved one. */
    public ConnectionBean findByName(String name) {
        List<ConnectionBean> list = store.queryByUserName(CredentialUtil.encode(name));
        return list.isEmpty() ? store.newConnection() : list.get(0);
    }

    public ConnectionBean[] getAll() {
        List<ConnectionBean> list = store.queryAll();
        return list.toArray(new ConnectionBean[list.size()]);
    }

    public void delete(ConnectionBean connection) {
        store.delete(connection);
    }
}
