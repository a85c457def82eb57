/*
 * Menu screen for the user's messages. It sets the title and, on a tap, opens the likes, comments
 * or followers list, or closes itself. It holds no data of its own and loads nothing in
 * processLogic.
 */
package com.dorromex.jjfans.ui.mine.mynews;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.mine.mynews.attention.AttentionActivity;
import com.dorromex.jjfans.ui.mine.mynews.comment.CommentActivity;
import com.dorromex.jjfans.ui.mine.mynews.thumbs.ThumbsActivity;

/**
 * 我的消息
 */
public class MyNewsActivity extends BaseActivity {


    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_hello)
    LinearLayout llHello;
    @BindView(R.id.ll_thumbs)
    LinearLayout llThumbs;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    /**
     * Reused by each click case, so only the most recent navigation intent is kept.
     */
    Intent intent;
    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_my_news);
        ButterKnife.bind(this);

        tvTitle.setText("我的消息");

    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.ll_thumbs, R.id.ll_comment, R.id.ll_attention, R.id.ll_hello})
    public void onClick(View view) {
        // Dispatch is by view id, so each tapped row maps to exactly one destination screen.
        switch (view.getId()) {
            case R.id.ll_thumbs:
                // The intents are built from the application context but started from this
                // activity, so the new screen opens in this activity's task.
                intent = new Intent(getApplicationContext(), ThumbsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_comment:
                intent=new Intent(getApplicationContext(), CommentActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_attention:
                intent=new Intent(getApplicationContext(), AttentionActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_left:
                // The left icon acts as the back button.
                finish();
                break;
        }
    }
}
