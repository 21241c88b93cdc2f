package com.talletia.mspice.uipad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

import com.drasano.bVNC.q;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.NetCheckManager;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.data.ConnectionDao;
import com.talletia.mspice.stub.ManagementServer;
import com.talletia.mspice.ui.IraiService;
import com.talletia.mspice.ui.WelcomeActivity;
import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.AppTestRunner;
import com.zhejiang.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Tablet start: the launcher routes to the pad login, which logs in over the LAN against the stand-in. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class LoginPadActivityTest {
    private ManagementServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        bindService();
    }

    /**
     * Each test is a new start of the app: the singletons that hold the last test's application
     * (settings, saved connections, network check) start empty. The screens bind IraiService; the
     * centre chosen before is the shipped local one (LAN, no VPN).
     */
    static void bindService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        for (Field f : new Field[] { AppSettings.class.getDeclaredField("cachedConfig"),
                ConnectionDao.class.getDeclaredField("instance"), NetCheckManager.class.getDeclaredField("instance") }) {
            f.setAccessible(true);
            f.set(null, null);
        }
        Field count = NetCheckManager.class.getDeclaredField("startCount");
        count.setAccessible(true);
        count.set(null, 0);
        IraiService service = Robolectric.buildService(IraiService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IraiService.class), service.onBind(null));
        AppSettings.saveVpnIraiAndId("", "127.0.0.1", "local");
    }

    /** The client's port is fixed (q.DEFAULT_PORT): waits while another run on this machine holds it. */
    static ManagementServer startServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return ManagementServer.start(q.DEFAULT_PORT);
            } catch (java.net.BindException e) {
                if (i == 300) throw e;
                Thread.sleep(1000);
            }
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static Intent next(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        Application app = RuntimeEnvironment.getApplication();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null) return i;
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }

    /** From the launcher to the pad login screen, the name and password typed and login pressed. */
    static LoginPadActivity login(String name, String password) throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent i = next(10000);
        assertEquals(LoginPadActivity.class.getName(), i.getComponent().getClassName());
        LoginPadActivity a = Robolectric.buildActivity(LoginPadActivity.class, i).setup().get();
        a.nameEdit.setText(name);
        a.passwordEdit.setText(password);
        a.loginGroup.performClick();
        return a;
    }

    @Test
    public void lanLoginOpensTheDesktops() throws Exception {
        AppSettings.setGestureOpen(false); // no gesture to set up after the login
        login("alice", "alice123");
        Intent i = next(15000);
        assertEquals(MainPadActivity.class.getName(), i.getComponent().getClassName());
        MainPadActivity main = Robolectric.buildActivity(MainPadActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Gallery cards = (Gallery) main.findViewById(R.id.gv_desktopcard);
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals("Office", ((DesktopItem) cards.getAdapter().getItem(0)).getVdName());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        LoginPadActivity a = login("alice", "wrong");
        long end = System.currentTimeMillis() + 15000;
        while (!a.loginGroup.isClickable() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void savedAccountPicked() throws Exception {
        AppSettings.setGestureOpen(false);
        login("alice", "alice123");
        next(15000); // the main screen
        LoginPadActivity a = Robolectric.buildActivity(LoginPadActivity.class).setup().get();
        a.nameEdit.setText("");
        a.findViewById(R.id.login_name_list_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ListView names = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        View row = names.getAdapter().getView(0, null, names);
        row.findViewById(R.id.item_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alice", a.nameEdit.getText());
        assertFalse(a.nameListPopup.isShowing());
    }

    @Test
    public void cityPickedContinuesTheLogin() throws Exception {
        server.set("sysConfig.startType", 1); // the user picks the centre's city
        AppSettings.setGestureOpen(false);
        LoginPadActivity a = login("alice", "alice123");
        long end = System.currentTimeMillis() + 15000;
        while (!a.unionDomainPopup.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, a.domainSpinner.getAdapter().getCount());
        a.domainSpinner.setSelection(1);
        a.unionDomainPopup.getContentView().findViewById(R.id.union_domain_confirm_button).performClick();
        assertEquals("Ningbo", AppSettings.getCityNameSelected());
        assertEquals(MainPadActivity.class.getName(), next(15000).getComponent().getClassName());
    }
}
