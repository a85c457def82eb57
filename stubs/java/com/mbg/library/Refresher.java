// Part of the stand-in for com.mbg.library: the bar a refresher shows while its refresh runs.
package com.mbg.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class Refresher {
    private final String text;
    private TextView view;

    Refresher(String text) {
        this.text = text;
    }

    View getView(Context context) {
        if (view == null) {
            view = new TextView(context);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            view.setBackgroundColor(0xFFF0F0F0);
            view.setVisibility(View.GONE);
        }
        return view;
    }

    void show(boolean shown) {
        if (view != null) view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
