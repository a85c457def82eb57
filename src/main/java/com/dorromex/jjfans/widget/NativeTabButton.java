/*
 * One button of a bottom tab bar. It inflates an icon and a title into a vertical layout. It keeps
 * one drawable for the selected state, one for the unselected state, and its tab index.
 * setSelectedButton switches the icon and title colour together. A tap finds the MainActivity
 * behind the view's context and asks it to show the page at this button's index. Set the index and
 * both drawables before the first selection, since selection reads them.
 */
package com.dorromex.jjfans.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.main.MainActivity;

/** A bottom tab of MainActivity: icon and title; a tap shows its page. */
public class NativeTabButton extends LinearLayout implements View.OnClickListener {
    private final ImageView iconImgv;
    private final TextView titleTxtv;
    private Drawable selectedImage;
    private Drawable unselectedImage;
    private int index;

    public NativeTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this button, and the ids
        // below are found in it.
        LayoutInflater.from(context).inflate(R.layout.native_tab_button, this, true);
        iconImgv = findViewById(R.id.tab_btn_icon);
        titleTxtv = findViewById(R.id.tab_btn_title);
        setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleTxtv.setText(title);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelectedImage(Drawable drawable) {
        selectedImage = drawable;
    }

    public void setUnselectedImage(Drawable drawable) {
        unselectedImage = drawable;
        // Only shows the new icon while the button is not selected, so setting it does not cover a
        // selected icon.
        if (!isSelected()) {
            iconImgv.setImageDrawable(drawable);
        }
    }

    public void setSelectedButton(boolean selected) {
        setSelected(selected);
        // A selected state shown before setSelectedImage puts a null drawable here and leaves the
        // icon empty.
        iconImgv.setImageDrawable(selected ? selectedImage : unselectedImage);
        titleTxtv.setTextColor(getResources().getColor(selected ? R.color.color_main : R.color.color_aa));
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        // Unwraps context wrappers, such as a theme wrapper around the activity, until
        // MainActivity or a non-wrapper is reached. The MainActivity check comes first because the
        // activity is itself a ContextWrapper.
        while (!(context instanceof MainActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no MainActivity is found, the tap does nothing.
        if (context instanceof MainActivity) {
            ((MainActivity) context).setFragmentShow(index);
        }
    }
}
