package com.talletia.mspice;

import com.talletia.mspice.util.Logger2;

/** The rdp screens log through this name; it is the app's logger. */
public abstract class AppLog extends Logger2 {
}
