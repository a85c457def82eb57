/*
 * Feeds a ListView with one row per SPProduct of an order being confirmed. setData swaps in the
 * list and asks the view to redraw, and getCount reports zero until a list arrives. getView
 * inflates confirm_order_item rows and keeps their child views in a ViewHolder stored as the row's
 * tag, so recycled rows skip the findViewById lookups. Each row shows the product name, an RMB
 * price, a quantity prefixed with X and an image loaded by Glide.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPProduct;

import java.util.List;

public class ConfirmOrderAdapter extends BaseAdapter {


    private List<SPProduct> mData;
    private Activity mContext;

    public ConfirmOrderAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list
     * appear on the next redraw.
     */
    public void setData(List<SPProduct> data){
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle; otherwise its holder was attached
        // by an earlier call.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.confirm_order_item, null);

            holder.m_info = (TextView) convertView.findViewById(R.id.m_info);
            holder.m_price = (TextView) convertView.findViewById(R.id.m_price);
            holder.m_jp_price = (TextView) convertView.findViewById(R.id.m_jp_price);
            holder.m_goods_num = (TextView) convertView.findViewById(R.id.m_goods_num);
            holder.m_icon = (ImageView) convertView.findViewById(R.id.m_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }



        SPProduct bean = mData.get(position);

        // A null entry leaves the row's previous texts and image in place, since nothing is reset
        // here.
        if (bean != null) {
            holder.m_info.setText(bean.getGoods_name());
            holder.m_price.setText("RMB￥" + bean.getRmb_price());
            holder.m_goods_num.setText("X" + bean.getGoods_num());
            // The stored image path is appended to a fixed host. The same drawable shows while
            // loading and on failure, and DiskCacheStrategy.SOURCE caches the downloaded original
            // rather than resized copies.
            Glide.with(mContext).load("http://shop.example/" + bean.getOriginal_img())
                    .error(R.drawable.icon_product_null)
                    .placeholder(R.drawable.icon_product_null)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.m_icon);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView m_info; //名称
        TextView m_price; //RMB
        TextView m_jp_price;
        TextView m_goods_num; //数量
        ImageView m_icon;
    }
}
