/*
 * Declares the main screen's view and presenter contract; the View adds nothing beyond BaseView.
 */
package com.dorromex.jjfans.ui.main;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

public class MainContract {
    interface View extends BaseView{

    }
    interface Presenter extends BasePresenter<View> {
    void getMyPage();
    }
}
