/*
 * Callbacks through which upload grids read and change a selection keyed by path, and report a
 * tapped directory's path.
 */
package com.talletia.ispace.ui.adapter;

public interface UploadListener {
	boolean isSelected(String path);

	void toggleSelection(String path);

	void onPathChanged(String path);
}
