package com.talletia.mspice.net;

/**
 * Trust settings of an HTTPS handler; the handlers hold none yet (their field stays null).
 */
public class TrustConfig {
}
