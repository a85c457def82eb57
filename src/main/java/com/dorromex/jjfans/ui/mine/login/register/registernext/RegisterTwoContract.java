/*
 * Pairs the registration presenter with its view: the presenter receives the raw form fields, and
 * the view needs only loading indicators and a way to open login.
 */
package com.dorromex.jjfans.ui.mine.login.register.registernext;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

public class RegisterTwoContract {
    interface Presenter extends BasePresenter<View> {
        void register(int type,String client,String account,String code,String nick_name,String password,String repassword);
    }

    interface View extends BaseView {
        void showLoading();

        void hideLoading();
        void toLogin();
    }

}
