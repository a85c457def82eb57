/*
 * Shows one shop order as a scrolling list: position 0 is a header with the delivery address,
 * consignee and a logistics summary, then one row per goods item, then a footer with the money
 * totals. Every bind method reads the shared mData order, so setData must run before any row is
 * bound. Binding the header also starts an express-info request, and that request's callbacks
 * later write the logistics text into the same header holder. Tapping the logistics block opens
 * LogisticsActivity for the order.
 */
package com.dorromex.jjfans.ui.shop.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.Logistics;
import com.dorromex.jjfans.ui.shopneed.shopnet.OrderinfoBean;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPPersonRequest;
import com.dorromex.jjfans.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDeteiledAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context mContext;
    String name;
    /**
     * The three view types; onCreateViewHolder treats any type other than header or bottom as a
     * goods row.
     */
    private static final int TYPE_HEADER = 0;//头部
    private static final int TYPE_BOTTOM = 1;//底部
    private static final int TYPE_GOODS = 3;//中间数据项
    /**
     * The order being shown; it stays null until setData, and while null getItemCount reports no
     * rows.
     */
    private OrderinfoBean mData;

    /**
     * The activity serves as the context for inflating, Glide loads, toasts and starting
     * activities.
     */
    public OrderDeteiledAdapter(OrderDeteiledActivity orderDeteiledActivity, String name) {
        this.mContext = orderDeteiledActivity;
        this.name=name;
    }

    /**
     * Only swaps the reference and sends no change notification, so the list redraws only after
     * the caller notifies the adapter.
     */
    public void setData(OrderinfoBean data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_HEADER){
            View view = LayoutInflater.from(mContext).inflate(R.layout.order_tittle_item, parent, false);
            viewHolder = new TitleViewHolder(view);
        }else if (viewType == TYPE_BOTTOM){
            View view = LayoutInflater.from(mContext).inflate(R.layout.order_bottom_item, parent, false);
            viewHolder = new BottomViewHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.order_item, parent, false);
            viewHolder = new InfoViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from getItemViewType,
        // so the position-to-type mapping only lives in getItemViewType.
        if (holder instanceof TitleViewHolder){
            initTitleData((TitleViewHolder) holder);
        }else if (holder instanceof BottomViewHolder) {
            initBottonData((BottomViewHolder) holder);
        }else {
            initGoodsData((InfoViewHolder) holder, position);
        }
    }

    private void initGoodsData(InfoViewHolder holder, int possion) {
        // Subtracts one because the header takes position 0; for example, adapter position 1 reads
        // goods index 0.
        OrderinfoBean.GoodsListBean goodsListBean = mData.getGoods_list().get(possion - 1);
        // The image path is appended to a fixed base address; the placeholder drawable shows until
        // the load finishes, and SOURCE caches the downloaded original on disk.
        Glide.with(mContext).load("http://mall.example/" + goodsListBean.getOriginal_img()).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.m_icon);
        holder.m_goods_info.setText(goodsListBean.getGoods_name());
        // Each amount gets a currency prefix in front of the raw value from the bean, with no
        // number formatting.
        holder.m_jp_prive.setText("JP￥"+goodsListBean.getMember_goods_price());
        holder.m_user_prive.setText("RMB¥"+goodsListBean.getRmb_price());
        holder.m_num.setText("x"+goodsListBean.getGoods_num());
    }

    private void initBottonData(BottomViewHolder holder) {
        holder.m_real_price.setText("RMB¥"+mData.getOrder_amount());
        holder.m_total.setText("RMB¥"+mData.getTotal_amount());
        holder.m_rmb_sf.setText("RMB¥"+mData.getRmb_price());
        holder.m_fare.setText("RMB¥"+mData.getShipping_price());
        holder.m_gain.setText("获得积分"+mData.getSend_score()+"个");
        holder.m_time.setText(""+mData.getConfirm_time());
        // A zero integral is shown bare; any other value gets a leading minus, so 50 is shown as
        // "-50".
        if(mData.getIntegral()==0)
        {
            holder.m_integral.setText(""+mData.getIntegral());
        }else {
            holder.m_integral.setText("-"+mData.getIntegral());
        }
        holder.m_touch_seller.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row stops taking taps after the first one; a later rebind makes it clickable
                // again, because setOnClickListener sets the view clickable.
                holder.m_touch_seller.setClickable(false);
                // Both preference reads fall back to an empty string when the key is missing.
                String name1 = PreferencesUtils.getString(mContext, "wechat_username", "");
                String psd = PreferencesUtils.getString(mContext, "wechat_password", "");


            }
        });
    }

    private void initTitleData(TitleViewHolder holder) {
        holder.my_address.setText(mData.getAddress());
        // The logistics block is hidden when the shipping name is empty and shown for any other
        // name.
        if (mData.getShipping_name().equals("")){
            holder.m_wuliu.setVisibility(View.GONE);
        }else {
            holder.m_wuliu.setVisibility(View.VISIBLE);
        }
        holder.m_send_place.setText(mData.getShipping_name());
        holder.my_name.setText(mData.getConsignee()+" "+mData.getMobile());
        // The tap passes the shipping name and order id as extras under "name" and "order_id".
        holder.m_ll_wl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent payIntent = new Intent(mContext, LogisticsActivity.class);
                payIntent.putExtra("name",mData.getShipping_name());
                payIntent.putExtra("order_id",mData.getOrder_id());
                mContext.startActivity(payIntent);
            }
        });
        // Each time the header binds, a new network request runs, so scrolling the header back
        // into view fetches the express info again.
        refreshData(mData.getOrder_id(),holder);
    }
    /**
     * Writes the result into the holder it was given, once the success or failure listener runs.
     */
    public void  refreshData(int order_id,final TitleViewHolder holder)
    {
        SPPersonRequest.getExpressInfo(order_id+"", new SPSuccessListener() {
            @Override
            public void onRespone(String successInfo, Object info) {
                // A null result leaves the header as it is.
                if(info!=null)
                {
                    // The string "-1" marks an order with no logistics record; the time and status
                    // views are hidden and a fixed message goes in the receiver field.
                    if(info.equals("-1"))
                    {
                        holder.m_receive_time.setVisibility(View.GONE);
                        holder.m_receiver.setText("暂无物流信息");
                        holder.m_status.setVisibility(View.INVISIBLE);
                    }else{
                        Logistics logisitics = (Logistics) info;
                        String status=null;

                        List<Logistics.DataBean> list = null;
                        // If reading the data list throws, an empty list takes its place, and the
                        // code then follows the no-entries path below.
                        try {
                            list=logisitics.getData();
                        }catch (Exception e)
                        {
                            list=new ArrayList<Logistics.DataBean>();
                        }
                        // Only the first entry's text and time are shown; the state is taken from
                        // the response only when at least one entry exists.
                        if(list.size()>0)
                        {
                            holder.m_receive_time.setVisibility(View.VISIBLE);
                            holder.m_status.setVisibility(View.VISIBLE);
                            holder.m_receiver.setText(list.get(0).getContext());
                            holder.m_receive_time.setText(list.get(0).getTime());
                            status=logisitics.getState();

                        }else
                        {
                            // Having no entries forces status "-1", which matches none of the
                            // codes below and so hides the status view.
                            status="-1";
                        }
                        // Codes "0" to "6" each pick a fixed status label; any other value hides
                        // the status view but leaves it in the layout.
                        if(status.equals("0"))
                        {
                            holder.m_status.setText("在途中");
                        }else if(status.equals("1"))
                        {
                            holder.m_status.setText("已揽件");
                        }else if(status.equals("2"))
                        {
                            holder.m_status.setText("疑难");
                        }else if(status.equals("3"))
                        {
                            holder.m_status.setText("已签收");
                        }
                        else if(status.equals("4"))
                        {
                            holder.m_status.setText("退签");
                        }
                        else if(status.equals("5"))
                        {
                            holder.m_status.setText("派件中");
                        }
                        else if(status.equals("6"))
                        {
                            holder.m_status.setText("已退回");
                        }
                        else
                        {holder.m_status.setVisibility(View.INVISIBLE);
                        }
                    }

                }


            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String errorInfo, int errorCode) {
                // A failed request only shows the error text as a short toast; the header keeps
                // its earlier content.
                Toast.makeText(mContext,errorInfo,Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    public int getItemCount() {
        // Adds two rows to the goods count, one for the header and one for the footer; for
        // example, 3 goods give 5 rows.
        return mData==null?0:mData.getGoods_list().size()+2;
    }
    @Override
    public int getItemViewType(int position) {
        // With 3 goods, position 0 is the header, position 4 (size + 1) is the footer, and
        // positions 1 to 3 are goods rows.
        if (position == 0){
            return TYPE_HEADER;
        }else if (position == mData.getGoods_list().size()+1){
            return TYPE_BOTTOM;
        }else {
            return TYPE_GOODS;
        }
    }
    /**
     * Looks up the header's views once per inflated view so that binding can reuse them; the
     * logistics callbacks write into these fields.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder{
        TextView my_address;
        LinearLayout m_ll_wl;
        TextView my_name;
        TextView m_send_place;
        LinearLayout m_wuliu;
        TextView m_receiver,m_receive_time,m_status;
        public TitleViewHolder(View itemView) {
            super(itemView);
            m_status=(TextView)itemView.findViewById(R.id.m_status);
            m_send_place=(TextView)itemView.findViewById(R.id.m_send_place);
            m_receiver=(TextView)itemView.findViewById(R.id.m_receiver);
            m_receive_time=(TextView)itemView.findViewById(R.id.m_receive_time);
            my_address = itemView.findViewById(R.id.my_address);
            my_name = itemView.findViewById(R.id.my_name);
            m_ll_wl=(LinearLayout)itemView.findViewById(R.id.m_ll_wl);
            m_wuliu=(LinearLayout)itemView.findViewById(R.id.m_wuliu);
        }
    }

    /**
     * Holds the views of one goods row, filled by initGoodsData.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder{
        TextView m_user_prive;
        TextView m_goods_info;
        TextView m_num;
        TextView m_jp_prive;
        ImageView m_icon;
        public InfoViewHolder(View itemView) {
            super(itemView);
            m_user_prive=itemView.findViewById(R.id.m_user_prive);
            m_goods_info=itemView.findViewById(R.id.m_goods_info);
            m_num=itemView.findViewById(R.id.m_num);
            m_jp_prive=itemView.findViewById(R.id.m_jp_prive);
            m_icon=itemView.findViewById(R.id.m_icon);
        }
    }

    /**
     * Holds the footer's amount views and the row that takes taps.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder{
        TextView m_total,m_real_price,m_rmb_sf,m_fare,m_gain,m_integral,m_time;
        LinearLayout m_touch_seller;
        public BottomViewHolder(View itemView) {
            super(itemView);
            m_integral=(TextView)itemView.findViewById(R.id.m_integral);
            m_fare=(TextView)itemView.findViewById(R.id.m_fare);
            m_total=(TextView)itemView.findViewById(R.id.m_total);
            m_real_price=(TextView)itemView.findViewById(R.id.m_real_price);
            m_gain=(TextView)itemView.findViewById(R.id.m_gain);
            m_rmb_sf=(TextView)itemView.findViewById(R.id.m_rmb_sf);
            m_time=(TextView)itemView.findViewById(R.id.m_time);
            m_touch_seller=(LinearLayout)itemView.findViewById(R.id.m_touch_seller);
        }
    }
}
