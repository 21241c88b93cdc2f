package com.talletia.mspice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.talletia.mspice.bean.IraiSpeedInfo;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.stub.ManagementServer;
import com.talletia.mspice.ui.callback.ConnectionListener;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.talletia.mspice.ui.callback.SignalQuality;
import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Link type by ping and speed probe, and the link quality from the probe against the server stand-in. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class NetworkCheckerTest {

    private ManagementServer server;
    private NetworkChecker checker;
    /**
     * The tests wait on the sizes of these lists, so each callback must add exactly one entry.
     */
    private final List<ConnectionState> states = new ArrayList<ConnectionState>();
    private final List<BaseResponse> infos = new ArrayList<BaseResponse>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // Gives the checker an active, connected Wi-Fi network instead of none.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        server = ManagementServer.start(8080);
        checker = new NetworkChecker();
        checker.setListener(new ConnectionListener() {
            public void onConnectionState(ConnectionState state) { states.add(state); }
            public void onDeviceInfo(BaseResponse response) { infos.add(response); }
        });
    }

    @After
    public void tearDown() {
        checker.stopCheck();
        server.stop();
    }

    @Test
    public void wifiPingAndProbeGiveTypeThenQuality() throws Exception {
        // false selects the non-LAN mode, in which each round reports two states and then one
        // speed result.
        checker.startCheck("127.0.0.1", false);
        for (int round = 1; round <= 3; round++) {
            // After round r the state list holds 2r entries and the result list r: in round 3, n
            // is 6, so states 4 and 5 are the newest pair and result index 2 the newest result.
            int n = 2 * round;
            // the ping of the internet address answers first (INTERNET), the probe of the server after it (LAN)
            Looper2.idleUntil(() -> states.size() == n);
            assertEquals(Arrays.asList(ConnectionState.INTERNET, ConnectionState.LAN), states.subList(n - 2, n));
            // Advancing the fake clock by 10 s lets the speed result be posted; idleUntil then
            // waits until it has arrived.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Looper2.idleUntil(() -> infos.size() == n / 2);
            assertEquals(SignalQuality.GOOD, ((IraiSpeedInfo) infos.get(n / 2 - 1)).getIraiSpeed());
            // the next round starts 12 s after the result
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        }
    }

    @Test
    public void lanModeProbeWithoutServerIsBad() throws Exception {
        server.stop();
        server = ManagementServer.start(0);
        // true selects LAN mode, which must report only the speed result and no connection state,
        // as the last assertion checks.
        checker.startCheck("127.0.0.1", true);
        Looper2.idleUntil(() -> !infos.isEmpty());
        assertEquals(SignalQuality.BAD, ((IraiSpeedInfo) infos.get(0)).getIraiSpeed());
        assertTrue(states.isEmpty());
    }
}
