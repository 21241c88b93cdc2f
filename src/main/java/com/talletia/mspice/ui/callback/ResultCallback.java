/*
 * Receives an app item list with the message code that delivered it.
 */
package com.talletia.mspice.ui.callback;

import com.talletia.mspice.adapter.item.AppItem;

import java.util.ArrayList;

public interface ResultCallback
{

    public abstract void onItemsReady(int msg, ArrayList<AppItem> object);

}
