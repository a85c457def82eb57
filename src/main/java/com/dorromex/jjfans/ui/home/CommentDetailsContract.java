/*
 * Pairs the comment-detail view with its presenter: the presenter fetches a comment's replies by
 * page number, and the view receives the reply list, the header fields or an index to remove.
 */
package com.dorromex.jjfans.ui.home;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import java.util.List;

public class CommentDetailsContract {

    interface View extends BaseView {

        void refreshCommentDetail(List<ChildCommentBean> lists);

        void refreshData(String user, String photo_path, String comment_id, int click_count, long add_time, String content, int tap);

        void refresh(int position);
    }

    interface Presenter extends BasePresenter<View> {

        void articleCommentDetail(String comment_id, int p);

    }
}
