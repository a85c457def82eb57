/*
 * Lets the user pick one of three delivery-time options and returns the label shown in
 * mGoodsReceipt to the caller. The three CheckBoxes are kept exclusive by hand: clicking one
 * unchecks the other two and sets the matching label. Closing sends that label back with
 * RESULT_OK.
 */
package com.dorromex.jjfans.ui.mine.money;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;

public class DeliveryTimeActivity extends BaseActivity {

    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;
    @BindView(R.id.m_check_unlimited)
    CheckBox mCheckUnlimited;
    @BindView(R.id.m_check_work)
    CheckBox mCheckWork;
    @BindView(R.id.m_check_festival)
    CheckBox mCheckFestival;
    @BindView(R.id.m_goods_receipt)
    TextView mGoodsReceipt;
    @BindView(R.id.m_close)
    Button mClose;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_delivery_time);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // Removing the decor view's padding and using FILL_PARENT width lets the content span the
        // screen edge to edge, while the height wraps the content.
        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

    }



    @OnClick({R.id.m_check_unlimited, R.id.m_check_work, R.id.m_check_festival,R.id.m_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // CheckBox toggles itself before this handler runs, so clicking an already checked box
            // unchecks it but still sets its label; the result can then name a choice with no box
            // ticked.
            case R.id.m_check_unlimited:
                mGoodsReceipt.setText("收货时间不限");
                mCheckFestival.setChecked(false);
                mCheckWork.setChecked(false);
                break;
            case R.id.m_check_work:
                mGoodsReceipt.setText("仅周一至周五");
                mCheckUnlimited.setChecked(false);
                mCheckFestival.setChecked(false);
                break;
            case R.id.m_check_festival:
                mGoodsReceipt.setText("仅双休日/节假日收货");
                mCheckUnlimited.setChecked(false);
                mCheckWork.setChecked(false);
                break;
            // Returns whatever the label currently reads, which is its layout default if no box
            // was clicked, under the extra "goodsReceipt".
            case R.id.m_close:
                Intent intent = new Intent();
                String goodsReceipt = mGoodsReceipt.getText().toString().trim();
                intent.putExtra("goodsReceipt", goodsReceipt);
                setResult(Activity.RESULT_OK, intent);
                finish();

        }
    }
}
