/*
 * A self-drawn on/off switch. It handles its own clicks: a tap flips switchOn, redraws, then tells
 * the listener the new state. setSwitchOn only changes and redraws, so a caller can set the state
 * without the listener firing. The track is a rounded rectangle, green when on and grey when off.
 * A white knob sits at the right end when on and at the left end when off.
 */
package com.dorromex.jjfans.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch: a tap flips it and tells the listener. */
public class SwitchButton extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean switchOn;
    private OnChangeListener listener;

    public interface OnChangeListener {
        void onChange(SwitchButton sb, boolean state);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener, so an outside setOnClickListener would replace the
        // toggle.
        setOnClickListener(this);
    }

    public void setSwitchOn(boolean on) {
        switchOn = on;
        invalidate();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state flips before the listener is called, so onChange receives the new value.
        setSwitchOn(!switchOn);
        if (listener != null) {
            listener.onChange(this, switchOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 48 by 28 dp. resolveSize keeps an exact size from the parent and
        // caps the preferred size at an at-most limit.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(switchOn ? Color.parseColor("#4CAF50") : Color.parseColor("#BDBDBD"));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is 3 px less than half the height. Example: at height 56 the radius is
        // 25, centered 28 px from the left or right end.
        canvas.drawCircle(switchOn ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
