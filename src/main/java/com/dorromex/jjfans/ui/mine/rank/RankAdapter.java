/*
 * Binds leaderboard rows, showing rank, avatar, nickname, count and an icon chosen by the board's
 * type.
 */
package com.dorromex.jjfans.ui.mine.rank;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.util.XImage;

import java.util.List;

/**
 * 用于设置排行榜的样式
 */
public class RankAdapter extends BaseQuickAdapter<RankBean, BaseViewHolder> {
    Context context;
    /**
     * Set once in the constructor and used for every row: 1 shows the comment icon, 2 share, 3
     * points, and any other value the jj icon.
     */
    int type;
    public RankAdapter(Context context, List<RankBean> data, int type) {
        super(R.layout.item_rank, data);
        this.context = context;
        this.type = type;
    }

    /**
     * The rank text is NO. followed by getList, so a value of 3 shows NO.3; the avatar URL is the
     * uploads base path with photo_path appended.
     */
    @Override
    protected void convert(BaseViewHolder helper, RankBean item) {
        //每个item里面设置
        //序号
        helper.setText(R.id.txt_rank,"NO."+item.getList());
        //头像
        XImage.loadImageAvatar((ImageView) helper.getView(R.id.img_head), "http://app.example/Uploads/" + item.getPhoto_path());
        //姓名
        helper.setText(R.id.txt_name, item.getNick_name())
                .setText(R.id.txt_number, item.getNum());
        //图片
        if (type == 1) {//评论
            helper.setImageResource(R.id.img_type, R.mipmap.rank_comment);

        } else if (type == 2) {//分享
            helper.setImageResource(R.id.img_type, R.mipmap.rank_share);
        } else if (type == 3) {//积分
            helper.setImageResource(R.id.img_type, R.mipmap.rank_integral);
        }else {
            helper.setImageResource(R.id.img_type, R.mipmap.rank_jj);
        }


    }

}
