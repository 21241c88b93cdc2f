/*
 * Drives SSLVPNService under Robolectric against a VpnGateway that the class starts once and stops
 * after all tests. Each test adds a main-looper handler to the VPNServiceManager singleton and
 * asks the manager to start the service for a user. It then builds the started service itself and
 * idles the main looper until state 2003 shows up. Two shadows keep the run on the JVM: MyIPSec
 * gets an empty static initializer, and VpnService.Builder records addresses and routes into a
 * shared list while establishing nothing. The assertions read those recorded settings, the states
 * seen and the manager's error code.
 */
package com.example.sslvpn_android_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import com.zhejiang.mobile.AppTestRunner;

import gateway.VpnGateway;

/**
 * SSLVPNService against the gateway stand-in, up to Android's tun device, which the JVM lacks:
 * the builder records the tun settings and establish() gives no interface, so a run that got
 * through login and setup ends with 2017.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class,
        shadows = { SSLVPNServiceTest.ShadowMyIPSec.class, SSLVPNServiceTest.ShadowTunBuilder.class })
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SSLVPNServiceTest {

    /** libsslvpncrypto exists only on the device; its natives are not reached here. */
    @Implements(MyIPSec.class)
    public static class ShadowMyIPSec {
        /**
         * An empty body replaces MyIPSec's static initializer, so loading the class runs none of
         * its static setup.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(VpnService.Builder.class)
    public static class ShadowTunBuilder {
        /**
         * This list is static and shared by every builder. runStartedService clears it before each
         * run, and the first test compares it in call order.
         */
        public static final List<String> settings = new ArrayList<String>();

        /**
         * The real Builder object; returning it from the shadowed methods keeps chained builder
         * calls working.
         */
        @RealObject
        VpnService.Builder builder;

        @Implementation
        protected VpnService.Builder addAddress(String address, int prefixLength) {
            settings.add("address " + address + "/" + prefixLength);
            return builder;
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefixLength) {
            // Records one "route" entry per call, so the two gateway routes give two entries in
            // the order the service adds them.
            settings.add("route " + address + "/" + prefixLength);
            return builder;
        }

        @Implementation
        protected ParcelFileDescriptor establish() {
            // No descriptor is created, so no tun interface exists once setup is done.
            return null;
        }
    }

    // One gateway is shared by all tests in the class.
    private static VpnGateway gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        // The users file is resolved against the working directory of the test run.
        gateway = new VpnGateway(new File("stubs/gateway/vpn_users.txt"));
        // Tests never assume a port; they always read the one in use from getPort().
        gateway.start(0);
    }

    @AfterClass
    public static void stopGateway() throws Exception {
        gateway.stop();
    }

    // Each what code the handler receives is appended here, but only when the main looper is
    // idled. The list is cleared at the start of every runStartedService.
    private final List<Integer> states = new ArrayList<Integer>();

    private List<Integer> login(String user, String password) throws InterruptedException {
        // A new handler is registered on each call, on the main looper that runStartedService
        // idles.
        VPNServiceManager.getVpnServiceManager().addHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                states.add(msg.what);
            }
        });
        // A created activity gives the manager a Context to start the service from.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        VPNServiceManager.getVpnServiceManager()
                .startServiceByLocal(activity, "127.0.0.1", gateway.getPort(), user, password);
        return runStartedService();
    }

    /** Runs the service the manager started until it reports 2003. */
    private List<Integer> runStartedService() throws InterruptedException {
        states.clear();
        ShadowTunBuilder.settings.clear();
        // Takes the intent queued by startServiceByLocal or kickUser, so one of those must come
        // first.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Flags 0 and start id 1; onStartCommand runs here, on the test thread.
        Robolectric.buildService(SSLVPNService.class, intent).create().startCommand(0, 1);
        // Polls at most 300 times, 50 ms apart, which is about 15 seconds. Each idle delivers
        // pending messages, and the loop stops once 2003 is in states. If 2003 never comes,
        // whatever did arrive is returned.
        for (int i = 0; i < 300 && !states.contains(2003); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return states;
    }

    @Test
    public void loginAndSetupReachTheTunDevice() throws Exception {
        List<Integer> states = login("demo", "demo123");

        // List.equals checks both order and contents: one address, then the two routes in this
        // order.
        assertEquals(List.of("address 10.8.0.2/24", "route 192.168.10.0/24", "route 192.168.20.0/24"),
                ShadowTunBuilder.settings);
        assertEquals(List.of(2003), states);
        // The class comment gives 2017 as the expected end once login and setup got through.
        assertEquals(2017, VPNServiceManager.getVpnServiceManager().getErrorCode());
        assertFalse(VPNServiceManager.getVpnServiceManager().isOnline());
    }

    @Test
    public void wrongPasswordGivesTheGatewayError() throws Exception {
        List<Integer> states = login("demo", "wrong");

        assertEquals(List.of(2003), states);
        // With a wrong password, the run still reports only 2003, but the error code is 2.
        assertEquals(2, VPNServiceManager.getVpnServiceManager().getErrorCode());
    }

    @Test
    public void userOnlineElsewhereIsKicked() throws Exception {
        FakeX509TrustManager.allowAllSSL();
        // A second HTTPS session for the same user, opened directly against the gateway. Redirects
        // are not followed, so the 302 answer itself is checked.
        HttpURLConnection other = (HttpURLConnection) new URL("https://127.0.0.1:" + gateway.getPort()).openConnection();
        other.setInstanceFollowRedirects(false);
        other.setDoOutput(true);
        other.getOutputStream().write("u_name=demo&pawd=ZGVtbzEyMw%3D%3D".getBytes());
        assertEquals(302, other.getResponseCode());

        // The service's login for demo now ends with error code 22 while that other session
        // exists.
        login("demo", "demo123");
        assertEquals(22, VPNServiceManager.getVpnServiceManager().getErrorCode());

        // kickUser queues a new service start. runStartedService runs it, and that run gets
        // through to the tun, ending with 2017.
        VPNServiceManager.getVpnServiceManager().kickUser(RuntimeEnvironment.getApplication());
        runStartedService();
        assertEquals(2017, VPNServiceManager.getVpnServiceManager().getErrorCode());
    }
}
