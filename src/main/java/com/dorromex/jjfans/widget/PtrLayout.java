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
}
