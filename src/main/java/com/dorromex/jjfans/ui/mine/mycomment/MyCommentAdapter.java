/*
 * Binds each comment to a row that shows its text and a relative time. Tapping the row opens the
 * commented article, or the login screen when no login key is stored.
 */
package com.dorromex.jjfans.ui.mine.mycomment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.home.ArticleDetailsActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.TimeUtils;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean, BaseViewHolder> {
    Context mContext;

    public MyCommentAdapter(Context context, List<MyCommentBean> data) {
        super(R.layout.mycomment_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCommentBean item) {
        // add_time is scaled by 1000 before it is formatted as a span relative to now.
        helper.setText(R.id.tv_name, item.getContent())
                .setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(item.getAdd_time() * 1000));
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs at click time, so a user who logged out after the list was
                // built is sent to login instead of the article.
                String key = PreferencesUtils.getString(mContext, "key");
                if (TextUtils.isEmpty(key)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                    intent.putExtra("articleId", item.getArticle_id());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
