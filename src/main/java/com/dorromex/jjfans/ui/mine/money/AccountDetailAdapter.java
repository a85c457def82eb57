/*
 * Binds balance-change records to rows of account_item_detail, showing each record's description,
 * resulting balance, time and change amount, with the amount coloured by its sign. Rows accumulate
 * in mData across calls to setData until clearData empties them.
 */
package com.dorromex.jjfans.ui.mine.money;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorromex.jjfans.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders OutRecord rows. setData adds a page after the rows already shown.
 */
public class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailAdapter.ViewHolder> {
    /**
     * setData copies elements into this list, so later changes to the caller's list do not reach
     * the adapter.
     */
    List<OutRecord> mData = new ArrayList<>();

    private Activity mContext;

    public AccountDetailAdapter(AccountDetailActivity accountDetailActivity) {
        mContext=accountDetailActivity;
    }
    @Override
    public AccountDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.account_item_detail, parent, false);
        return new AccountDetailAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OutRecord record = mData.get(position);
        // The "" + concatenation turns a null field into the text "null" instead of throwing.
        holder.tv_type.setText("" + record.getDesc());
        holder.tv_cash.setText("" + record.getNow_money());
        holder.tv_fangshi.setTextColor(Color.parseColor("#ef0049"));
        holder.tv_fangshi.setText("" + record.getUser_money());
        holder.tv_time.setText("时间:"+record.getChange_time());
        // The sign is decided by a "-" anywhere in the string form: 12.5 shows "+12.5" in #ef0049
        // and -3 shows "-3" in #aeaeae, while 0 and a null value (shown as "null") both get a "+"
        // prefix.
        if (("" + record.getUser_money()).indexOf("-") == -1) {
            //没有-符号
            holder.tv_fangshi.setTextColor(Color.parseColor("#ef0049"));
            holder.tv_fangshi.setText("+" + record.getUser_money());
        } else {
            //有-符号
            holder.tv_fangshi.setTextColor(Color.parseColor("#aeaeae"));
            holder.tv_fangshi.setText("" + record.getUser_money());
        }
    }

    /**
     * Clears in place without notifying, so callers must redraw.
     */
    public void clearData() {
        mData.clear();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<OutRecord> data) {
        // Notifying the whole data set after appending keeps the RecyclerView in step; an empty
        // list still triggers a redraw, and a null list throws from addAll.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;

        TextView tv_fangshi;

        TextView tv_type;

        TextView tv_cash;
        /**
         * Looks up the four TextViews once per holder, so binding does no view searches.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_fangshi = (TextView) itemView.findViewById(R.id.tv_fangshi);
            tv_type=(TextView) itemView.findViewById(R.id.tv_type);
            tv_cash=(TextView) itemView.findViewById(R.id.tv_cash);

        }

    }
}
