/*
 * Connection outcomes: idle, none, unknown, timeout, LAN or internet.
 */
package com.talletia.mspice.ui.callback;

public enum ConnectionState
{

    IDLE,

    NONE,

    UNKNOWN,

    TIMEOUT,

    LAN,

    INTERNET;
}
