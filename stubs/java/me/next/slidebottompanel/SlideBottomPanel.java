// Stands in for me.next's SlideBottomPanel (me.next.slidebottompanel): a full-size layer whose
// children (the panel, at the bottom) are hidden until displayPanel; shown, it dims what lies
// behind, and a tap on the dimmed part hides it again.
package me.next.slidebottompanel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlideBottomPanel extends FrameLayout {
    private boolean showing;

    public SlideBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        show(false);
    }

    public boolean isPanelShowing() {
        return showing;
    }

    public void displayPanel() {
        show(true);
    }

    public void hide() {
        show(false);
    }

    private void show(boolean shown) {
        showing = shown;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(shown ? VISIBLE : GONE);
        }
        setBackgroundColor(shown ? 0x80000000 : Color.TRANSPARENT);
        setClickable(shown);
    }
}
