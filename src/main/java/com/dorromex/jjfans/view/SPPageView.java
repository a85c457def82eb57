package com.dorromex.jjfans.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame of the shop banner. */
public class SPPageView extends FrameLayout {

    public SPPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
