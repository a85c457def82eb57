/*
 * Binds time-limited offers into a horizontal list. Each row shows the product and brand images,
 * the sale price, the struck-through market price, and either an ended notice or the remaining
 * time. The remaining time comes from each item's count time, which the owning adapter's
 * background countdown lowers, and this adapter only reads it when rows are rebound. Tapping a row
 * opens the product detail screen for that item's goods id.
 */
package com.dorromex.jjfans.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.dorromex.jjfans.ui.shop.shopdetails.SPProductDetailActivity;
import com.dorromex.jjfans.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeTimeAdapter extends RecyclerView.Adapter<HomeTimeAdapter.ViewHolder> {

    private Context mContext;
    private List<TimeLimitBean> mData;
    /**
     * End time of the row being bound. It is shared across binds and overwritten on each one.
     */
    private long time2;
    /**
     * Collects the gap computed for each row that ends in the future, on every bind, so it grows
     * with repeated binds.
     */
    List<Long> selftime = new ArrayList<>();
    Long time3;

    /**
     * The list may be null, and getItemCount then reports zero.
     */
    public HomeTimeAdapter(Activity mContext, List<TimeLimitBean> timeLimitBeen) {
        this.mContext = mContext;
        mData = timeLimitBeen;

    }

    /**
     * Stores the caller's list reference, so later changes to that list show up on the next
     * refresh.
     */
    public void setData(List<TimeLimitBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.home_time_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TimeLimitBean timeLimitBean = mData.get(position);
        // The product image keeps Glide's resized result in the disk cache, while the brand logo
        // below keeps the original source.
        Glide.with(mContext)
                .load("http://shop.example/" + timeLimitBean.getOriginal_img())
                .placeholder(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.m_icon);
        Glide.with(mContext)
                .load("http://shop.example/" + timeLimitBean.getBrand_logo())
                .placeholder(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.m_ware_icon);
        holder.m_youhu.setText("限时抢购价格:\u00A5"+timeLimitBean.getShop_price());
        holder.m_ware_name.setText(timeLimitBean.getGoods_name());
        holder.m_price.setText("市场价格"+timeLimitBean.getSrc_price());
        // Adds strike-through to the existing paint flags for the market price.
        holder.m_price.getPaint().setFlags(holder.m_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        long time = System.currentTimeMillis();
        Log.e("HomeTimeAdapter","time:"+time);
        String date = timeLimitBean.getEnd_time();
        // An empty or unparseable end time becomes 0, which is earlier than the current time, so
        // such rows show the ended text.
        if (TextUtils.isEmpty(date)){
            time2 = 0;
        }else{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                time2 = simpleDateFormat.parse(date).getTime();
                Log.e("HomeTimeAdapter","time2:"+time2);
            } catch (ParseException e1) {
                time2 = 0;
                e1.printStackTrace();
            }
        }
        if (time>time2){
            holder.m_residue.setText("活动已经结束");
        }else{
            holder.mLl.setVisibility(View.VISIBLE);
            holder.m_residue.setVisibility(View.VISIBLE);
            time3 = time2-time;
            selftime.add(time3);
            Log.e("HomeTimeAdapter","time3:"+time3);
            // The text is built from the item's count time, maintained by the countdown thread,
            // not from time3 computed here.
            holder.m_residue.setText("仅剩"+ TimeUtils.formatDuring(mData.get(position).getCountTime()));
        }

        // The id is captured per row, so the click opens the detail screen with it as a string
        // extra, alongside the goods name.
        final int goodsID = timeLimitBean.getGoods_id();
        holder.mLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.getmInstance(), SPProductDetailActivity.class);
                intent.putExtra("goodsID", ""+goodsID);
                intent.putExtra("name", timeLimitBean.getGoods_name());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null?0:mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView m_residue;
        ImageView m_icon;
        ImageView m_ware_icon;
        TextView m_price;
        TextView m_ware_name;
        TextView m_youhu;
        LinearLayout mLl;

        public ViewHolder(View itemView) {
            super(itemView);
            m_price = (TextView) itemView.findViewById(R.id.m_price);
            mLl = (LinearLayout) itemView.findViewById(R.id.m_ll);
            m_ware_name = (TextView) itemView.findViewById(R.id.m_ware_name);
            m_youhu = (TextView) itemView.findViewById(R.id.m_youhu);
            m_residue = (TextView) itemView.findViewById(R.id.m_residue);
            m_icon = (ImageView) itemView.findViewById(R.id.m_icon);
            m_ware_icon = (ImageView) itemView.findViewById(R.id.m_ware_icon);
        }
    }
}
