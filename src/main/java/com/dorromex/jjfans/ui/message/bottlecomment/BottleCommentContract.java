/*
 * Declares the two roles of the bottle comment screen: the presenter fetches pages, posts comments
 * and deletes them, and the view receives pages.
 */
package com.dorromex.jjfans.ui.message.bottlecomment;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import java.util.List;

public class BottleCommentContract {
    interface View extends BaseView {
        void refreshData(List<BottleCommentBean> bottleCommentBeen);
        /**
         * Signal to reload from page 1; it is sent after both deleting and posting.
         */
        void deleteComment();
    }

    interface Presenter extends BasePresenter<View> {
        void getList(int page,String bottle_id);
        void deleteComment(String bottle_id,String comment_id);
        void comment(String bottle_id,String content);
    }
}
