package com.talletia.mspice.helper;

import com.drasano.bVNC.q;
import com.talletia.mspice.util.NetworkHelper;

import java.util.List;

/** Stored connections looked up by plain user name (kept encoded in the table). */
public class ConnectionStore {

    private final NetworkHelper store = new NetworkHelper();

    /** The first connection of that user, or a new unsaved one. */
    public q findByName(String name) {
        List<q> list = store.queryByUserName(CredentialUtil.encode(name));
        return list.isEmpty() ? store.newConnection() : list.get(0);
    }

    public q[] getAll() {
        List<q> list = store.queryAll();
        return list.toArray(new q[list.size()]);
    }

    public void delete(q connection) {
        store.delete(connection);
    }
}
