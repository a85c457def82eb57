/*
 * Shows an action sheet at the bottom. onCreate lays it out at full width and sends all four rows
 * to onClick, which closes the sheet and then tells the listener which row was tapped. Only the
 * first row's text can be set from outside.
 */
package com.dorromex.jjfans.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dorromex.jjfans.R;

/** An action sheet at the bottom of the screen: up to three actions and cancel. */
public class BottomDialog extends Dialog implements View.OnClickListener {
    private TextView tvAction0, tvAction1, tvAction2;
    private ActionListener actionListener;

    public interface ActionListener {
        void action0();

        void action1();

        void action2();

        void action_cancel();
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom);
        Window window = getWindow();
        // Gravity and width apply to the dialog window, which is why the sheet sits at the bottom
        // edge across the whole screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvAction0 = findViewById(R.id.tv_action0);
        tvAction1 = findViewById(R.id.tv_action1);
        tvAction2 = findViewById(R.id.tv_action2);
        tvAction0.setOnClickListener(this);
        tvAction1.setOnClickListener(this);
        tvAction2.setOnClickListener(this);
        findViewById(R.id.tv_action_cancel).setOnClickListener(this);
    }

    /** Called after show(): the action rows exist from then on. */
    public void setTv_action0(String text) {
        tvAction0.setText(text);
        // Empty or null text hides the row with GONE, so it takes no space; any other text shows
        // it.
        tvAction0.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the sheet closes even when no listener is set.
        dismiss();
        if (actionListener == null) {
            return;
        }
        if (v == tvAction0) {
            actionListener.action0();
        } else if (v == tvAction1) {
            actionListener.action1();
        } else if (v == tvAction2) {
            actionListener.action2();
        } else {
            actionListener.action_cancel();
        }
    }
}
