/*
 * Binds each follower row: a circular avatar loaded from the item's image path joined onto a fixed
 * host, plus the name and time text exactly as the server sends them.
 */
package com.dorromex.jjfans.ui.mine.mynews.attention;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.util.XImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttentionAdapter extends BaseQuickAdapter<AttentionBean, BaseViewHolder> {

    public AttentionAdapter(List<AttentionBean> data) {
        super(R.layout.attention_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean item) {
        // The cast needs R.id.imageview in attention_item to be a CircleImageView, or a
        // ClassCastException is thrown.
        XImage.loadImage((CircleImageView) helper.getView(R.id.imageview), "http://jj.example/" + item.getImage());
        helper.setText(R.id.name, item.getName()).setText(R.id.time, item.getTime());
    }
}
