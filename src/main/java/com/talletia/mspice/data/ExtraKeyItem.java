/*
 * Describes one extra key: its name, title resource, detail tag, index, key events and release
 * behaviour. KeyManager fills the fields and is kept as the owner.
 */
package com.talletia.mspice.data;

import java.util.List;

public class ExtraKeyItem {
    /** Tag string */
    public String tag;
    /** Title resource id */
    
    public int titleRid;
    
    /** Detail string */
    public String detail;

    public int index;

    /**
     * Set to false whenever KeyManager builds an entry.
     */
    public boolean ifClick;

    public boolean unholdWhenUp;

    public List<Integer> keyEvents;
    
    final KeyManager owner;

    public ExtraKeyItem(KeyManager manager) {
        owner = manager;
    }

    @Override
    public String toString() {
        return "ExtraKeyEntity : tag = " + tag + ",titleRid = " + titleRid
                + ",detail = " + detail + ",index = " + index + ",ifClick = " + ifClick
                + ",unholdWhenUp = " + unholdWhenUp;
    }
}
