/*
 * Adds a fixed label set at construction, which subclasses compare to localized strings to pick
 * their command.
 */
package com.talletia.ispace.ui.action;

public abstract class NamedMenuAction extends MenuAction {

	private String name;
	public NamedMenuAction(String name) {
		super();
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
