package com.dorromex.jjfans.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/** Pull to refresh, with ultra-ptr's classic header. */
public class PtrLayout extends PtrClassicFrameLayout {

    public PtrLayout(Context context) {
        super(context);
    }

    public PtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library's scroll steps re-post themselves: each runs on the next frame, so the header moves
     * with the frame clock instead of spinning the message queue.
     */
    @Override
    public boolean post(Runnable action) {
        postOnAnimation(action);
        return true;
    }
}
