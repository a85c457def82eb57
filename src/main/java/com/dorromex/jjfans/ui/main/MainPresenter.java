/*
 * Presenter for the main screen; it holds its view between attachView and detachView, and after
 * detachView mView is null.
 */
package com.dorromex.jjfans.ui.main;

import android.content.Context;
import android.support.annotation.NonNull;

public class MainPresenter implements MainContract.Presenter {
    private MainContract.View mView;

    public MainPresenter(Context context) {
    }

    @Override
    public void attachView(@NonNull MainContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getMyPage() {
    }
}
