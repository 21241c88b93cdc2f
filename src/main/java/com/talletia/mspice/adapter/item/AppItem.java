/*
 * Abstract, serializable base for app entries. One constructor fills a key code and label and
 * leaves the bean null; the other holds a ServerBean and leaves the key code at 0 and the label
 * null. Subclasses supply execute and cleanup, and the checked flag starts false.
 */
package com.talletia.mspice.adapter.item;

import com.talletia.mspice.bean.ServerBean;

import java.io.Serializable;

public abstract class AppItem implements Serializable {
    private static final long serialVersionUID = 1L;
    protected int keyCode;
    protected String label;
    protected ServerBean item;
    protected boolean checked = false;

    public AppItem(int keyCode, String label) {
        this.keyCode = keyCode;
        this.label = label;
    }

    public AppItem(ServerBean item) {
        this.item = item;
    }

    public abstract void execute();

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public abstract void cleanup();
    
    public int getKeyCode() {
        return keyCode;
    }

    public String getLabel() {
        return label;
    }

    public ServerBean getItem() {
        return item;
    }

    public boolean isChecked() {
        return checked;
    }
}
