/*
 * Declares four row callbacks, restart, fast, go and default, each taking a row index.
 */
package com.talletia.mspice.adapter;

public interface OnItemActionListener {

    public abstract void onRestartClick(int i);

    public abstract void onFastClick(int i);

    public abstract void onGoClick(int i);

    public abstract void onDefaultClick(int i);
}
