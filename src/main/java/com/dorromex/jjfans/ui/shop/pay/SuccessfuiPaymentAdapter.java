/*
 * Lays out the payment-success screen as a fixed three-row list: a header row, a laud row, and a
 * goods row that nests a two-column product grid. getItemViewType picks the row type from the
 * position, and onCreateViewHolder inflates the matching layout. Only the goods row takes data,
 * handing the list given to setData to PaySuccessAdapter.
 */
package com.dorromex.jjfans.ui.shop.pay;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.shopbean.HomeDeatilInterfixBean;

import java.util.ArrayList;
import java.util.List;

public class SuccessfuiPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These row-type codes are returned by getItemViewType and switched on in onCreateViewHolder,
     * so they must stay distinct.
     */
    private static final int TYPE_HEADER = 0;
    private static final int GOODS_INFO = 1;
    private static final int TYPE_LAUD = 2;
    private Activity mContext;
    /**
     * Starts as an empty list, so the goods grid can bind before setData is ever called.
     */
    private List<HomeDeatilInterfixBean> mData = new ArrayList<>();


    public SuccessfuiPaymentAdapter(SuccessfulPaymentActivity successfulPaymentActivity) {
        mContext = successfulPaymentActivity;
    }

    /**
     * Keeps the caller's list itself, not a copy, then redraws all three rows so the goods grid
     * rebinds with the new list.
     */
    public void setData(List<HomeDeatilInterfixBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place without notifying, so visible rows change only on a later
     * refresh. After setData, the list emptied here is the caller's own.
     */
    public void clearData() {
        mData.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.tittle_pay_item, parent, false);
            holder = new TittleViewHolder(v);
        } else if (viewType == GOODS_INFO) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.info_pay_item, parent, false);
            holder = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.laud_pay_item, parent, false);
            holder = new LaudViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only the goods row is bound; the header and laud rows show their layouts as inflated.
        // Each bind builds a fresh grid adapter and a two-span vertical StaggeredGridLayoutManager.
        if (!(holder instanceof TittleViewHolder) && !(holder instanceof LaudViewHolder)) {
            ((ViewHolder) holder).mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            // mContext is the SuccessfulPaymentActivity passed to this adapter's constructor,
            // which the grid adapter's constructor casts back to that type.
            PaySuccessAdapter adapter = new PaySuccessAdapter(mContext);
            adapter.setData(mData);
            ((ViewHolder) holder).mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, position 2 the goods grid, and position 1 falls through to the
        // laud row, so the rows appear as header, laud, goods.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 2) {
            return GOODS_INFO;
        }
        return TYPE_LAUD;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at three rows whatever the data holds; an empty list still shows the
        // goods row, holding an empty grid.
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.m_recyclerview);
        }
    }

    /**
     * Holds the header row; onBindViewHolder tells it apart from the goods row with instanceof.
     */
    public class TittleViewHolder extends RecyclerView.ViewHolder {
        TextView m_integral;

        public TittleViewHolder(View itemView) {
            super(itemView);
            m_integral = (TextView) itemView.findViewById(R.id.m_integral);
        }
    }

    public class LaudViewHolder extends RecyclerView.ViewHolder {
        TextView m_integral;

        public LaudViewHolder(View itemView) {
            super(itemView);
            m_integral = (TextView) itemView.findViewById(R.id.m_integral);
        }
    }
}
