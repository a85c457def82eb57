/*
 * Pairs the article detail screen's View and Presenter interfaces. The View receives article
 * details, comment pages, collection and like state, loading toggles, a reload of a given page and
 * a comment count increase. The Presenter loads details and paged comments and sends add-comment,
 * collect, uncollect and like requests, each with the user key where one is needed.
 */
package com.dorromex.jjfans.ui.home;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import java.util.List;

/**
 * 文章详情界面的约束层
 */

public class ArticleDetailsContract {
    /**
     * Declared without an access modifier, so only types in this package can see or implement it.
     */
    interface View extends BaseView{
        /**
         * 刷新界面
         */
        void refresh(ArticleBean articleBean);

        /**
         * 刷新评论List
         */
        void refreshComment(List<ArticleCommentBean> list);
        /**
         * 刷新收藏
         */
        void refreshCollection(boolean isCollection);

        /**
         * 刷新点赞状态
         */
        void refreshTag(boolean isTag);
        void showLoading();
        void hideLoading();

        /**
         * 按页码重新加载评论
         */
        void initCommentData(int i);

        /**
         * 刷新评论人数
         */
        void refreshCommentNum();
    }

    interface Presenter extends BasePresenter<View>{
        /**
         * 获取文章详情
         */
        void articleDetail(String id);

        /**
         * 获取文章评论
         */
        void articleComment(String id, int p);

        /**
         *  添加评论或者回复
         */
        void addComment(String content, String article_id, String parent_id, String key);


        /**
         * 收藏文章
         */
        void collectionArticle(String article_id, String key);

        /**
         * 取消收藏文章
         */
        void canalCollectionArticle(String article_id, String key);


        /**
         * Sends a like or unlike for the article on behalf of the given user key. The outcome
         * reaches the View through refreshTag.
         */
        void articleTag(String article_id, String key);

    }
}
