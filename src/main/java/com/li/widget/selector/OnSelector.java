package com.li.widget.selector;

/**
 * The override for implements on selected and normal.
 */
public interface OnSelector {
	/** revert to normal state */
	void toNoraml();
	
	void toNoraml(int pos);
	
	/** now is on selected state */
	void toOn();
	
	/**
	 * Containers pass pos to the child at that index; single views ignore it.
	 */
	void toOn(int pos);
	
}
