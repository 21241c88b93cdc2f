/*
 * Base type for menu entries: perform runs the entry's command and reset clears any per-entry
 * state.
 */
package com.talletia.ispace.ui.action;

public abstract class MenuAction {

	abstract public void perform();

	abstract public void reset();
}
