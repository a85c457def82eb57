/*
 * Pairs the password-change screen with its presenter: the presenter validates and submits three
 * passwords, and the view shows progress or restarts at login.
 */
package com.dorromex.jjfans.ui.mine.login.changepass;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

public class ChangePwdContract {
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void toLogin();
    }

    interface Presenter extends BasePresenter<View> {
        void changepwd(String oriPsd,String newPsd,String comPsd);
    }

}
