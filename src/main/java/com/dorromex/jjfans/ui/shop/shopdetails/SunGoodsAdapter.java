/*
 * Shows product reviews in a RecyclerView. Each item gives the reviewer's name, an avatar cropped
 * to a circle, the review text, collect and like counts, and up to four review photos. setData
 * replaces the list and refreshes it. onCreateViewHolder inflates an item whose holder finds the
 * child views once, and onBindViewHolder fills them for one review. Images load through Glide with
 * the original downloads cached on disk, and until setData is given a non-null list no items are
 * shown.
 */
package com.dorromex.jjfans.ui.shop.shopdetails;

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
import com.dorromex.jjfans.util.GlideCircleTransform;

import java.util.List;

public class SunGoodsAdapter extends RecyclerView.Adapter<SunGoodsAdapter.ViewHolder> {
    /**
     * The product detail activity passed to the constructor, used by the inflater and by every
     * Glide call.
     */
    private Context mContext;
    /**
     * May be null, in which case getItemCount reports 0 and onBindViewHolder is never reached.
     */
    private List<CommentMyBean> mData;

    public SunGoodsAdapter(SPProductDetailActivity spProductDetailActivity) {
        mContext = spProductDetailActivity;
    }

    public void setData(List<CommentMyBean> data) {
        // Stores the caller's list itself, null included, and redraws every item.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public SunGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the RecyclerView adds it itself while
        // the parent's layout params still apply.
        View v = LayoutInflater.from(mContext).inflate(R.layout.sun_goods_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SunGoodsAdapter.ViewHolder holder, final int position) {

        CommentMyBean commentBean = mData.get(position);
        holder.m_user_name.setText(commentBean.getNickname());
        // The counts get suffixes meaning times collected and likes; for example, a count of 12
        // becomes "12次收藏".
        holder.m_collect_num.setText(commentBean.getCollect_number() + "次收藏");
        holder.m_laud_num.setText(commentBean.getPoint_number() + "次点赞");
        holder.m_user_info.setText(commentBean.getContent());

        // The circle transform crops the avatar, and the default head shows until the download
        // finishes.
        Glide.with(mContext).load("http://shop-images.example/" + commentBean.getHead_pic()).placeholder(R.drawable.person_default_head).transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)}).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_user_icon);

        // A null or empty image list hides the strip with GONE, which frees its space. A list of
        // more than four entries shows its first four.
        if (commentBean.getImg() != null && !commentBean.getImg().isEmpty()) {
            holder.m_image_ll.setVisibility(View.VISIBLE);
            // unused image slots show the blank drawable
            if (commentBean.getImg().size() == 1) {
                Glide.with(mContext).load("http://shop-images.example/" + commentBean.getImg().get(0)).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image1);
                Glide.with(mContext).load(R.drawable.fff).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image2);
                Glide.with(mContext).load(R.drawable.fff).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image3);
                Glide.with(mContext).load(R.drawable.fff).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image4);
            } else if (commentBean.getImg().size() == 2) {
                Glide.with(mContext).load("http://shop-images.example/" + commentBean.getImg().get(0)).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image1);
                Glide.with(mContext).load("http://shop-images.example/" + commentBean.getImg().get(1)).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image2);
                Glide.with(mContext).load(R.drawable.fff).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image3);
                Glide.with(mContext).load(R.drawable.fff).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image4);
            } else if (commentBean.getImg().size() == 3) {
                Glide.with(mContext).load("http://shop-images.example/" + commentBean.getImg().get(0)).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image1);
                Glide.with(mContext).load("http://shop-images.example/" + commentBean.getImg().get(1)).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image2);
                Glide.with(mContext).load("http://shop-images.example/" + commentBean.getImg().get(2)).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image3);
                Glide.with(mContext).load(R.drawable.fff).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image4);
            } else if (commentBean.getImg().size() >= 4) {
                Glide.with(mContext).load("http://shop-images.example/" + commentBean.getImg().get(0)).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image1);
                Glide.with(mContext).load("http://shop-images.example/" + commentBean.getImg().get(1)).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image2);
                Glide.with(mContext).load("http://shop-images.example/" + commentBean.getImg().get(2)).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image3);
                Glide.with(mContext).load("http://shop-images.example/" + commentBean.getImg().get(3)).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_image4);
            }
        } else {
            holder.m_image_ll.setVisibility(View.GONE);
        }
        holder.m_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count equals the number of reviews.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the item's views once, at creation, so each bind only sets content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView m_collect_num;
        TextView m_user_name;
        TextView m_user_info;
        TextView m_laud_num;
        ImageView m_user_icon;
        ImageView m_image1;
        ImageView m_image2;
        ImageView m_image3;
        ImageView m_image4;

        LinearLayout m_tj;

        /**
         * Parent of the four photo slots; its visibility shows or hides all of them at once.
         */
        LinearLayout m_image_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            m_collect_num = (TextView) itemView.findViewById(R.id.m_collect_num);
            m_user_name = (TextView) itemView.findViewById(R.id.m_user_name);
            m_user_info = (TextView) itemView.findViewById(R.id.m_user_info);
            m_laud_num = (TextView) itemView.findViewById(R.id.m_laud_num);

            m_user_icon = (ImageView) itemView.findViewById(R.id.m_user_icon);
            m_image1 = (ImageView) itemView.findViewById(R.id.m_image1);
            m_image2 = (ImageView) itemView.findViewById(R.id.m_image2);
            m_image3 = (ImageView) itemView.findViewById(R.id.m_image3);
            m_image4 = (ImageView) itemView.findViewById(R.id.m_image4);

            m_image_ll = (LinearLayout) itemView.findViewById(R.id.m_image_ll);

            m_tj = (LinearLayout) itemView.findViewById(R.id.m_tj);
        }
    }
}
