/*
 * Drives the app from its launcher to the address screen, waits for the centre grid to fill and
 * checks that its first entry is the local centre. It then shows that confirm starts nothing while
 * no centre is chosen, and that clicking the first centre and confirming opens the login screen
 * and saves that centre's id, IP and port in AppSettings.
 */
package com.talletia.mspice.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.Looper2;
import com.zhejiang.mobile.R;

import org.junit.Test;

/** The address screen lists the shipped centres, saves the one chosen and goes on to login. */
public class AddressTest extends LauncherTestBase {

    @Test
    public void chosenCentreIsSavedAndLoginOpens() throws Exception {
        Intent intent = nextScreen(launch());
        final AddressIpZJActivity screen = open(AddressIpZJActivity.class, intent);
        final GridView grid = (GridView) screen.findViewById(R.id.addresslayout);
        // The grid's adapter is filled after the screen opens, so the test polls until it holds a
        // row before reading row 0.
        Looper2.idleUntil(() -> grid.getAdapter().getCount() > 0);
        TextView first = (TextView) grid.getAdapter().getView(0, null, grid);
        assertEquals("Local centre", first.getText().toString());

        // nothing chosen: confirm does nothing
        screen.findViewById(R.id.confirm).performClick();
        // peek leaves the queue untouched, so the later getNextStartedActivity still sees only the
        // intent sent after a centre is chosen.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());

        grid.performItemClick(first, 0, 0);
        screen.findViewById(R.id.confirm).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", AppSettings.getIdAddress());
        assertEquals("127.0.0.1", AppSettings.getIraiAdIp());
        assertEquals("8443", AppSettings.getAdIpPort());
    }
}
