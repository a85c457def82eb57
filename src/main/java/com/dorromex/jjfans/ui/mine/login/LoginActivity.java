/*
 * Login screen offering account-and-password login plus Sina Weibo, WeChat and QQ sign-in through
 * ShareSDK. Password login hands the trimmed input to LoginPresenter, which stores the session and
 * calls toMain. Third-party login runs in steps. A platform icon calls authorize, and the ShareSDK
 * listener callbacks package the outcome into a Message for handleMessage. On success,
 * handleMessage reads the platform's stored profile and calls thirdPartyLogin on the presenter.
 * The server reply comes back through refreshThrid, which saves the session in preferences and
 * opens MainActivity. The loading dialog is shown in authorize and hidden at the start of
 * handleMessage.
 */
package com.dorromex.jjfans.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.mine.login.findpwd.FindPwdActivity;
import com.dorromex.jjfans.ui.mine.login.register.RegisterActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.mob.tools.utils.UIHandler;
import com.tencent.connect.UserInfo;

import java.util.HashMap;

/**
 * 登录界面
 **/
public class LoginActivity extends BaseActivity implements LoginContract.View, PlatformActionListener, Handler.Callback {

    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_find_pwd)
    TextView tvFindPwd;
    @BindView(R.id.tv_registe)
    TextView tvRegiste;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnLeft)
    ImageView ivLeft;
    LoginContract.Presenter presenter;
    //授权回调
    private static final int MSG_ACTION_CCALLBACK = 0;
    /**
     * Hold the last values read from the account and password fields; both are refilled on each
     * login tap.
     */
    String phone = "", password = "";
    private UserInfo mUserInfo;
    /**
     * Set to this activity in loadViewLayout and used as the preferences context in refreshThrid;
     * the presenter is built from the inherited ctx instead.
     */
    Context context;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The presenter must be attached before any click, since login and thirdPartyLogin call
        // back into this view.
        presenter = new LoginPresenter(ctx);
        presenter.attachView(this);
        tvTitle.setText("登录");
        context = this;
        // The back arrow is made visible here; its click is routed to onBackPressed.
        ivLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void toMain() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen by default; MainActivity is then started, so leaving login by
        // back lands on the main screen.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void findPassword() {
        Intent intent = new Intent(getApplicationContext(), FindPwdActivity.class);
        startActivity(intent);
    }

    @Override
    public void toRegister() {
        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void toSinaLogin() {
        // Each of the three platform methods fetches its ShareSDK platform, registers this
        // activity as the listener for the callbacks below, and passes a type code to authorize: 1
        // for Sina Weibo, 2 for WeChat, 3 for QQ.
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        sina.setPlatformActionListener(this);
        sina.SSOSetting(false);
        authorize(sina, 1);
    }


    @Override
    public void toWeChatLogin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.SSOSetting(false);
        authorize(wechat, 2);
    }

    @Override
    public void toQqLogin() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.SSOSetting(false);
        authorize(qq, 3);

    }

    @Override
    public void refreshThrid(ThridUserInfo thridUserInfo) {

        Log.e("三方登录返回值", "thridUserInfo" + thridUserInfo.getId());

        // Status 0 means the server has disabled the account, so nothing is stored; any other
        // status is treated as success.
        if (thridUserInfo.getStatus() == 0) {
            ToastUtils.showShortToast("当前账户存在异常，已被禁用");
        } else {
            // Unlike password login, this path stores no phone, email, ari_type or
            // generateQuestions, and takes "token" from the shop token; "key" is what
            // FeedBackActivity later sends with feedback.
            PreferencesUtils.putString(context, "key", thridUserInfo.getKey());
            PreferencesUtils.putString(context, "id", thridUserInfo.getId());
            PreferencesUtils.putInt(context, "is_comment", thridUserInfo.getIs_comment());
            PreferencesUtils.putString(context, "nick_name", thridUserInfo.getNick_name());
            PreferencesUtils.putString(context, "birthday", thridUserInfo.getBirthday());
            PreferencesUtils.putInt(context, "sex", thridUserInfo.getSex());
            PreferencesUtils.putString(context, "photo_path", thridUserInfo.getPhoto_path());
            PreferencesUtils.putString(context, "address", thridUserInfo.getAddress());
            PreferencesUtils.putString(context, "token", thridUserInfo.getShop_token());
            toMain();
        }

    }

    @OnClick({R.id.btn_login, R.id.tv_find_pwd, R.id.tv_registe, R.id.iv_sina, R.id.iv_wxlogin, R.id.iv_qqlogin, R.id.btnLeft})
    public void onViewClicked(View view) {
        // Each click id is routed to one action; the back arrow goes through onBackPressed so it
        // behaves like the system back key.
        switch (view.getId()) {
            case R.id.btn_login:
                phone = editAccount.getText().toString().trim();
                password = editPassword.getText().toString().trim();
                presenter.login(phone, password);
                break;
            case R.id.tv_find_pwd:
                findPassword();
                break;
            case R.id.tv_registe:
                toRegister();
                break;
            case R.id.iv_sina:
                toSinaLogin();
                break;
            case R.id.iv_wxlogin:
                toWeChatLogin();
                break;
            case R.id.iv_qqlogin:
                toQqLogin();
                break;
            case R.id.btnLeft:
                onBackPressed();
                break;
        }
    }

    /**
     * type selects the dialog text and shows the loading dialog; any other value skips both and
     * only starts the request. Example: toQqLogin passes 3, so the dialog shows the opening_qq
     * string.
     */
    private void authorize(Platform plat, int type) {
        switch (type) {
            case 1:
                setDialog(getString(R.string.opening_blog));
                showLoading();
                break;
            case 2:
                setDialog(getString(R.string.opening_wechat));
                showLoading();
                break;
            case 3:
                setDialog(getString(R.string.opening_qq));
                showLoading();
                break;
        }
        // showUser with null asks the platform for the current user's profile; the outcome arrives
        // at onComplete, onError or onCancel.
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform plat, int action,
                              HashMap<String, Object> res) {
        // All three listener callbacks build the same kind of Message. what is the callback
        // constant; arg1 is the outcome code that handleMessage switches on (1 success, 2 error, 3
        // cancel); obj carries the platform or the error. UIHandler passes it to handleMessage on
        // this activity, where the toasts and view calls run.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = android.R.attr.action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = android.R.attr.action;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden first for every outcome; on success the presenter shows it again for
        // the server request.
        hideLoading();
        switch (msg.arg1) {
            case 1: {
                // 成功
                Toast.makeText(this, "授权登陆成功", Toast.LENGTH_SHORT).show();
                Platform platform = (Platform) msg.obj;
                PlatformDb platDB = platform.getDb();
                // The branch is chosen by platform name; the three branches read the same
                // PlatformDb fields and differ only in how gender is checked.
                if (platform.getName().equals(Wechat.NAME)) {
                    String token = platDB.getToken();
                    String userId = platform.getDb().getUserId();
                    String userName = platform.getDb().getUserName();
                    String userIcon = platform.getDb().getUserIcon();
                    String userGender = platform.getDb().getUserGender();
                    // Gender maps to sex as "m" to 1, "f" to 2 and anything else to 0; a null
                    // gender throws inside the try, is swallowed, and leaves 0.
                    int sex = 0;
                    try {
                        if (userGender.equals("m")) {
                            sex = 1;

                        } else if (userGender.equals("f")) {
                            sex = 2;
                        }
                    } catch (Exception e) {

                    }
                    // The token is logged only as *** or null, so its value stays out of the log.
                    Log.i("UserInfo：", "用户信息为token"
                            + (token != null ? "***" : "null") + "userId" + userId + "用户名：" + userName + "头像" + userIcon + "  性别：" + sex);
                    // The platform user id is sent as the openid, and address is always empty on
                    // this path.
                    presenter.thirdPartyLogin(userId, userIcon, sex, userName, "");
                } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    String token = platDB.getToken();
                    String userId = platform.getDb().getUserId();
                    String userName = platform.getDb().getUserName();
                    String userIcon = platform.getDb().getUserIcon();
                    String userGender = platform.getDb().getUserGender();
                    int sex = 0;
                    try {
                        if (userGender.equals("m")) {
                            sex = 1;

                        } else if (userGender.equals("f")) {
                            sex = 2;
                        }
                    } catch (Exception e) {

                    }
                    Log.i("UserInfo：", "用户信息为token"
                            + (token != null ? "***" : "null") + "userId" + userId + "用户名：" + userName + "头像" + userIcon + "  性别：" + sex);
                    presenter.thirdPartyLogin(userId, userIcon, sex, userName, "");
                } else if (platform.getName().equals(QQ.NAME)) {
                    String token = platDB.getToken();
                    String userId = platform.getDb().getUserId();
                    String userName = platform.getDb().getUserName();
                    String userIcon = platform.getDb().getUserIcon();
                    String userGender = platform.getDb().getUserGender();
                    int sex = 0;
                    // The literal is on the left here, so a null gender falls through to 0 without
                    // an exception.
                    if ("m".equals(userGender)) {
                        sex = 1;

                    } else if ("f".equals(userGender)) {
                        sex = 2;
                    }
                    Log.i("UserInfo：", "用户信息为token"
                            + (token != null ? "***" : "null") + "userId" + userId + "用户名：" + userName + "头像" + userIcon + "  性别：" + sex);

                    presenter.thirdPartyLogin(userId, userIcon, sex, userName, "");
                }
                Log.i("授权成功后:", platform.toString() + "arg2" + msg.arg2 + "DB：" + platform.getDb().toString());


            }
            break;
            case 2: {
                // 失败
                Toast.makeText(this, "授权登陆失败", Toast.LENGTH_SHORT).show();

            }
            break;
            case 3: {
                // 取消
                Toast.makeText(this, "授权登陆取消", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        // Returning false reports the message as not consumed by this callback.
        return false;
    }


}
