/*
 * Pairs the withdrawal screen with its presenter: the presenter submits account, name and amount
 * strings, and the view's withCash() signals success.
 */
package com.dorromex.jjfans.ui.shop;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

public class DrawCashContract {

    interface View extends BaseView {

        void withCash();
    }

    interface Presenter extends BasePresenter<DrawCashContract.View> {

        void withCash(String account_bank, String account_name, String money);
    }
}
