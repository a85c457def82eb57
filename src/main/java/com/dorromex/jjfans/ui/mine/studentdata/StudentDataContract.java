/*
 * Pairs the profile screen's view, which shows and hides loading and closes through toMain, with a
 * presenter whose single call sends all edited profile fields.
 */
package com.dorromex.jjfans.ui.mine.studentdata;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

public class StudentDataContract {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void toMain();
    }

    interface Presenter extends BasePresenter<View> {
        void updateInfo(String key, String nick_name, int sex, String birthday, String address, String photo_path, String detail);
    }
}
