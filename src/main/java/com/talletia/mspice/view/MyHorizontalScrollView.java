/*
 * Shows a path as a horizontal breadcrumb: one LinearLayout, the scroll view's single child, holds
 * a root label followed by alternating separator images and segment labels. setRoot must run
 * first, since it sets rootPath, rootLabel and currentPath and adds the root label; navigateTo
 * then compares the new path with currentPath, appending labels when it is longer and removing
 * trailing children when it is shorter, and scrolls to the right end. Every label but the last is
 * tinted index_text_seclect and the last one space_text.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;

public class MyHorizontalScrollView extends HorizontalScrollView {
	TextChangeListener pathListener;
	private LinearLayout pathContainer;
	String currentPath = "";
	private String rootPath = "";
	private String rootLabel;
	private void updateTextColors() {
		int childCount = pathContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = pathContainer.getChildAt(i);
			if (child instanceof TextView) {
				if (i < childCount - 1) {
					TextView view = (TextView) pathContainer.getChildAt(i);
					view.setTextColor(getContext().getResources().getColor(
							R.color.index_text_seclect));
				} else if (i == childCount - 1) {
					TextView view = (TextView) pathContainer.getChildAt(i);
					view.setTextColor(getContext().getResources().getColor(
						R.color.space_text));
				}
			}
		}
	}

	private void updatePath(String directory) {
		// A path equal to currentPath changes nothing; a shorter one is treated as an ancestor and
		// trimmed, and any other path is appended from the end of currentPath.
		if (!currentPath.equals(directory)) {
			if (directory != null && directory.length() < currentPath.length()) {
				trimPath(directory);
			} else {
				appendPath(directory);
			}
			currentPath = directory;
		}
	}

	private void init() {
		pathContainer = new LinearLayout(getContext());
		FrameLayout.LayoutParams layoutParams = new LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		pathContainer.setGravity(Gravity.CENTER_VERTICAL);
		pathContainer.setOrientation(LinearLayout.HORIZONTAL);
		pathContainer.setLayoutParams(layoutParams);
		addView(pathContainer);
	}

	private void appendPath(String directory) {
		// Example: with currentPath "/a/" and directory "/a/b/c/", the remainder "b/c/" splits
		// into "b" and "c" because split drops the trailing empty string, so a separator, a label
		// for "/a/b/", a separator and a label for "/a/b/c/" are added.
		String subString = directory.substring(currentPath.length());
		String[] directories = subString.split("/");
		int count = directories.length;
		pathContainer.addView(createSeparator());
		String parent = currentPath;
		for (int i = 0; i < count; i++) {
			// Empty segments, such as the leading one when the remainder starts with "/", are
			// skipped.
			if (directories[i] != null && !"".equals(directories[i])) {
				String directory2;
				// Each built path follows its parent's style: "/a/" plus "b" gives "/a/b/", while
				// "/a" plus "b" gives "/a/b".
				if (parent.endsWith("/")) {
					directory2 = parent + directories[i] + "/";
				} else {
					directory2 = parent + "/" + directories[i];
				}
				parent = directory2;
				TextView view = createPathView(directory2);
				if (i < count - 1) {
					pathContainer.addView(view);
					pathContainer.addView(createSeparator());
				} else {
					pathContainer.addView(view);
				}
			}
		}
		updateTextColors();
	}

	private ImageView createSeparator() {
		ImageView view = new ImageView(getContext());
		view.setBackground(getContext().getResources().getDrawable(
				R.drawable.file_next));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		view.setLayoutParams(layoutParams);
		return view;
	}

	private void trimPath(String directory) {
		Log.d("dd", "directory2 =" + directory);
		// For example, root "/a/" and "/a/b/" differ by one segment, giving 1*2+1 = 3 children:
		// root, separator, label. The floor of 1 keeps the root label.
		int requireChildCount = (countSegments(directory) - countSegments(rootPath)) * 2 + 1;
		if (requireChildCount < 1) {
			requireChildCount = 1;
		}
		int childCount = pathContainer.getChildCount();
		int removeCount = childCount - requireChildCount;
		// Removes from the end backwards; with 5 children and 3 required, indices 4 and 3 go. A
		// negative removeCount removes nothing.
		for (int i = 0; i < removeCount; i++) {
			pathContainer.removeViewAt((childCount - i) - 1);
		}
		updateTextColors();
	}

	/**
	 * Counts non-empty parts, so "/a/b/" and "a/b" both give 2 and "/" gives 0.
	 */
	private static int countSegments(String path) {
		int n = 0;
		for (String s : path.split("/")) {
			if (!s.isEmpty()) {
				n++;
			}
		}
		return n;
	}

	/**
	 * The root path shows rootLabel instead of a segment name; each label carries its full
	 * directory to a TabClickListener.
	 */
	private TextView createPathView(String directory) {
		String label;
		if (directory.equals(rootPath)) {
			label = rootLabel;
		} else {
			// A trailing "/" is dropped first. For example, "/a/b/" becomes "/a/b", and
			// the label is "b".
			label = directory.endsWith("/") ? directory.substring(0,directory.length()-1) : directory;
			label = label.substring(label.lastIndexOf("/") + 1);
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		TextView view = new TextView(getContext());
		view.setLayoutParams(layoutParams);
		view.setGravity(Gravity.CENTER);
		view.setPadding(20, 0, 20, 0);
		view.setText(label);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		view.setOnClickListener(new TabClickListener(this, directory));
		return view;
	}

	public MyHorizontalScrollView(Context context) {
		super(context);
		init();
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public String getCurrentPath() {
		return currentPath;
	}

	public void setPathListener(TextChangeListener listener) {
		this.pathListener = listener;

	}

	public void navigateTo(String path) {
		updatePath(path);
		this.fullScroll(FOCUS_RIGHT);
	}

	/**
	 * Call before navigateTo: appendPath and trimPath both measure from the currentPath and
	 * rootPath set here.
	 */
	public void setRoot(String rootName, String rootLabel) {
		this.rootPath = rootName;
		this.rootLabel = rootLabel;
		TextView pathView = createPathView(rootName);
		pathView.setTextColor(getContext().getResources().getColor(R.color.index_text_seclect));
		currentPath = rootName;
		pathContainer.addView(pathView);
	}

}
