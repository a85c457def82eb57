// Stands in for lzy HeaderViewPager's HeaderScrollHelper (com.lzy.widget): tells whether the
// current page's scrollable view rests at its top.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {
    private ScrollableContainer container;

    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /** True when there is no scrollable view yet, or it cannot scroll further up. */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
