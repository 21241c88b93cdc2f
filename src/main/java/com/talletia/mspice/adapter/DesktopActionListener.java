/*
 * Declares four row callbacks, restart, fast, go and default, each given the clicked row's
 * position.
 */
package com.talletia.mspice.adapter;

public interface DesktopActionListener {

    public void onRestartClick(int position);

    public void onFastClick(int position);

    public void onGoClick(int position);

    public void onDefaultClick(int position);

}
