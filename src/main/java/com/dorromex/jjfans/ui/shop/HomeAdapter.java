/*
 * Lists recommended goods, sizing each image to half the width reported by the hosting
 * MainActivity, with its height scaled from the product's stored image size. setData replaces the
 * list and redraws every row. Tapping a row opens the product detail screen if a login key is
 * stored, and the login screen otherwise.
 */
package com.dorromex.jjfans.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.shop.shopdetails.SPProductDetailActivity;
import com.dorromex.jjfans.util.PreferencesUtils;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    private Context mContext;
    List<GroomBrandBean> goodsBeen;
    private MainActivity activity;

    public void setData(List<GroomBrandBean> goodsBeen) {
        // The list is kept by reference, so later changes to it appear only after another notify
        // call.
        this.goodsBeen = goodsBeen;
        notifyDataSetChanged();
    }


    public HomeAdapter(Context context) {
        this.mContext = context;
        // Any context other than a MainActivity makes this cast throw ClassCastException. The
        // activity is needed for getWidth() during binding.
        activity = (MainActivity) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.home_goods_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GroomBrandBean product = goodsBeen.get(position);
        final int width = activity.getWidth() / 2;
        int imageHeight = product.getImg_height();
        int imageWidth = product.getImg_width();
        // beishu is the ratio of stored width to display width. For example, a 600x900 image in a
        // 300-pixel slot gives beishu 2.0 and a height of 900 / 2.0 = 450.
        float beishu = (imageWidth * 1.0f) / (width * 1.0f);
        int height = (int) ((imageHeight * 1.0f) / beishu);
        // A stored height of 0 gives a height of 0 here, so the image falls back to a square of
        // width by width.
        if (height <= 0) {
            height = width;
        }

        holder.m_ware_name.setText(product.getGoods_name());
        holder.m_ware_depict.setText(product.getGoods_remark());
        holder.m_preferential_price.setText("RMB¥" + product.getRmb_price());
        if (product.getProm_type() == 0) {    //默认商品的属性是有没优惠的,若优惠是0就是没有达到优惠的条件就把下面价格不显示
            holder.m_price.setVisibility(View.INVISIBLE);
        } else {
            holder.m_price.setVisibility(View.VISIBLE);
        }
        // The original price is always filled in and struck through. Only its visibility depends
        // on prom_type, and INVISIBLE keeps its space so rows stay aligned.
        holder.m_price.setText("¥" + product.getSrc_price());
        holder.m_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(mContext).load("http://store.example/" + product.getOriginal_img())    //路径
                .asBitmap().placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).override(width, height).into(holder.m_icon);
        final int goodsID = product.getGoods_id();
        // A new listener is set on every bind, so a recycled holder always opens the product it
        // currently shows. product and goodsID are final so the anonymous class can capture them.
        holder.m_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, "key"))) { //判断key值是否为空，来判断有没有进行登陆
                    Intent intent = new Intent(mContext, LoginActivity.class);  //如果没有登陆直接跳转到登陆界面
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.getmInstance(), SPProductDetailActivity.class); //如果进行了登陆会跳转到购买页面，传递了id和名字
                    intent.putExtra("goodsID", goodsID + "");
                    intent.putExtra("name", product.getGoods_name());
                    mContext.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return goodsBeen.size();
    }

    /**
     * Looks up the row's views once per inflated item, so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView m_ware_depict;
        TextView m_jp_price;
        TextView m_ware_name;
        TextView m_price;
        TextView m_preferential_price;
        LinearLayout m_item;
        ImageView mChop;
        ImageView m_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            m_ware_depict = (TextView) itemView.findViewById(R.id.m_ware_depict);
            m_jp_price = (TextView) itemView.findViewById(R.id.m_jp_price);
            m_ware_name = (TextView) itemView.findViewById(R.id.m_ware_name);
            m_price = (TextView) itemView.findViewById(R.id.m_price);
            m_preferential_price = (TextView) itemView.findViewById(R.id.m_preferential_price);
            m_item = (LinearLayout) itemView.findViewById(R.id.m_item);
            mChop = (ImageView) itemView.findViewById(R.id.m_chop);
            m_icon = (ImageView) itemView.findViewById(R.id.m_icon);
        }
    }
}
