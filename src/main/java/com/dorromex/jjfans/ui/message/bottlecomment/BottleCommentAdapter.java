/*
 * Fills each comment row with the author's name, the text, the time and the avatar, and attaches a
 * click handler to the row. Tapping a comment whose member id matches the signed-in user's id,
 * read from preferences under "id", opens a bottom dialog. Its first action passes the comment id
 * to the hosting BottleCommentActivity for deletion. Tapping anyone else's comment does nothing.
 */
package com.dorromex.jjfans.ui.message.bottlecomment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.dialog.BottomDialog;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.XImage;

import java.util.List;

public class BottleCommentAdapter extends BaseQuickAdapter<BottleCommentBean, BaseViewHolder> {



    /**
     * Must be a BottleCommentActivity, because the delete action casts it to that type.
     */
    Context context;

    public BottleCommentAdapter(List<BottleCommentBean> data, Context context) {
        super(R.layout.item_bottlecomment, data);
        this.context = context;

    }
    BottleCommentAdapter bottleCommentAdapter;
    @Override
    protected void convert(BaseViewHolder helper, final BottleCommentBean item) {
        helper.setText(R.id.user_name, item.getNick_name()).addOnClickListener(R.id.layout_item);
        helper.setText(R.id.view_content, item.getContent()).setText(R.id.view_time, item.getAdd_time());
        XImage.loadImageAvatar((ImageView) helper.getView(R.id.user_pic), item.getPhoto_path());

        // Only the comment's own author gets the delete action
        helper.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getMember_id() must be non-null here, or equals throws before any check happens.
                if (item.getMember_id().equals(PreferencesUtils.getString(context, "id",""))){
                    BottomDialog bottomDialog = new BottomDialog(context, R.style.DialogTheme_NoTranslucentBg);
                    bottomDialog.show();
                    // Only the first action slot is labeled and handled; the other two actions and
                    // cancel do nothing.
                    bottomDialog.setTv_action0("删除");
                    bottomDialog.setActionListener(new BottomDialog.ActionListener() {
                        // Deletion goes through the activity, which adds the bottle id; the list
                        // reloads from page 1 once the server replies.
                        @Override
                        public void action0() {
                            ((BottleCommentActivity)context).delComment(item.getId());
                        }

                        @Override
                        public void action1() {

                        }

                        @Override
                        public void action2() {

                        }

                        @Override
                        public void action_cancel() {

                        }
                    });
                }

            }
        });



    }


}
