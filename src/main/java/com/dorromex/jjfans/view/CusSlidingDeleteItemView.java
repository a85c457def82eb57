/*
 * A horizontal scroll view that acts as a swipe-to-delete row. Down and move events notify the
 * listener. On release the row snaps either open, to the button's width, or closed, to zero.
 * Opening also notifies the listener. The button's width is read at each release from the second
 * view inside the single content child.
 */
package com.dorromex.jjfans.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A row that slides left to show the delete button after it (its one child holds the row, then
 * the button). Dragging past half the button opens it.
 */
public class CusSlidingDeleteItemView extends HorizontalScrollView {
    private IonSlidingButtonListener listener;

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(CusSlidingDeleteItemView slidingButtonView);
    }

    public CusSlidingDeleteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Scroll bars and edge glow are turned off so only the row and the button move.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        this.listener = listener;
    }

    private int menuWidth() {
        ViewGroup content = (ViewGroup) getChildAt(0);
        // The width is 0 when there is no content or fewer than two views in it, and then the row
        // never opens.
        return content == null || content.getChildCount() < 2 ? 0 : content.getChildAt(1).getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // Down and move only notify the listener, then fall through to normal scroll handling.
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: with a 160 px button, a release at a scroll of 80 px or more snaps
                // open. At less it snaps closed. The width check keeps a zero-width menu closed.
                if (getScrollX() >= menuWidth() / 2 && menuWidth() > 0) {
                    smoothScrollTo(menuWidth(), 0);
                    if (listener != null) {
                        listener.onMenuIsOpen(this);
                    }
                } else {
                    closeMenu();
                }
                // Returning true keeps the release away from HorizontalScrollView, so its own
                // fling does not move the row after the snap.
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
    }
}
