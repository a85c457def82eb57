/*
 * Binds each CityArticle into one shared row layout that holds two variants: type 0 shows a small
 * image beside the title, and any other type shows the title above a large image. Each variant
 * fills its own image, title, relative time and view-count views. A tap on a row checks the stored
 * login value. If it is empty, the login screen opens; otherwise the article detail screen opens
 * with the article id.
 */
package com.dorromex.jjfans.ui.vocal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.home.ArticleDetailsActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.vocal.entry.CityArticle;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.XImage;
import com.dorromex.jjfans.util.currency.TimeUtils;

import java.util.List;

/**
 * Both variants live in the single homeall_item layout, so convert must pick which half is visible
 * every time a row is bound.
 */
public class CityNewsAdapter extends BaseQuickAdapter<CityArticle,BaseViewHolder> {
    /**
     * Kept for reading preferences and starting activities from the row's click listener.
     */
    Context context;
    public CityNewsAdapter(Context context, List<CityArticle> data) {
        super(R.layout.homeall_item, data);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, final CityArticle item) {
        // Only 0 selects the small-image variant; every other value, including unexpected ones,
        // falls into the big-image branch.
        if(item.getType()==0){
            //左边图 右边为标题
            if(item.getIs_video() == 1){
                helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.iv_video).setVisibility(View.GONE);
            }
            XImage.loadListImage(helper.<ImageView>getView(R.id.img), "http://media.example/"+item.getPhoto_path());
            // add_time is in seconds; the 1000L literal makes the product long milliseconds, e.g.
            // 1500000000 becomes 1500000000000 without int overflow.
            helper.setText(R.id.title, item.getName())
                    .setText(R.id.time, TimeUtils.getFriendlyTimeSpanByNow(item.getAdd_time()*1000L))
                    .setText(R.id.reading,"浏览量:"+item.getClick_count()+"次");
            // Recycled rows keep the previous item's visibility, so both layouts are set
            // explicitly in each branch.
            helper.getView(R.id.layout_bigimg).setVisibility(View.GONE);
            helper.getView(R.id.layout_smallimg).setVisibility(View.VISIBLE);
        }else{
            //上面标题下面大图
            if(item.getIs_video() == 1){
                helper.getView(R.id.iv_bigvideo).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.iv_bigvideo).setVisibility(View.GONE);
            }
            XImage.loadListImage(helper.<ImageView>getView(R.id.img_big), "http://media.example/"+item.getPhoto_path());
            helper.setText(R.id.title_big, item.getName())
                    .setText(R.id.time_big, TimeUtils.getFriendlyTimeSpanByNow(item.getAdd_time()*1000L))
                    .setText(R.id.reading_big,"浏览量:"+item.getClick_count()+"次");
            helper.getView(R.id.layout_bigimg).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_smallimg).setVisibility(View.GONE);
        }
        //条目
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored "key" means no login, and returning stops the detail screen from
                // opening.
                if(TextUtils.isEmpty(PreferencesUtils.getString(context, "key"))){
                    context.startActivity(new Intent(context,LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(context, ArticleDetailsActivity.class);
                // The detail screen reads the article id from the "articleId" extra.
                intent.putExtra("articleId", item.getId());
                context.startActivity(intent);
            }
        });
    }
}
