/*
 * Lists related goods, each row showing a name, a remark, a yen price, an RMB price and a picture,
 * and opens the product detail screen for the tapped item. The detail activity supplies the rows
 * through setData and is the context used for inflating, loading images and launching.
 */
package com.dorromex.jjfans.ui.shop.shopdetails;

import android.app.Activity;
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
import com.dorromex.jjfans.ui.shopneed.shopbean.HomeDeatilInterfixBean;

import java.util.List;

public class InterfixAdapter extends RecyclerView.Adapter<InterfixAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeDeatilInterfixBean> mData;


    public InterfixAdapter(SPProductDetailActivity spProductDetailActivity) {
        mContext = spProductDetailActivity;
    }

    /**
     * Replaces the list by reference and redraws all rows; a null list shows no rows, because
     * getItemCount then returns zero.
     */
    public void setData(List<HomeDeatilInterfixBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against the parent to get its layout params but is not attached,
        // since the RecyclerView adds the row itself.
        View view= LayoutInflater.from(mContext).inflate(R.layout.interfix_item,parent,false);
        ViewHolder vh=new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeDeatilInterfixBean interfixBean = mData.get(position);

        holder.m_goods_name.setText(interfixBean.getGoods_name());
        holder.m_goods_info.setText(interfixBean.getGoods_remark());
        // Both prices are shown as raw values behind a currency label, with no rounding or
        // formatting applied here.
        holder.m_jp_name.setText("JP￥" + interfixBean.getShop_price());
        holder.m_rmb.setText("RMB¥" + interfixBean.getRmb_price());
        // Loads the picture from a fixed base address plus the bean's image path, showing the
        // placeholder until the image arrives and caching the source image on disk.
        Glide.with(mContext).load("http://mall.example/" + interfixBean.getOriginal_img())
                .placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_icon);

        holder.m_xg_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from mContext works without a new-task flag because mContext is the
                // detail activity; unlike the recommended list, this adapter also passes the goods
                // name under "name".
                Intent intent=new Intent(mContext,SPProductDetailActivity.class);
                intent.putExtra("goodsID",""+interfixBean.getGoods_id());
                intent.putExtra("name",interfixBean.getGoods_name());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

            TextView m_jp_name;
            TextView m_goods_name;
            TextView m_goods_info;
            ImageView m_collect;
            ImageView m_icon;
            TextView m_rmb;
            LinearLayout m_xg_ll;

        public ViewHolder(View itemView) {
            super(itemView);

            m_jp_name = (TextView) itemView.findViewById(R.id.m_jp_name);
            m_goods_name = (TextView) itemView.findViewById(R.id.m_goods_name);
            m_goods_info = (TextView) itemView.findViewById(R.id.m_goods_info);
            m_collect = (ImageView) itemView.findViewById(R.id.m_collect);
            m_icon = (ImageView) itemView.findViewById(R.id.m_icon);
            m_rmb = (TextView) itemView.findViewById(R.id.m_rmb);
            m_xg_ll = (LinearLayout) itemView.findViewById(R.id.m_xg_ll);

            ((Activity) m_icon.getContext()).getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams params = m_icon.getLayoutParams();

            m_icon.setLayoutParams(params);
        }
    }

}
