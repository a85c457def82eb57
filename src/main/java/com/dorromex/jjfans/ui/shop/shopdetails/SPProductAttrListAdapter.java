/*
 * Shows a list of SPProductAttribute as rows of the stock one-line list item, each reading the
 * attribute name, a colon and a space, then the value. setData only swaps the list reference, so a
 * list already on screen redraws only after notifyDataSetChanged.
 */
package com.dorromex.jjfans.ui.shop.shopdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorromex.jjfans.ui.shopneed.shopbean.SPProductAttribute;

import java.util.List;

/**
 * A product's attributes, one "name: value" row each.
 */
public class SPProductAttrListAdapter extends BaseAdapter {

    private final Context mContext;
    private List<SPProductAttribute> mAttrs;

    public SPProductAttrListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SPProductAttribute> attrs) {
        mAttrs = attrs;
    }

    @Override
    public int getCount() {
        // Before setData, or after it gets null, there are no rows.
        return mAttrs == null ? 0 : mAttrs.size();
    }

    @Override
    public Object getItem(int position) {
        return mAttrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are only given new text; the cast to TextView holds because the root of
        // simple_list_item_1 is a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // E.g. name "Color" and value "Red" show "Color: Red".
        SPProductAttribute attr = mAttrs.get(position);
        ((TextView) convertView).setText(attr.getAttr_name() + ": " + attr.getAttr_value());
        return convertView;
    }
}
