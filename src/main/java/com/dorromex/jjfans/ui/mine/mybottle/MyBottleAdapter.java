/*
 * Binds each bottle's content and time into the row layout. The delete icon is registered as a
 * child-click view, so taps on it reach the fragment's OnItemChildClickListener, while a tap on
 * the row itself opens BottleDetailActivity from here.
 */
package com.dorromex.jjfans.ui.mine.mybottle;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.util.PreferencesUtils;

import java.util.List;

public class MyBottleAdapter extends BaseQuickAdapter<MyBottleBean, BaseViewHolder> {
    Context context;

    public MyBottleAdapter(Context context,List<MyBottleBean> list) {
        super(R.layout.mybottle_item, list);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper,final MyBottleBean item) {
        helper.setText(R.id.tv_bottlename, item.getBottle_content()).setText(R.id.tv_bottletime,item.getBottle_time());
        helper.addOnClickListener(R.id.img_delete);
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BottleDetailActivity.class);
                intent.putExtra("news_id",item.getBottle_id());
                // The detail type comes from the stored bottle_type preference, defaulting to "1",
                // not from the fragment's type field.
                intent.putExtra("type", PreferencesUtils.getString(context,"bottle_type", "1"));
                context.startActivity(intent);
            }
        });
    }
}
