/*
 * Binds each MyPointsBean to a mypoints_item row, showing its date, title and signed points
 * change.
 */
package com.dorromex.jjfans.ui.mine.mypoints;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.util.currency.TimeUtils;

import java.util.List;

/**
 * 我的积分适配器
 */
public class MyPointsAdapter extends BaseQuickAdapter<MyPointsBean,BaseViewHolder>{


    public MyPointsAdapter(List<MyPointsBean> data) {
        super(R.layout.mypoints_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPointsBean item) {

        // add_time is multiplied by 1000, so it is read as seconds, and only the first ten
        // characters of the formatted time are shown.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getAdd_time()*1000).substring(0,10))
        .setText(R.id.tv_title,item.getTitle());
        // Status 1 gets a + prefix and status 2 a - prefix; any other status leaves tv_points
        // untouched.
        if(item.getStatus()==1){
            helper.setText(R.id.tv_points,"+"+item.getInc_integral());
        }else if(item.getStatus()==2){
            helper.setText(R.id.tv_points,"-"+item.getInc_integral());
        }
    }

}
