/*
 * Lists product search results two per row in a ListView adapter. setData swaps in a list of goods
 * and refreshes the list. getCount turns the product count into a row count, and getView fills row
 * p with products 2p and 2p+1, loading their images with Glide and showing RMB and JPY prices.
 * Tapping either cell passes its product to the ItemClickListener given at construction, while
 * getItem and getItemId report only the left product of a row.
 */
package com.dorromex.jjfans.ui.shop.shopdetails;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.shopbean.SearchGoodBean;

import java.util.List;

/**
 * 商品搜索结果
 */

public class SearchResultAdapter extends BaseAdapter {
    private String TAG = "SearchResultAdapter";
    private Context mContext;
    /**
     * Flat product list in which row p reads indexes 2p and 2p+1; it stays null until the first
     * non-null setData.
     */
    private List<SearchGoodBean.GoodsListBean> mProductLst;
    /**
     * May be null, in which case the click handlers do nothing.
     */
    private ItemClickListener mListener;

    public SearchResultAdapter(Context context, ItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setData(List<SearchGoodBean.GoodsListBean> products) {
        // A null list is ignored, so the previous results stay on screen.
        if (products == null) {
            return;
        }
        // Holds the caller's list itself, so later changes to it show only after the next refresh.
        mProductLst = products;
        notifyDataSetChanged();
    }

    /**
     * Rows are the product count divided by two, rounded up. For example, 5 products give 2
     * remainder 1, so 3 rows with one product in the last; 4 products give 2 rows.
     */
    @Override
    public int getCount() {
        if (mProductLst == null) {
            return 0;
        }
        // two products per row
        return mProductLst.size() % 2 == 0 ? mProductLst.size() / 2 : mProductLst.size()/2+1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's left product only, because position is a row index, not a product
        // index.
        return mProductLst == null ? null : mProductLst.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        // The row id is taken from the left product's goods id.
        return mProductLst == null ? -1 : Long.valueOf(mProductLst.get(position * 2).getGoods_id());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Cell views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_goods_item, parent, false);
            holder = new ViewHolder();
            holder.m_icon1 = (ImageView) convertView.findViewById(R.id.m_icon1);
            holder.m_chop1 = (ImageView) convertView.findViewById(R.id.m_chop1);
            holder.m_ware_name1 = (TextView) convertView.findViewById(R.id.m_ware_name1);
            holder.m_ware_depict1 = (TextView) convertView.findViewById(R.id.m_ware_depict1);
            holder.m_preferential_price1 = (TextView) convertView.findViewById(R.id.m_preferential_price1);
            holder.m_price1 = (TextView) convertView.findViewById(R.id.m_price1);
            holder.view1 = (LinearLayout) convertView.findViewById(R.id.product_cell_layout1);
            holder.m_icon2 = (ImageView) convertView.findViewById(R.id.m_icon2);
            holder.m_chop2 = (ImageView) convertView.findViewById(R.id.m_chop2);
            holder.m_ware_name2 = (TextView) convertView.findViewById(R.id.m_ware_name2);
            holder.m_ware_depict2 = (TextView) convertView.findViewById(R.id.m_ware_depict2);
            holder.m_preferential_price2 = (TextView) convertView.findViewById(R.id.m_preferential_price2);
            holder.m_price2 = (TextView) convertView.findViewById(R.id.m_price2);
            holder.view2 = (LinearLayout) convertView.findViewById(R.id.product_cell_layout2);
            holder.card_view2 = (LinearLayout) convertView.findViewById(R.id.card_view2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /* 商品信息 */
        SearchGoodBean.GoodsListBean searchGoodBean = mProductLst.get(position * 2);

        // The left cell is always filled, because index 2p exists in every row that getCount
        // rounds up to. When an image fails to load, the mrtp drawable is shown.
        String Pic_share = searchGoodBean.getOriginal_img();
        Glide.with(mContext).load("http://shop-images.example/" + Pic_share).error(R.drawable.mrtp).into(holder.m_icon1);
        holder.m_ware_name1.setText(searchGoodBean.getGoods_name());
        holder.m_ware_depict1.setText(searchGoodBean.getGoods_remark());
        holder.m_preferential_price1.setText("RMB¥" + searchGoodBean.getRmb_price());
        holder.m_price1.setText("JPY￥" + searchGoodBean.getShop_price());

        String band = "";
        Glide.with(mContext).load("http://shop-images.example/" + band).error(R.drawable.mrtp).into(holder.m_chop1);
        // The listener reads the list at tap time with the position captured at bind time, so it
        // reports whatever product sits at index 2p when tapped.
        holder.view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClickListener(mProductLst.get(position * 2));
                }
            }
        });
        // For the right cell with 5 products: row 1 gives index 3, which is less than 5, so the
        // cell is filled. Row 2 gives 2*2+1 = 5, which equals the size, so the next branch hides
        // the cell.
        if (position * 2 + 1 < mProductLst.size()) {
            holder.view2.setVisibility(View.VISIBLE);
            holder.card_view2.setVisibility(View.VISIBLE);
            holder.m_preferential_price2.setBackgroundColor(Color.parseColor("#f6f6f6"));
            SearchGoodBean.GoodsListBean searchGoodBean2 = mProductLst.get(position * 2+1);

            String Pic_share2 = searchGoodBean2.getOriginal_img();
            Glide.with(mContext).load("http://shop-images.example/" + Pic_share2).error(R.drawable.mrtp).into(holder.m_icon2);
            holder.m_ware_name2.setText(searchGoodBean2.getGoods_name());
            holder.m_ware_depict2.setText(searchGoodBean2.getGoods_remark());
            holder.m_preferential_price2.setText("RMB¥" + searchGoodBean2.getRmb_price());
            holder.m_price2.setText("JPY￥" + searchGoodBean2.getShop_price());

            String band2 = "";
            Glide.with(mContext).load("http://shop-images.example/" + band2).error(R.drawable.mrtp).into(holder.m_chop2);
            holder.view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClickListener(mProductLst.get(position * 2 + 1));
                    }
                }
            });
        } else if (position * 2 + 1 == mProductLst.size()) {
            // INVISIBLE keeps the hidden cell's space, so the lone left product keeps its half-row
            // width. The texts are cleared so a recycled row shows no leftover data.
            holder.view2.setVisibility(View.INVISIBLE);
            holder.m_ware_name2.setText("");
            holder.m_ware_depict2.setText("");
            holder.m_preferential_price2.setText("");
            holder.m_price2.setText("");
            holder.card_view2.setVisibility(View.INVISIBLE);

            // Replaces any listener a recycled row may still carry, so tapping this empty cell
            // reports no product.
            holder.view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            });
        }
        return convertView;
    }

    /**
     * Caches one row's two cells, with suffix 1 for the left product and suffix 2 for the right.
     * view2 and card_view2 are shown or hidden together.
     */
    class ViewHolder {
        ImageView m_icon1;
        ImageView m_chop1;
        TextView m_ware_name1;
        TextView m_ware_depict1;
        TextView m_preferential_price1;
        TextView m_price1;
        LinearLayout view1;
        ImageView m_icon2;
        ImageView m_chop2;
        TextView m_ware_name2;
        TextView m_ware_depict2;
        TextView m_preferential_price2;
        TextView m_price2;
        LinearLayout view2;
        LinearLayout card_view2;
    }

    /**
     * Receives the tapped product from either cell of a row.
     */
    public interface ItemClickListener {
        void onItemClickListener(SearchGoodBean.GoodsListBean product);
    }
}
