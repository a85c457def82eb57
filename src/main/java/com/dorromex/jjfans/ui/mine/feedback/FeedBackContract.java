/*
 * Declares the view callbacks and the single feedBack request that FeedBackActivity and
 * FeedBackPresenter use to talk to each other.
 */
package com.dorromex.jjfans.ui.mine.feedback;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

public class FeedBackContract {
    interface View extends BaseView {

        void toMain();

        void showLoading();

        void hideLoading();

    }

    interface Presenter extends BasePresenter<View> {

        void feedBack(String token,String content);
    }
}
