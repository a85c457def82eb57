/*
 * A JZVideoPlayerStandard with the two constructors, so it can be created in code or inflated from
 * XML.
 */
package com.dorromex.jjfans.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

public class CustomVideoPlayer extends JZVideoPlayerStandard {

    public CustomVideoPlayer(Context context) {
        super(context);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
