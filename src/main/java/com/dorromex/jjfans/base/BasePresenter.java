/*
 * Declares the pairing a presenter uses to hold a non-null view of type T and release it.
 */
package com.dorromex.jjfans.base;

import android.support.annotation.NonNull;

public interface BasePresenter<T extends BaseView> {
    void attachView(@NonNull T view);
    void detachView();
}
