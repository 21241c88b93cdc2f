/*
 * An Activity subclass that adds nothing to the platform Activity.
 */
package com.talletia.ispace.ui;

import android.app.Activity;

public class TranceTeamActivity extends Activity {
}
