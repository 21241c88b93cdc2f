/*
 * Builds a DAV: namespace propertyupdate XML document that sets getcontenttype to the value given
 * at construction, wrapped in an XML declaration.
 */
package de.ralrenor.sardine.model;

import java.util.ArrayList;
import java.util.List;

public class Propertyupdate {
	
	protected List<Object> removeOrSet;
	
	private String value;
	
	public Propertyupdate() {
		super();
	}
	
	public Propertyupdate(String value) {
		this();
		this.value = value;
	}
	
	/**
	 * The value is appended as-is between the tags; with the no-argument constructor it is null,
	 * and StringBuffer writes the text "null".
	 */
	private String set(String value){
		StringBuffer buf = new StringBuffer();
		buf.append("<D:set>")
		.append("<D:prop>")
		.append("<D:getcontenttype>")
		.append(value)
		.append("</D:getcontenttype>")
		.append("</D:prop>")
		.append("</D:set>");
		return buf.toString();
	}
	
	public String getEntityString() {
		StringBuffer buf = new StringBuffer();
		buf.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
		.append("<D:propertyupdate xmlns:D=\"DAV:\">")
		.append(set(value))
		.append("</D:propertyupdate>");
		return buf.toString();
	}

	public List<Object> getRemoveOrSet() {
        // Created lazily on first call; getEntityString does not read this list.
        if(removeOrSet == null){
        	removeOrSet = new ArrayList<Object>();
        }
		return this.removeOrSet;
	}
}
