/*
 * Callback that receives a new text value, such as a tab's path tag.
 */
package com.talletia.mspice.view;

public interface TextChangeListener {
    void onTextChanged(String newText);
}
