/*
 * Callback that receives the cumulative number of bytes written so far.
 */
package de.ralrenor.sardine.model.entity;

public interface WriteListener {
	void regestListener(long writtenLength);
}
