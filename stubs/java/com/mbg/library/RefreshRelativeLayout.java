// Stands in for com.mbg.library's RefreshRelativeLayout: around one scrollable child, a drag down
// from its top (positive) or up from its bottom (negative) past a threshold calls the listeners.
// start*Refresh shows the refresher bar only (it calls no listener); *RefreshComplete hides it.
package com.mbg.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class RefreshRelativeLayout extends RelativeLayout {
    private final List<IRefreshListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private final int threshold;
    private Refresher positiveRefresher;
    private Refresher negativeRefresher;
    private boolean positiveEnable = true;
    private boolean negativeEnable = true;
    private float downY;
    private int dragDirection;

    public RefreshRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setPositiveRefresher(Refresher refresher) {
        positiveRefresher = refresher;
        addRefresherView(refresher, ALIGN_PARENT_TOP);
    }

    public void setNegativeRefresher(Refresher refresher) {
        negativeRefresher = refresher;
        addRefresherView(refresher, ALIGN_PARENT_BOTTOM);
    }

    private void addRefresherView(Refresher refresher, int verb) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(verb);
        addView(refresher.getView(getContext()), lp);
    }

    public void setPositiveEnable(boolean enable) {
        positiveEnable = enable;
    }

    public void setNegativeEnable(boolean enable) {
        negativeEnable = enable;
    }

    /** The bar always shows over the content's edge here. */
    public void setPositiveOverlayUsed(boolean used) {
    }

    public void setNegativeOverlayUsed(boolean used) {
    }

    /** The content never moves with the finger here. */
    public void setPositiveDragEnable(boolean enable) {
    }

    public void setNegativeDragEnable(boolean enable) {
    }

    public void addRefreshListener(IRefreshListener listener) {
        listeners.add(listener);
    }

    public void startPositiveRefresh() {
        if (positiveRefresher != null) positiveRefresher.show(true);
    }

    public void startNegativeRefresh() {
        if (negativeRefresher != null) negativeRefresher.show(true);
    }

    public void positiveRefreshComplete() {
        if (positiveRefresher != null) positiveRefresher.show(false);
    }

    public void negativeRefreshComplete() {
        if (negativeRefresher != null) negativeRefresher.show(false);
    }

    private boolean dragStarted(MotionEvent ev) {
        View content = getChildAt(0);
        float dy = ev.getY() - downY;
        if (dragDirection == 0 && content != null) {
            if (dy > touchSlop && positiveEnable && !content.canScrollVertically(-1)) {
                dragDirection = 1;
            } else if (dy < -touchSlop && negativeEnable && !content.canScrollVertically(1)) {
                dragDirection = -1;
            }
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return dragStarted(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragStarted(ev);
                break;
            case MotionEvent.ACTION_UP:
                if (dragDirection != 0 && Math.abs(ev.getY() - downY) > threshold) {
                    for (IRefreshListener listener : new ArrayList<>(listeners)) {
                        if (dragDirection > 0) {
                            listener.onPositiveRefresh();
                        } else {
                            listener.onNegativeRefresh();
                        }
                    }
                }
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
        }
        return true;
    }
}
