/*
 * Subclass of the library CircleImageView that adds no behaviour and passes the code and
 * XML-inflation constructors straight through.
 */
package com.dorromex.jjfans.util;

import android.content.Context;
import android.util.AttributeSet;

/** Hands on to the served de.hdodenhof CircleImageView. */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
