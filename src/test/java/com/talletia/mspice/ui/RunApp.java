package com.talletia.mspice.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.talletia.mspice.Looper2;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.zhejiang.mobile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher, the device on Wi-Fi and the management-server stand-in running,
 * and prints the screen reached and its texts. With -Duser= and -Dpassword= it goes on as a user
 * would: chooses the shipped centre on the address screen, waits on the login screen for the
 * network check (LAN), logs in and prints the screen that follows, or the message the login screen
 * shows. Run: mvn -B -ntp test -Dtest=RunApp [-Duser=.. -Dpassword=..]
 */
public class RunApp extends LauncherTestBase {

    /** Opens the screen the intent names and prints its name and the texts it shows. */
    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws Exception {
        Activity screen = open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        return screen;
    }

    private static void print(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i));
        }
    }

    @Test
    public void run() throws Exception {
        // the device on Wi-Fi, as this machine is (Robolectric's default is a mobile network)
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String user = System.getProperty("user", "");
        Activity screen = show(nextScreen(launch()));
        if (!user.isEmpty() && screen instanceof AddressIpZJActivity) {
            final GridView grid = (GridView) screen.findViewById(R.id.addresslayout);
            Looper2.idleUntil(() -> grid.getAdapter().getCount() > 0);
            View centre = grid.getAdapter().getView(0, null, grid);
            System.out.println("Chosen: " + ((TextView) centre).getText());
            grid.performItemClick(centre, 0, 0);
            screen.findViewById(R.id.confirm).performClick();
            screen = show(nextScreen(screen));
        }
        if (!user.isEmpty() && screen instanceof LoginActivity) {
            final LoginActivity login = (LoginActivity) screen;
            Looper2.idleUntil(() -> login.getNetworkType() == ConnectionState.LAN);
            System.out.println("Network: " + login.netText.getText());
            final int toasts = ShadowToast.shownToastCount();
            submit(login, user, System.getProperty("password", ""));
            Looper2.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null
                    || ShadowToast.shownToastCount() > toasts);
            if (shadowOf(login).peekNextStartedActivity() != null) {
                show(nextScreen(login));
            } else {
                System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
