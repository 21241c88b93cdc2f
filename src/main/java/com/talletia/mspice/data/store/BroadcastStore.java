package com.talletia.mspice.data.store;

/** Created by the rdp login screen; it calls nothing on it. */
public class BroadcastStore {
}
