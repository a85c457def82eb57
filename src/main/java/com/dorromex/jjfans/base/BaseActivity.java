/*
 * Base of the screens: onCreate prepares a context and a single progress dialog before it calls
 * the two abstract steps, and the helpers below show or hide that dialog or post a short toast.
 */
package com.dorromex.jjfans.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.util.currency.ToastUtils;

/**
 * Screens: {@link #loadViewLayout()} sets the content and finds the views, then
 * {@link #processLogic()} fills them.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context ctx;
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        // The dialog is made before loadViewLayout and processLogic run, so subclasses can show it
        // from either step; a touch outside does not close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中...");
        loadViewLayout();
        processLogic();
    }

    protected abstract void loadViewLayout();

    protected abstract void processLogic();

    /** Shows the title in the action bar and, where the layout has them, in tvTitle, with btnLeft going back. */
    public void setActivity_title_name(String name) {
        setTitle(name);
        TextView title = findViewById(R.id.tvTitle);
        if (title != null) {
            title.setText(name);
        }
        View back = findViewById(R.id.btnLeft);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Only the text changes; the dialog stays as it is until showLoading or showLoadingSmallToast
     * shows it.
     */
    public void setDialog(String msg) {
        progressDialog.setMessage(msg);
    }

    public void showLoading() {
        progressDialog.show();
    }

    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * This is the same dialog as showLoading, so either one pairs with hideLoadingSmallToast or
     * with a direct dismiss.
     */
    public void showLoadingSmallToast() {
        progressDialog.show();
    }

    public void hideLoadingSmallToast() {
        progressDialog.dismiss();
    }
}
