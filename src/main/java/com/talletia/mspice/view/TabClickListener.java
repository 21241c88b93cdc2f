/*
 * Click handler for one path tab. A click reports the tab's tag to the scroll view's path
 * listener, unless that tag already equals the current path or no listener is set.
 */
package com.talletia.mspice.view;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    final MyHorizontalScrollView scrollView;
    private String tag;

    public TabClickListener(MyHorizontalScrollView scrollView, String tag) {
        this.scrollView = scrollView;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (tag.equals(scrollView.currentPath)) {
            return;
        }

        if (scrollView.pathListener != null) {
            scrollView.pathListener.onTextChanged(tag);
        }
    }
}
