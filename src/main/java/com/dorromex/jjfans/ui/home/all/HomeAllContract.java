/*
 * Links the article list screen to its presenter: the presenter loads a page by type and page
 * number, and the view shows or removes entries.
 */
package com.dorromex.jjfans.ui.home.all;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import java.util.List;

public class HomeAllContract {

    interface View extends BaseView {
        void showData(List<HomeAllBean> list);

        void refresh(int pos);
    }

    interface Presenter extends BasePresenter<HomeAllContract.View> {

        void getHomeList(int type, int p);
    }
}
