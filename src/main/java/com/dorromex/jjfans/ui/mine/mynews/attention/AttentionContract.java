/*
 * Pairs the follower screen's view callbacks, showData with a page of followers and refresh with a
 * row index, with the presenter's page request.
 */
package com.dorromex.jjfans.ui.mine.mynews.attention;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import java.util.List;

public class AttentionContract {
    interface View extends BaseView {

        void showData(List<AttentionBean> list);

        void refresh(int pos);

    }

    interface Presenter extends BasePresenter<View> {
        void lists(int p);

    }
}
