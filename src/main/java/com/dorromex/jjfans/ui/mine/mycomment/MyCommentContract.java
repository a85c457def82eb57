/*
 * Pairs the comment screen's view callbacks, showData with a page of comments and refresh with a
 * row index, with the presenter's page request.
 */
package com.dorromex.jjfans.ui.mine.mycomment;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import java.util.List;

public class MyCommentContract {

    interface View extends BaseView {

        void showData(List<MyCommentBean> list);

        void refresh(int pos);

    }

    interface Presenter extends BasePresenter<View> {
        void lists(int p);

    }
}
