package com.talletia.mspice.view;

/**
 * Expandable menu states.
 */
public enum MenuState {
    /**
     * indicate the ToolTipMenu is opened
     */
    OPEN,

    /**
     * indicate the ToolTipMenu is closed 
     */
    CLOSE
}
