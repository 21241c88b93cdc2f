package com.talletia.mspice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.drasano.bVNC.q;
import com.talletia.mspice.bean.AccessTokenResponse;
import com.talletia.mspice.bean.CityListInfo;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.bean.DesktopListResponse;
import com.talletia.mspice.bean.VmConnectInfo;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.stub.ManagementServer;
import com.talletia.mspice.ui.callback.DeviceChangeListener;
import com.talletia.mspice.ui.callback.DeviceListener;
import com.talletia.mspice.ui.callback.DeviceUpdateListener;
import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The login chain, desktop start/restart and user ascription against the management-server stand-in. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class ConnectionControllerTest {

    private ManagementServer server;
    private final ConnectionController controller = new ConnectionController();
    private final List<BaseResponse> found = new ArrayList<BaseResponse>();
    private final List<BaseResponse> removed = new ArrayList<BaseResponse>();

    @Before
    public void setUp() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server = ManagementServer.start(q.DEFAULT_PORT);
        controller.setResultListener(new DeviceListener() {
            public void onDeviceFound(BaseResponse info) { found.add(info); }
            public void onDeviceRemoved(BaseResponse info) { removed.add(info); }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private q login(String user, String password) throws Exception {
        q connection = new q();
        connection.m("127.0.0.1");
        connection.B(user);
        connection.q(password);
        controller.toLogin(connection);
        Looper2.idleUntil(() -> !found.isEmpty() || !removed.isEmpty());
        return connection;
    }

    @Test
    public void rightPasswordGivesDesktopList() throws Exception {
        q connection = login("alice", "alice123");
        DesktopListResponse list = (DesktopListResponse) found.get(0);
        assertTrue(list.isSuccess());
        assertEquals(2, list.getDesktops().size());
        assertEquals("Office", list.getDesktop(0).getVdName());
        assertTrue(connection.cA.length() > 0);
    }

    @Test
    public void wrongPasswordStopsAtToken() throws Exception {
        login("alice", "wrong");
        AccessTokenResponse token = (AccessTokenResponse) found.get(0);
        assertEquals(ManagementServer.WRONG_PASSWORD, token.getResult());
        assertEquals("Wrong user name or password", token.getMessage());
    }

    @Test
    public void startAndRestartDesktop() throws Exception {
        q connection = login("alice", "alice123");
        DesktopItem desktop = ((DesktopListResponse) found.get(0)).getDesktop(0);
        final List<BaseResponse> started = new ArrayList<BaseResponse>();
        controller.setDesktopListener(new DeviceUpdateListener() {
            public void onDeviceUpdated(DesktopItem item, BaseResponse info) { started.add(info); }
        });
        controller.toStart(connection, desktop);
        Looper2.idleUntil(() -> !started.isEmpty());
        VmConnectInfo vm = (VmConnectInfo) started.get(0);
        assertTrue(vm.isSuccess());
        assertEquals("127.0.0.1", vm.getIp());
        assertEquals("5901", vm.getPort());
        assertEquals("127.0.0.1", vm.getVmIp());
        assertEquals("office.local", vm.getDomain());
        assertEquals("480", vm.getRemainTime());

        final List<BaseResponse> restarted = new ArrayList<BaseResponse>();
        controller.setRestartListener(new DeviceChangeListener() {
            public void onDeviceChanged(DesktopItem item, BaseResponse info) { restarted.add(info); }
        });
        controller.toRestart(connection, desktop);
        Looper2.idleUntil(() -> !restarted.isEmpty());
        assertEquals(0, restarted.get(0).getResult());
    }

    @Test
    public void userAscriptionListsTheUsersCities() throws Exception {
        server.set("sysConfig.startType", 1);
        server.set("sysConfig.authType", 1);
        login("alice", "alice123");
        CityListInfo cities = (CityListInfo) removed.get(0);
        assertEquals(2, cities.getCities().size());
        assertEquals("Hangzhou", cities.getCity(0).getCityName());
        assertEquals("Ningbo", cities.getCity(1).getCityName());
    }
}
