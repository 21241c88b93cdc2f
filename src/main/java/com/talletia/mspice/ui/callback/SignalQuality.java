/*
 * Three signal levels, from bad through medium to good.
 */
package com.talletia.mspice.ui.callback;

public enum SignalQuality {
    
    BAD,
    MEDIUM,
    GOOD;
}
