/*
 * Profile tab: it shows the saved user's name, signature and avatar each time it becomes visible,
 * and each tapped row opens its own screen. All the shown data comes from preferences, not the
 * network, so whatever other screens save there is what appears here.
 */
package com.dorromex.jjfans.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseFragment;
import com.dorromex.jjfans.ui.mine.feedback.FeedBackActivity;
import com.dorromex.jjfans.ui.mine.login.changepass.ChangePassActivity;
import com.dorromex.jjfans.ui.mine.login.citymanager.CityManagerActivity;
import com.dorromex.jjfans.ui.mine.mybottle.AllBottleActivity;
import com.dorromex.jjfans.ui.mine.mycomment.MyCommentActivity;
import com.dorromex.jjfans.ui.mine.mynews.MyNewsActivity;
import com.dorromex.jjfans.ui.mine.mypoints.MyPointsActivity;
import com.dorromex.jjfans.ui.mine.mywallet.MyWalletActivity;
import com.dorromex.jjfans.ui.mine.rank.RankActivity;
import com.dorromex.jjfans.ui.mine.setting.SettingActivity;
import com.dorromex.jjfans.ui.mine.sign.SignActivity;
import com.dorromex.jjfans.ui.mine.studentdata.StudentDataActivity;
import com.dorromex.jjfans.ui.mine.studentdata.modifysign.ModifySignActivity;
import com.dorromex.jjfans.ui.shop.myshop.MyShopActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.XImage;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的：头像、昵称、签名，以及个人中心各页的入口
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    @Override
    public View getLayout(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes are not applied; ButterKnife
        // binds the fields to this view.
        View rootView = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Nothing happens here because onResume and onHiddenChanged show the user data, and they also
     * cover later changes.
     */
    @Override
    protected void processLogic() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up values saved to preferences while another screen was
        // on top.
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide switching does not resume the fragment, so the data is refreshed here when
        // the tab comes back into view.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        String name = PreferencesUtils.getString(context, "nick_name");
        // An empty or missing nickname shows 未登录 instead.
        tvName.setText(TextUtils.isEmpty(name) ? "未登录" : name);
        // The signature is read from the preference key generateQuestions.
        tvSign.setText(PreferencesUtils.getString(context, "generateQuestions"));
        XImage.loadImageAvatar(photo, PreferencesUtils.getString(context, "photo_path"));
    }

    @OnClick({R.id.photo, R.id.ll_profile, R.id.tv_sign, R.id.ll_comment, R.id.ll_news, R.id.ll_points, R.id.ll_bottle,
            R.id.ll_rank, R.id.ll_sign, R.id.ll_wallet, R.id.ll_shop, R.id.ll_setting, R.id.ll_feedback,
            R.id.ll_password, R.id.ll_city})
    public void onClick(View view) {
        // Stays null for any id the switch does not list, and then nothing starts.
        Class<?> screen = null;
        switch (view.getId()) {
            case R.id.photo:
            // The avatar and the profile row open the same screen, so the 15 ids lead to 14
            // screens.
            case R.id.ll_profile:
                screen = StudentDataActivity.class;
                break;
            case R.id.tv_sign:
                screen = ModifySignActivity.class;
                break;
            case R.id.ll_comment:
                screen = MyCommentActivity.class;
                break;
            case R.id.ll_news:
                screen = MyNewsActivity.class;
                break;
            case R.id.ll_points:
                screen = MyPointsActivity.class;
                break;
            case R.id.ll_bottle:
                screen = AllBottleActivity.class;
                break;
            case R.id.ll_rank:
                screen = RankActivity.class;
                break;
            case R.id.ll_sign:
                screen = SignActivity.class;
                break;
            case R.id.ll_wallet:
                screen = MyWalletActivity.class;
                break;
            case R.id.ll_shop:
                screen = MyShopActivity.class;
                break;
            case R.id.ll_setting:
                screen = SettingActivity.class;
                break;
            case R.id.ll_feedback:
                screen = FeedBackActivity.class;
                break;
            case R.id.ll_password:
                screen = ChangePassActivity.class;
                break;
            case R.id.ll_city:
                screen = CityManagerActivity.class;
                break;
        }
        // Each screen starts from the host Activity with a plain Intent that carries no extras.
        if (screen != null) startActivity(new Intent(getActivity(), screen));
    }
}
