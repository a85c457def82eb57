/*
 * A horizontal row of three texts: a title, a grey sub-text and a grey arrow. All views are built
 * in code.
 */
package com.dorromex.jjfans.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A clickable row: a title (android:text in XML, or setText), a sub-text and an arrow. */
public class SPArrowRowView extends LinearLayout {
    private final TextView titleTxtv;
    private final TextView subTxtv;

    public SPArrowRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // The 12 dp padding is converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleTxtv = addText(Color.parseColor("#333333"));
        // Zero width with weight 1 lets the title take all the spare width, which pushes the
        // sub-text and arrow to the right edge.
        titleTxtv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        subTxtv = addText(Color.parseColor("#999999"));
        addText(Color.parseColor("#999999")).setText(" >");
        // Reads android:text from the XML attributes. Index 0 is the only entry in the requested
        // array, and it is null when the attribute is absent. recycle returns the array to the
        // system.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleTxtv.setText(a.getText(0));
        a.recycle();
    }

    private TextView addText(int color) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tv);
        return tv;
    }

    public void setText(String text) {
        titleTxtv.setText(text);
    }

    public void setSubText(String text) {
        subTxtv.setText(text);
    }
}
