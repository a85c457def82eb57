/*
 * Binds a list of favourite goods to ListView rows. setData swaps in the list and refreshes the
 * view, and getView fills each row with the goods name, both prices and a picture loaded by Glide.
 * Rows are recycled through convertView, so every field is set again on each bind.
 */
package com.dorromex.jjfans.ui.mine.mycollect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shop.SPCollect;

import java.util.List;

/**
 * The user's favourite goods: picture, name and prices.
 */
public class SPCollectListAdapter extends BaseAdapter {

    private final Context mContext;
    private List<SPCollect> mCollects;

    public SPCollectListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SPCollect> collects) {
        mCollects = collects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, before setData is first called, reads as zero rows.
        return mCollects == null ? 0 : mCollects.size();
    }

    @Override
    public Object getItem(int position) {
        return mCollects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.person_collect_list_item, parent, false);
        }
        // Prices are shown side by side: shop_price 1200 and rmb_price 72 give "JP￥1200  RMB¥72".
        SPCollect collect = mCollects.get(position);
        ((TextView) convertView.findViewById(R.id.collect_name_txtv)).setText(collect.getGoods_name());
        ((TextView) convertView.findViewById(R.id.collect_price_txtv))
                .setText("JP￥" + collect.getShop_price() + "  RMB¥" + collect.getRmb_price());
        // original_img is taken as a path under a fixed host, and default_pic shows until the
        // picture arrives.
        Glide.with(mContext).load("http://shop-images.example/" + collect.getOriginal_img())
                .placeholder(R.drawable.default_pic).into((ImageView) convertView.findViewById(R.id.collect_pic_imgv));
        return convertView;
    }
}
