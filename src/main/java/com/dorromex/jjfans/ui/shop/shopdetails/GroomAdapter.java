/*
 * Shows recommended goods as rows with a name, an RMB price and a picture, and opens a new product
 * detail screen for a row when it is tapped. The owning detail activity hands over the list
 * through setData and also serves as the context for inflating, image loading and starting the
 * next screen.
 */
package com.dorromex.jjfans.ui.shop.shopdetails;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.shopbean.HomeDeatilOtherBean;

import java.util.List;

public class GroomAdapter extends RecyclerView.Adapter<GroomAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeDeatilOtherBean> mData;

    public GroomAdapter(SPProductDetailActivity spProductDetailActivity) {
        mContext = spProductDetailActivity;
    }

    /**
     * Swaps in the new list by reference and redraws every row; passing null empties the list,
     * since getItemCount then reports zero.
     */
    public void setData(List<HomeDeatilOtherBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.other_item,parent,false);
        ViewHolder vh=new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeDeatilOtherBean otherBean = mData.get(position);
        holder.m_goods_name.setText(otherBean.getGoods_name());
        // The image path from the bean is appended to a fixed base address; Glide shows the
        // placeholder until the image loads and keeps the source image in its disk cache.
        holder.m_rmb_price.setText("RMB¥"+otherBean.getRmb_price());
        Glide.with(mContext).load("http://mall.example/" + otherBean.getOriginal_img())
                .placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_icon);

        holder.m_xh_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built and started from mContext, the detail activity.
                Intent intent=new Intent(mContext, SPProductDetailActivity.class);
                // The id travels as a string extra under "goodsID", made by concatenating it with
                // an empty string.
                intent.putExtra("goodsID",""+otherBean.getGoods_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero until setData has run, so onBindViewHolder never reads a null list.
        return mData == null ? 0 : mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView m_jp_price;
        TextView m_goods_name;
        TextView m_rmb_price;
        ImageView m_icon;
        LinearLayout m_xh_ll;

        public ViewHolder(View itemView) {
            super(itemView);

            m_jp_price = (TextView) itemView.findViewById(R.id.m_jp_price);
            m_goods_name = (TextView) itemView.findViewById(R.id.m_goods_name);
            m_rmb_price = (TextView) itemView.findViewById(R.id.m_rmb_price);
            m_icon = (ImageView) itemView.findViewById(R.id.m_icon);
            m_xh_ll = (LinearLayout) itemView.findViewById(R.id.m_xh_ll);
        }
    }
}
