package com.talletia.mspice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.example.sslvpn_android_client.SSLVPNService;
import com.example.sslvpn_android_client.SSLVPNServiceTest;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.Looper2;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.zhejiang.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.util.List;

import gateway.VpnGateway;

/**
 * Login on an Internet link (the phone's mobile network) from the launcher: the shipped centre's
 * VPN gateway is the stand-in, and the run goes as far as Android's tun device (see
 * SSLVPNServiceTest for the two device shadows).
 */
@Config(shadows = { SSLVPNServiceTest.ShadowMyIPSec.class, SSLVPNServiceTest.ShadowTunBuilder.class })
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VpnLoginTest extends LauncherTestBase {

    private VpnGateway gateway;

    @After
    public void stopGateway() throws Exception {
        if (gateway != null) {
            gateway.stop();
        }
    }

    /** Chooses the shipped centre on the address screen, with or without its gateway running. */
    private LoginActivity openLoginOfCentre(boolean gatewayUp) throws Exception {
        AddressIpZJActivity screen = open(AddressIpZJActivity.class, nextScreen(launch()));
        final GridView grid = (GridView) screen.findViewById(R.id.addresslayout);
        Looper2.idleUntil(() -> grid.getAdapter().getCount() > 0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        screen.findViewById(R.id.confirm).performClick();
        if (gatewayUp) {
            gateway = new VpnGateway(new File("stubs/gateway/vpn_users.txt"));
            gateway.start(Integer.parseInt(AppSettings.getAdIpPort()));
        }
        final LoginActivity login = open(LoginActivity.class, nextScreen(screen));
        Looper2.idleUntil(() -> login.getNetworkType() != null);
        return login;
    }

    /** Presses login, runs the VPN service the login starts and returns what the screen shows. */
    private static String vpnLogin(final LoginActivity login, String name, String password) throws Exception {
        SSLVPNServiceTest.ShadowTunBuilder.settings.clear();
        submit(login, name, password);
        // Android asks the user to let the app set up a VPN (request 0); the user agrees and the
        // login starts again
        ShadowActivity.IntentForResult consent = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(0, consent.requestCode);
        assertEquals(consent.intent, shadowOf(login).getNextStartedActivity());
        ShadowVpnService.setPrepareResult(null);
        shadowOf(login).receiveResult(consent.intent, Activity.RESULT_OK, null);
        final Intent[] vpn = new Intent[1];
        Looper2.idleUntil(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null && SSLVPNService.class.getName().equals(started.getComponent().getClassName())) {
                vpn[0] = started;
            }
            return vpn[0] != null;
        });
        Robolectric.buildService(SSLVPNService.class, vpn[0]).create().startCommand(0, 1);
        Looper2.idleUntil(() -> !login.loggingIn);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginGoesThroughTheVpnUpToTheTunDevice() throws Exception {
        LoginActivity login = openLoginOfCentre(true);
        assertEquals(ConnectionState.INTERNET, login.getNetworkType());

        // the gateway let the user in and its tunnel settings reached the tun device, which gives
        // no interface here: the service reports 2017 and the screen shows its message
        assertEquals(login.getString(R.string.VPN_SERVICE_NEED_RESTART), vpnLogin(login, "demo", "demo123"));
        assertEquals(List.of("address 10.8.0.2/24", "route 192.168.10.0/24", "route 192.168.20.0/24"),
                SSLVPNServiceTest.ShadowTunBuilder.settings);
        // the management login waits for the tunnel (state 0), so it is not started
        assertFalse(login.iraiService.isVpnEnabled());
        assertNull(login.iraiService.getLoginEvent());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void wrongVpnPasswordShowsTheGatewaysError() throws Exception {
        LoginActivity login = openLoginOfCentre(true);
        assertEquals(login.getString(R.string.VPN_SERVICE_USER_PASSWD_ERROR), vpnLogin(login, "demo", "wrong"));
        assertEquals(List.of(), SSLVPNServiceTest.ShadowTunBuilder.settings);
    }

    @Test
    public void unreachableGatewayShowsTheIoError() throws Exception {
        LoginActivity login = openLoginOfCentre(false);
        assertEquals(login.getString(R.string.VPN_SERVICE_CONNECT_IOERROR), vpnLogin(login, "demo", "demo123"));
    }
}
