/*
 * Links the collect list screen to its presenter: the presenter loads a page by number, and the
 * view shows or removes entries.
 */
package com.dorromex.jjfans.ui.home.collect;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import java.util.List;

public class HomeCollectContract {

    interface View extends BaseView {
        void showData(List<HomeCollectBean> list);

        void refresh(int pos);
    }

    interface Presenter extends BasePresenter<HomeCollectContract.View> {

        void collectList(int p);
    }

}
