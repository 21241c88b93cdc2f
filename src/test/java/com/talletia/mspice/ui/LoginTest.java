package com.talletia.mspice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.drasano.bVNC.q;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.Looper2;
import com.talletia.mspice.stub.ManagementServer;
import com.talletia.mspice.view.MyEditTextView;
import com.zhejiang.mobile.AppTestRunner;
import com.zhejiang.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login on a LAN from the launcher against the management-server stand-in. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    private ManagementServer server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.freshProcess();
        server = ManagementServer.start(q.DEFAULT_PORT);
        AppLauncher.bindIraiService();
        // as the address screen leaves it for a centre without a VPN gateway
        AppSettings.saveVpnIraiAndId("", "127.0.0.1", "local");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginActivity openLogin() throws Exception {
        final LoginActivity login = AppLauncher.open(LoginActivity.class,
                AppLauncher.nextScreen(AppLauncher.launch()));
        Looper2.idleUntil(() -> login.getNetworkType() != null);
        return login;
    }

    private static void type(MyEditTextView field, String text) {
        ((EditText) field.getChildAt(1)).setText(text);
    }

    private static String login(LoginActivity login, String name, String password) throws Exception {
        type(login.nameEdit, name);
        type(login.passwordEdit, password);
        login.loginButton.performClick();
        return AppLauncher.nextScreen(login).getComponent().getClassName();
    }

    @Test
    public void rightPasswordOpensGestureSetupOrTheMainScreen() throws Exception {
        assertEquals(GestureEditActivity.class.getName(), login(openLogin(), "alice", "alice123"));
        assertEquals("alice", AppSettings.getIraiName());

        AppSettings.setGestureOpen(false);
        assertEquals(MainActivity.class.getName(), login(openLogin(), "bob", "bob456"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        type(login.nameEdit, "alice");
        type(login.passwordEdit, "nope");
        login.loginButton.performClick();
        Looper2.idleUntil(() -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        LoginActivity login = openLogin();
        type(login.nameEdit, "alice");
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.passwordnotnull), ShadowToast.getTextOfLatestToast());
        assertEquals(false, login.loggingIn);
    }

    @Test
    public void savedAccountFillsTheNameField() throws Exception {
        login(openLogin(), "alice", "alice123");
        LoginActivity login = openLogin();
        type(login.nameEdit, "");
        login.findViewById(R.id.login_name_list_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_text).performClick();
        Looper2.idleUntil(() -> "alice".equals(login.nameEdit.getText()));
    }

    @Test
    public void severalCitiesBringUpTheChooser() throws Exception {
        server.set("sysConfig.startType", 1);
        server.set("sysConfig.authType", 1);
        final LoginActivity login = openLogin();
        type(login.nameEdit, "alice");
        type(login.passwordEdit, "alice123");
        login.loginButton.performClick();
        Looper2.idleUntil(() -> login.popupWindow.isShowing());
        Spinner cities = login.domainSpinner;
        assertEquals(2, cities.getCount());
        assertEquals("Hangzhou", cities.getItemAtPosition(0));
        cities.setSelection(1);
        login.findViewById(R.id.union_domain_confirm_button);
        login.popupWindow.getContentView().findViewById(R.id.union_domain_confirm_button).performClick();
        assertEquals("Ningbo", AppSettings.getCityNameSelected());
        assertTrue(!login.popupWindow.isShowing());
    }
}
