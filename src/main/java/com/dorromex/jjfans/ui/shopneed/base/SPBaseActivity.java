package com.dorromex.jjfans.ui.shopneed.base;

import com.dorromex.jjfans.base.BaseActivity;

import org.json.JSONObject;

/**
 * Base of the shop screens that set their own content in onCreate and then call init().
 */
public abstract class SPBaseActivity extends BaseActivity {

    /** The last reply a screen works from. */
    protected JSONObject mDataJson;

    @Override
    protected void loadViewLayout() {
    }

    @Override
    protected void processLogic() {
    }

    public void init() {
        initSubViews();
        initEvent();
        initData();
    }

    public abstract void initSubViews();

    public abstract void initData();

    public abstract void initEvent();

    /** Turns mDataJson into the screen's model; screens that have one override it. */
    public void dealModel() {
    }

    public void setCustomerTitle(boolean showBack, boolean showTitle, String title) {
        setTitle(title);
    }

    public void setDialog() {
        setDialog("加载中...");
    }

    public void showLoadingToast() {
        progressDialog.show();
    }

    public void hideLoadingToast() {
        progressDialog.dismiss();
    }
}
