/*
 * Renders a bottle's image list as rows of item_bottledetail. Each row loads the bean's img path
 * joined to the server base URL.
 */
package com.dorromex.jjfans.ui.message.getbottle;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.util.XImage;

import java.util.List;

public class GetBottleAdapter extends BaseQuickAdapter<Bottle.BottleImgBean,BaseViewHolder> {
    Context context;
    public GetBottleAdapter(Context context, List<Bottle.BottleImgBean> data) {
        // The list passed in becomes the adapter's data until setNewData replaces it.
        super(R.layout.item_bottledetail, data);
       this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bottle.BottleImgBean item) {
        XImage.loadImage((ImageView) helper.getView(R.id.img_itembottle),"http://bottle-api.example/"+item.getImg());
    }
}
