/*
 * Declares the login screen's navigation, loading and third-party callbacks, and the two login
 * requests shared by LoginActivity and LoginPresenter.
 */
package com.dorromex.jjfans.ui.mine.login;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

public class LoginContract {
    interface View extends BaseView {

        void toMain();

        void findPassword();

        void toRegister();

        void toWeChatLogin();

        void toSinaLogin();

        void showLoading();

        void hideLoading();

        void toQqLogin();

        void refreshThrid(ThridUserInfo thridUserInfo);
    }

    interface Presenter extends BasePresenter<View> {

        void login(String phone, String password);
        /**
         * openid is the platform's user id; sex uses 0 for unknown, 1 for male and 2 for female.
         */
        void thirdPartyLogin(String openid, String icon, int sex, String nickname, String address);
    }
}
