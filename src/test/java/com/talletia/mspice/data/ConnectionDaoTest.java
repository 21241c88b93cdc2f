package com.talletia.mspice.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.util.AppContext;
import com.talletia.mspice.util.NetworkHelper;
import com.zhejiang.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Saved connections: users, passwords and gesture keys stored encoded and read back. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class ConnectionDaoTest {

    @Test
    public void storesAndReadsBackCredentials() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        ConnectionDao dao = ConnectionDao.getInstance();
        ConnectionInfo info = new ConnectionInfo();
        info.setUserName("alice");
        info.setPassword("alice123");
        info.setIraiAddr("127.0.0.1");
        info.setIraiId("zj");
        dao.update(info);

        // The gesture value is stored by user and id, here zj, yet it must show up on the
        // connection found by user and address.
        new AscriptionManager().setValue("alice", "zj", "14789");

        List<ConnectionInfo> saved = dao.findByKey("alice", "127.0.0.1");
        assertEquals(1, saved.size());
        assertEquals("alice", saved.get(0).getUserName());
        assertEquals("alice123", saved.get(0).getPassword());
        assertEquals("14789", saved.get(0).getGesturePassword());
        // AscriptionManager reads alice's password back by user and id.
        assertEquals("alice123", new AscriptionManager().getStoredValue("alice", "zj"));
        // stored encoded, never in clear
        String stored = new NetworkHelper().queryByKey("127.0.0.1+alice").get(0).getPassword();
        assertNotEquals("alice123", stored);

        assertNull(dao.findByKey("bob", "127.0.0.1"));
        dao.delete(info);
        assertNull(dao.findByKey("alice", "127.0.0.1"));
        // A second delete of the same entry returns false.
        assertFalse(dao.delete(info));
    }
}
