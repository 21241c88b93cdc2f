package com.talletia.mspice.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.Looper2;

import org.junit.Test;

/**
 * Starts the app from its launcher with the management-server stand-in running and prints the
 * screen reached and its texts; with -Duser= and -Dpassword= it logs in there (a centre on a LAN)
 * and prints the screen that follows. Run: mvn -B -ntp test -Dtest=RunApp [-Duser=.. -Dpassword=..]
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
        String user = System.getProperty("user", "");
        if (!user.isEmpty()) {
            AppSettings.saveVpnIraiAndId("", "127.0.0.1", "local");
        }
        Activity screen = show(nextScreen(launch()));
        if (!user.isEmpty() && screen instanceof LoginActivity) {
            final LoginActivity login = (LoginActivity) screen;
            Looper2.idleUntil(() -> login.getNetworkType() != null);
            submit(login, user, System.getProperty("password", ""));
            show(nextScreen(login));
        }
    }
}
