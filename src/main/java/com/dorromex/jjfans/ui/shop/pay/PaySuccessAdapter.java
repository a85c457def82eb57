/*
 * Fills a two-column product grid shown after a payment. setData stores the list and refreshes,
 * and onCreateViewHolder inflates one cell per product. onBindViewHolder sizes each image to half
 * the hosting activity's width, keeping the product's own aspect ratio, then loads it with Glide
 * and fills the name, remark and two prices. Tapping a cell opens a product-detail screen for that
 * product. The list lives in a static field, so every instance reads the list most recently set on
 * any of them.
 */
package com.dorromex.jjfans.ui.shop.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.dorromex.jjfans.ui.shopneed.shopbean.HomeDeatilInterfixBean;

import java.util.List;

public class PaySuccessAdapter extends RecyclerView.Adapter<PaySuccessAdapter.ViewHolder> {
    Context mContext;
    private static List<HomeDeatilInterfixBean> data;
    SuccessfulPaymentActivity activity;


    /**
     * The argument must be a SuccessfulPaymentActivity, or the cast throws ClassCastException;
     * that activity supplies getWidth for sizing the images.
     */
    public PaySuccessAdapter(Activity mContext) {
        this.mContext = mContext;
        activity = (SuccessfulPaymentActivity) mContext;
    }

    /**
     * Stores the reference as given, with no copy, and redraws every row.
     */
    public void setData(List<HomeDeatilInterfixBean> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public PaySuccessAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.success_pay_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PaySuccessAdapter.ViewHolder holder, int position) {
        final HomeDeatilInterfixBean interfixBean = data.get(position);

        // Each cell is half the activity width; h starts equal to w so the image stays square when
        // the size fields cannot be used.
        int w = activity.getWidth() / 2;
        double h = w;
        try {
            int ih = Integer.parseInt(interfixBean.getImg_height());
            int iw = Integer.parseInt(interfixBean.getImg_width());
            // This is integer arithmetic: an image 800 high and 600 wide in a 540-wide cell gives
            // 800*540/600 = 720. A non-numeric field or a zero width throws here and leaves h at
            // w.
            h = ih * w / iw;
        } catch (Exception e) {
            e.printStackTrace();
        }

        int height = (int) h;

        // Both height and width are overwritten, so the cell holds its computed size before the
        // bitmap arrives.
        ViewGroup.LayoutParams para = holder.mImage.getLayoutParams();

        para.height = height;
        para.width = w;

        Log.e("HomeAdapter", "height:" + height);
        Log.e("HomeAdapter", "width:" + w);
        holder.mImage.setLayoutParams(para);//这里是用ImageView 设置高度

        // The stored image path is appended to a fixed host, and the placeholder shows until
        // loading ends. override makes Glide decode at exactly the cell size.
        Glide.with(mContext).load("http://shop.example/" + interfixBean.getOriginal_img()).asBitmap()
                .placeholder(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(w, height)
                .into(holder.mImage);
        holder.mWareName.setText(interfixBean.getGoods_name());
        holder.mWareDepict.setText(interfixBean.getGoods_remark());
        holder.mPreferentialPrice.setText("RMB¥"+interfixBean.getRmb_price() );
        holder.mPrice.setText("JP¥" + interfixBean.getShop_price());
        holder.m_ll_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            //带参数进入到下一个界面
                Intent intent = new Intent(MainActivity.getmInstance(), SPProductDetailActivity.class);
                // The goods id becomes a String through +"", so the detail screen reads it as a
                // String extra. The listener captures this row's bean, so rebinding a recycled
                // holder replaces it.
                intent.putExtra("goodsID", interfixBean.getGoods_id()+"");
                intent.putExtra("name",interfixBean.getGoods_name());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the grid stays empty until setData supplies one.
        return null!=data? data.size():0;

    }

    /**
     * Holds the views of one grid cell, looked up once at inflation so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mPreferentialPrice;
        TextView mWareName;
        TextView mWareDepict;
        TextView mPrice;
        ImageView mChop;
        ImageView mImage;
        LinearLayout m_ll_tj;

        public ViewHolder(View itemView) {
            super(itemView);
            mPreferentialPrice = (TextView) itemView.findViewById(R.id.m_preferential_price);
            mWareName = (TextView) itemView.findViewById(R.id.m_ware_name);
            mWareDepict = (TextView) itemView.findViewById(R.id.m_ware_depict);
            mPrice = (TextView) itemView.findViewById(R.id.m_price);
            mChop = (ImageView) itemView.findViewById(R.id.m_chop);
            mImage = (ImageView) itemView.findViewById(R.id.m_icon);
            m_ll_tj = (LinearLayout) itemView.findViewById(R.id.m_ll_tj);
        }

    }
}
