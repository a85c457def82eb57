package com.dorromex.jjfans.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** A list manager for lists nested in scrolling screens; wrap_content lists measure all their rows. */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
