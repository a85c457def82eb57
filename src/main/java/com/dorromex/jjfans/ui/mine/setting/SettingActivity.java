/*
 * Settings screen with a push notification toggle, cache clearing and a back button. processLogic
 * reads the "ispush" preference, shows it as the button's selected state and sets the JPush
 * allowed time window to match. The click listener then flips the button, the preference and the
 * window together. The clean row asks for confirmation in a dialog before deleting application
 * data, and the back arrow closes the screen.
 */
package com.dorromex.jjfans.ui.mine.setting;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.util.DataCleanManage;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashSet;
import java.util.Set;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xxts)
    ImageView xxts;
    @BindView(R.id.mTogBtn)
    Button mTogBtn;
    @BindView(R.id.ll_clean)
    LinearLayout llClean;

    @Override
    protected void loadViewLayout() {
        // The layout must be set before ButterKnife.bind so the bound views can be found.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvTitle.setText("系统设置");
    }

    @Override
    protected void processLogic() {
        // The default of true means push is treated as on until the user turns it off.
        boolean Ispush = PreferencesUtils.getBoolean(getApplicationContext(), "ispush", true);
        if (Ispush) {
            mTogBtn.setSelected(true);
            Log.i("Ispush", "Ispush" + Ispush+"通知111");
            // Days 0 to 6 cover all seven weekdays, so the same time window applies every day.
            Set<Integer> days = new HashSet<>();
            days.add(0);
            days.add(1);
            days.add(2);
            days.add(3);
            days.add(4);
            days.add(5);
            days.add(6);
            // Enabled push gets a start hour of 0 and an end hour of 23, which covers the whole
            // day.
            JPushInterface.setPushTime(this,days,0,23);
        } else {
            mTogBtn.setSelected(false);
            Log.i("Ispush", "Ispush" + Ispush+"不通知111");
            Set<Integer> days = new HashSet<>();
            days.add(0);
            days.add(1);
            days.add(2);
            days.add(3);
            days.add(4);
            days.add(5);
            days.add(6);
            // Disabled push gets a start and end hour of 0 instead of the full-day 0 to 23 range.
            JPushInterface.setPushTime(this,days,0,0);
        }
        mTogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state decides which way to toggle. The preference is
                // written at the same time so processLogic restores the same state next time.
                if (mTogBtn.isSelected()) {
                    mTogBtn.setSelected(false);
                    PreferencesUtils.putBoolean(getApplicationContext(), "ispush", false);
                    Log.i("Ispush", "Ispush"+"取消推送");
                    Set<Integer> days = new HashSet<>();
                    days.add(0);
                    days.add(1);
                    days.add(2);
                    days.add(3);
                    days.add(4);
                    days.add(5);
                    days.add(6);
                    JPushInterface.setPushTime(getApplicationContext(),days,0,0);
                } else {
                    mTogBtn.setSelected(true);
                    PreferencesUtils.putBoolean(getApplicationContext(), "ispush", true);
                    Log.i("Ispush", "Ispush"+"推送");
                    Set<Integer> days = new HashSet<>();
                    days.add(0);
                    days.add(1);
                    days.add(2);
                    days.add(3);
                    days.add(4);
                    days.add(5);
                    days.add(6);
                    JPushInterface.setPushTime(getApplicationContext(),days,0,23);
                }
            }
        });
    }

    @OnClick({R.id.ll_clean, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clean:
                // The dialog cannot be dismissed by an outside touch or by back, so only one of
                // its two buttons closes it.
                new CircleDialog.Builder(this)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setText("确定清除缓存?")
                        .setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Any exception while clearing is caught and reported with a
                                // failure toast instead of crashing the screen.
                                try {
                                    //清除缓存
                                    DataCleanManage.cleanApplicationData(getApplicationContext());
                                    ToastUtils.showShortToastSafe("已清除缓存");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShortToastSafe("清除缓存失败");
                                }
                            }
                        })
                        .show();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
