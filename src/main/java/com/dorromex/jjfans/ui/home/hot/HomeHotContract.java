/*
 * Pairs a presenter that requests one page of home list items by category and page number with a
 * view that shows those items or removes one by position.
 */
package com.dorromex.jjfans.ui.home.hot;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import java.util.List;

public class HomeHotContract {

    interface Presenter extends BasePresenter<View> {
        void getHomeList(int cate_id,int p);
    }

    interface View extends BaseView {
        void showData(List<HomeHotBean> data);
        void refresh(int pos);
    }
}
