/*
 * Feeds a list view with consignee addresses: setData supplies the list, and getView fills a
 * recycled row with name, mobile, address and default state. Clicks on a row's edit text or
 * default button come back to the adapter itself. getView stores the row's position in the clicked
 * view's tag, and onClick reads it back to pick the address and pass it to an AddressListListener.
 * Until setData receives a non-null list, the adapter reports zero rows.
 */
package com.dorromex.jjfans.ui.shop.address;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPConsigneeAddress;

import java.util.List;

public class SPAddressListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;

    private List<SPConsigneeAddress> mConsignees;

    private AddressListListener mAddressListListener;

    public SPAddressListAdapter(Context context, AddressListListener addressListListener) {
        mContext = context;
        mAddressListListener = addressListListener;
    }

    /**
     * A null argument is ignored, so the old list stays and no refresh happens. The list is kept
     * by reference, so outside changes appear only after another notifyDataSetChanged.
     */
    public void setData(List<SPConsigneeAddress> consignees) {
        if (consignees != null) {
            mConsignees = consignees;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        // Returning 0 with no data means getView is never asked for a row while mConsignees is
        // null.
        return mConsignees == null ? 0 : mConsignees.size();
    }

    @Override
    public Object getItem(int position) {
        return mConsignees == null ? null : mConsignees.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Gives -1 when no data is set; otherwise the row id is the address's id converted to a
        // long.
        return mConsignees == null ? -1 : Long.valueOf(mConsignees.get(position).getAddress_id());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is built only when there is nothing to recycle. Its ViewHolder is stored in the
        // tag so that reused rows skip the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.person_address_list_item, parent, false);
            holder = new ViewHolder();
            holder.consigneeTxtv = (TextView) convertView.findViewById(R.id.address_consignee_txtv);
            holder.mobileTxtv = (TextView) convertView.findViewById(R.id.address_mobile_txtv);
            holder.address_edit_txtv= (TextView) convertView.findViewById(R.id.address_edit_txtv);
            holder.addressTxtv = (TextView) convertView.findViewById(R.id.address_detail_txtv);
            holder.address_default_txtv= (TextView) convertView.findViewById(R.id.address_default_txtv);
            holder.setDefaultBtn = (ImageView) convertView.findViewById(R.id.address_setdefault_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners and position tags are reset on every call, not only at inflation. For example,
        // a row built for position 0 and reused for position 7 must report 7 when clicked.
        holder.address_edit_txtv.setOnClickListener(this);
        holder.address_edit_txtv.setTag(position);
        holder.setDefaultBtn.setOnClickListener(this);
        holder.setDefaultBtn.setTag(position);
        SPConsigneeAddress consignee = mConsignees.get(position);
        holder.consigneeTxtv.setText(consignee.getConsignee());
        holder.mobileTxtv.setText(consignee.getMobile());
        holder.addressTxtv.setText(consignee.getAddress());
        //0 不是默认地址  1 是默认地址
        if ("1".equals(consignee.getIs_default())) {
            holder.setDefaultBtn.setImageResource(R.drawable.icon_checked);
            holder.address_default_txtv.setText("默认地址");
            holder.address_default_txtv.setTextColor(Color.parseColor("#FF4040"));
        } else {
            holder.setDefaultBtn.setImageResource(R.drawable.icon_checkno);
            holder.address_default_txtv.setText("设为默认");
            holder.address_default_txtv.setTextColor(Color.parseColor("#000000"));
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer position set in getView, and toString followed by
        // Integer.valueOf turns it back into an index.
        int index = Integer.valueOf(v.getTag().toString());
        SPConsigneeAddress consignee = mConsignees.get(index);
        // Clicks on any other id are ignored. If no listener was given, clicks do nothing.
        switch (v.getId()) {
            case R.id.address_setdefault_btn:
                if (mAddressListListener != null) {
                    mAddressListListener.onItemSetDefault(consignee);
                }
                break;
            case R.id.address_edit_txtv:
                if (mAddressListListener != null) {
                    mAddressListListener.onItemEdit(consignee);
                }
                break;
            default:
                break;
        }

    }

    class ViewHolder {
        TextView consigneeTxtv;
        TextView mobileTxtv;
        ImageView setDefaultBtn;
        TextView addressTxtv;
        TextView address_default_txtv;
        TextView address_edit_txtv;
    }

    /**
     * Lets the hosting screen handle row actions. It receives the address object itself, not its
     * position.
     */
    public interface AddressListListener {
        // 修改地址
        void onItemEdit(SPConsigneeAddress address);

        // 设置默认地址
        void onItemSetDefault(SPConsigneeAddress address);

    }
}
