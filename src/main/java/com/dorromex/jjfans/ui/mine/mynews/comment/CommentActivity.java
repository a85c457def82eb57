/*
 * Reuses the whole paged list of ThumbsActivity and changes only the endpoint it posts to and the
 * title it shows.
 */
package com.dorromex.jjfans.ui.mine.mynews.comment;

import com.dorromex.jjfans.ui.mine.mynews.thumbs.ThumbsActivity;

/**
 * 评论我的：与赞我的同样的分页列表，每行是评论人和评论内容
 */
public class CommentActivity extends ThumbsActivity {

    @Override
    protected String url() {
        return "https://jj.example/Member/CommentApi/index";
    }

    @Override
    protected String title() {
        return "评论我的";
    }
}
