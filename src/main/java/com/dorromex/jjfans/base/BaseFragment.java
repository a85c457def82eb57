/*
 * Base of the tab pages: onAttach keeps the host, onCreateView asks the subclass for its view and
 * fills it, and a loading dialog is built only when it is first shown.
 */
package com.dorromex.jjfans.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab pages: {@link #getLayout(LayoutInflater)} builds the view (context is the Activity by then),
 * then {@link #processLogic()} fills it.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for as long as the fragment is attached; the loading dialog is built with it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayout(inflater);
        // Runs before the view is handed back to the framework, so it may only use views the
        // subclass already holds from getLayout.
        processLogic();
        return view;
    }

    public abstract View getLayout(LayoutInflater inflater);

    protected abstract void processLogic();

    public void showLoadingSmallToast() {
        // Built on first use with the current context and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoadingSmallToast() {
        // There is nothing to dismiss if the dialog was never shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
