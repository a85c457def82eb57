/*
 * Binds a user's collected articles to homecollect_item rows, showing each one in a small-image or
 * a big-image variant, and opens the article details screen on tap. Both variants live in one row
 * layout; convert fills the chosen variant and hides the other. Unlike the other home adapters,
 * its constructor takes the list before the context.
 */
package com.dorromex.jjfans.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.home.ArticleDetailsActivity;
import com.dorromex.jjfans.ui.home.collect.HomeCollectBean;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.XImage;
import com.dorromex.jjfans.util.currency.NetworkUtils;
import com.dorromex.jjfans.util.currency.TimeUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;

import java.util.List;

public class HomeCollectAdapter extends BaseQuickAdapter<HomeCollectBean, BaseViewHolder> {
    Context context;

    public HomeCollectAdapter(List<HomeCollectBean> data, Context context) {
        super(R.layout.homecollect_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeCollectBean item) {
        // Every type other than 0 falls through to the big-image variant; visibilities are set in
        // both branches so recycled rows never keep the previous entry's layout.
        if (item.getType()==0){
            // The video marker is shown only for is_video equal to 1.
            if (item.getIs_video()==1){
                helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.iv_video).setVisibility(View.GONE);
            }
            // The relative photo_path is appended to the server root to build the image address.
            XImage.loadListImage(helper.getView(R.id.img), "http://app-server.example/"+ item.getPhoto_path());
            // add_time is in seconds and is scaled to milliseconds in long arithmetic before
            // TimeUtils turns it into a relative time.
            helper.setText(R.id.title,item.getName()).setText(R.id.time, TimeUtils.getFriendlyTimeSpanByNow(item.getAdd_time()*1000L)).setText(R.id.reading,"浏览量:"+item.getClick_count()+"次");
            helper.getView(R.id.layout_bigimg).setVisibility(View.GONE);
            helper.getView(R.id.layout_smallimg).setVisibility(View.VISIBLE);
        }else {
            if (item.getIs_video()==1){
                helper.getView(R.id.iv_bigvideo).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.iv_bigvideo).setVisibility(View.GONE);
            }
            XImage.loadListImage(helper.getView(R.id.img_big),"http://app-server.example/"+ item.getPhoto_path());
            helper.setText(R.id.title_big,item.getName()).setText(R.id.time_big, TimeUtils.getFriendlyTimeSpanByNow(item.getAdd_time()*1000L)).setText(R.id.reading_big,"浏览量:"+item.getClick_count()+"次");
            helper.getView(R.id.layout_bigimg).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_smallimg).setVisibility(View.GONE);
        }
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No network gives a toast; with a network but an empty login key the user goes to
                // LoginActivity instead.
                if (NetworkUtils.isConnected()){
                    if (TextUtils.isEmpty(PreferencesUtils.getString(context,"key"))){
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }else {
                        Intent intent = new Intent(context, ArticleDetailsActivity.class);
                        // A collected entry carries the article's id in article_id, and that value
                        // is what goes into the articleId extra.
                        intent.putExtra("articleId",item.getArticle_id());
                        context.startActivity(intent);
                    }
                }else {
                    ToastUtils.showShortToast("网络连接异常，请稍后再试");
                }
            }
        });

    }
}
