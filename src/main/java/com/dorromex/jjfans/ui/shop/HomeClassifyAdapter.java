/*
 * Shows category entries, each a name with a circle-transformed icon loaded from the store's image
 * path. The list arrives through setData, which replaces it and redraws every row. Each row's
 * views are found once in ViewHolder and refilled on every bind.
 */
package com.dorromex.jjfans.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.shopbean.ClassifyBean;
import com.dorromex.jjfans.util.GlideCircleTransform;

import java.util.List;

public class HomeClassifyAdapter extends RecyclerView.Adapter<HomeClassifyAdapter.ViewHolder> {

    private Context mContext;
    private List<ClassifyBean> mData;

    /**
     * The Activity serves as the context both for inflating rows and for Glide, which ties image
     * requests to that activity's lifecycle.
     */
    public HomeClassifyAdapter(Activity activity) {
        mContext = activity;
    }

    public void setData(List<ClassifyBean> classifyBeen) {

        // The list is held by reference rather than copied, so later changes need another notify
        // call before they show.
        mData = classifyBeen;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.classify_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final ClassifyBean classifyBean = mData.get(position);
        holder.m_name.setText(classifyBean.getMobile_name());

        // The logo placeholder shows while the image loads. DiskCacheStrategy.SOURCE caches the
        // original download, so later binds can rerun GlideCircleTransform from disk without
        // fetching the image again.
        Glide.with(mContext).load("http://store.example/"+classifyBean.getImage())
                .placeholder(R.mipmap.logo)
                .transform(new BitmapTransformation[]{
                        new GlideCircleTransform(mContext, 20)
                }).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.m_icon);
        holder.m_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }




    @Override
    public int getItemCount() {
        // Before the first setData the list is null, and the count is reported as 0 instead of
        // failing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the name, container and icon views, each looked up once when a row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView m_name;
        LinearLayout m_ll;
        ImageView m_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            m_name = (TextView) itemView.findViewById(R.id.m_name);
            m_ll = (LinearLayout) itemView.findViewById(R.id.m_ll);
            m_icon = (ImageView) itemView.findViewById(R.id.m_icon);

        }
    }
}
