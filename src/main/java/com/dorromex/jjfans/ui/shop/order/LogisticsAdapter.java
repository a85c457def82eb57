/*
 * Adapts a list of Logistics.DataBean tracking entries to ListView rows, each showing the entry's
 * text and time beside a timeline marker. LogisticsActivity calls setData with each response,
 * which replaces the list and triggers a redraw; until then the count is 0. The first row gets a
 * different pair of marker drawables from every later row.
 */
package com.dorromex.jjfans.ui.shop.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.shopbean.Logistics;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * Holds the caller's list by reference rather than a copy; it stays null until setData runs.
     */
    private List<Logistics.DataBean> mData;

    public LogisticsAdapter(Activity context) {
        this.mContext = context;
    }

    public void setData(List<Logistics.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        // A null or empty list gives null; otherwise i must lie between 0 and size-1, or List.get
        // throws.
        return (mData == null || mData.size() <= 0) ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // every row is inflated anew; recycled views are not reused
        if (true) {
            holder = new ViewHolder();
            // Because the parent is null, the ListView is not used to resolve the row root's
            // layout params from the XML.
            convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.adapter_logistics, null);
            holder.tv_content = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.m_icon = (TextView) convertView.findViewById(R.id.m_icon);
            holder.m_icon_ll = (LinearLayout) convertView.findViewById(R.id.m_icon_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Logistics.DataBean entity = mData.get(position);
        // Position 0 is the first entry in the list the response returned, and it gets the
        // highlighted marker. For example, three entries show one highlighted row followed by two
        // plain ones.
        if (position == 0) {
            holder.m_icon.setBackgroundResource(R.drawable.yuan);
            holder.m_icon_ll.setBackgroundResource(R.drawable.yuan2);
        } else {
            holder.m_icon.setBackgroundResource(R.drawable.yuan4);
            holder.m_icon_ll.setBackgroundResource(R.drawable.yuan3);
        }
        if (entity != null) {
            holder.tv_content.setText(entity.getContext());
            holder.tv_time.setText(entity.getTime());
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_content;
        TextView tv_time;
        TextView m_icon;
        LinearLayout m_icon_ll;
    }

}
