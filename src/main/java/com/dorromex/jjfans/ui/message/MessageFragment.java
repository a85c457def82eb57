/*
 * Message tab that shows the user's name, avatar and points and offers the bottle actions: my
 * bottles, rank list, rules page, guide, throw and pick. Picking plays a gif and disables the pick
 * button, waits 2 s on a background thread, hides the gifs on the UI thread and then calls
 * presenter.bottle(). The presenter answers with refresh, which opens GetBottleActivity, or with
 * noBottle or onNetError, which turn the button back on. Points are loaded by getMyIntegral on
 * every resume and each time MainActivity selects tab 1. A successful throw returns through
 * onActivityResult and plays a second gif for 2 s.
 */
package com.dorromex.jjfans.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseFragment;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.message.getbottle.Bottle;
import com.dorromex.jjfans.ui.message.getbottle.GetBottleActivity;
import com.dorromex.jjfans.ui.message.release.ReleasePhotoActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.mine.mybottle.AllBottleActivity;
import com.dorromex.jjfans.ui.mine.rank.RankActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.XImage;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.dorromex.jjfans.widget.WebViewActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment implements MessageContract.View {
    /**
     * Request code for ReleasePhotoActivity; onActivityResult matches it.
     */
    private static final int ReleaseJJ = 1;//扔瓶子
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.img_throw)
    ImageView imgThrow;
    @BindView(R.id.gif_lpz)
    ImageView gifLpz;
    @BindView(R.id.gif_rpz)
    ImageView gifRpz;
    @BindView(R.id.img_jian)
    ImageView img_jian;
    @BindView(R.id.tv_my_pz)
    TextView tvMyPz;
  @BindView(R.id.img_dh)
    ImageView imgDh;
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    /**
     * Created and attached in getLayout and detached in onDestroyView. After the view is gone, the
     * presenter's null checks drop late responses.
     */
    MessageContract.Presenter presenter;
    @BindView(R.id.img_ranklist)
    ImageView imgRankList;
    @BindView(R.id.img_rule)
    ImageView imgRule;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    Unbinder unbinder;
    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {
        // Turns the pick button back on so the user can retry. The presenter calls this on an HTTP
        // error or an unparsable response.
        img_jian.setClickable(true);
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_message, null);
        // Views are bound before anything touches them, and the presenter is attached before any
        // click can reach it.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new MessagePresenter(context);
        presenter.attachView(this);
        tvTitle.setText("瓶中信");
        img_jian.setClickable(true);
        btnEdit.setVisibility(View.GONE);
        btnLeft.setVisibility(View.GONE);
        Glide.with(getActivity()).load(R.mipmap.dh).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgDh);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching before unbinding keeps late presenter callbacks from reaching views that have
        // been unbound.
        presenter.detachView();
        unbinder.unbind();
    }

    @Override
    protected void processLogic() {

    }

    /**
     * One handler serves six views. Only the navigation cases set intent; throw uses
     * startActivityForResult and pick starts nothing, so intent stays null for those two.
     */
    @OnClick({R.id.layout_mybottle, R.id.img_ranklist, R.id.img_rule, R.id.img_throw, R.id.img_jian,R.id.tv_raiders})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_mybottle:
                intent = new Intent(getActivity(), AllBottleActivity.class);
                break;
            case R.id.img_ranklist:
                intent = new Intent(getActivity(), RankActivity.class);
                break;
            case R.id.img_rule:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "瓶中信规则");
                intent.putExtra("url", "http://app-server.example/Api/Index/stragegy");
                break;
                case R.id.tv_raiders:
                    intent = new Intent(getActivity(),GetBottleRaidersActivity.class);
                    break;
                case R.id.img_throw:
                startActivityForResult(new Intent(getActivity(), ReleasePhotoActivity.class),ReleaseJJ);
                break;
            // Picking opens no screen itself; the next screen comes from the presenter's refresh
            // callback.
            case R.id.img_jian:
                gifLpz.setVisibility(View.VISIBLE);
                // The button stays disabled until noBottle, onNetError or onResume enables it
                // again, which prevents a second pick request while one is pending.
                img_jian.setClickable(false);
                Glide.with(getActivity()).load(R.mipmap.lyl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifLpz);
                // The 2000 ms sleep runs on a separate thread, so the gif plays without blocking
                // the UI before the request is sent.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        MainActivity activitys= (MainActivity)getActivity();
                        // getActivity is null once the fragment is detached, and then no request
                        // is made.
                        if (activitys == null) return;
                        activitys.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // ButterKnife's unbind sets bound views to null, so this check
                                // skips the UI update after onDestroyView.
                                if (gifLpz == null) return;
                                gifLpz.setVisibility(View.GONE);
                                gifRpz.setVisibility(View.GONE);
                            }
                        });
                        // Called from the background thread; the result comes back later through
                        // the OkGo callback into refresh, noBottle or onNetError.
                        presenter.bottle();
                    }
                }.start();
                break;
        }
        if (intent != null) startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from GetBottleActivity lands here: the pick button is enabled again, the pick
        // gif is hidden, and name, points and avatar are reloaded from preferences and the server.
        img_jian.setClickable(true);
        gifLpz.setVisibility(View.GONE);
        tvName.setText(PreferencesUtils.getString(getActivity(),"nick_name"));
        getMyIntegral();
        try {
            // Any failure while loading the avatar is only logged, so the screen keeps working
            // without it.
            XImage.loadImageAvatar(photo, PreferencesUtils.getString(getActivity(), "photo_path"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the stored key. A status of 1 writes "data" into tvPoint as text; -1 sends the user to
     * login; other statuses change nothing. A missing "status" or "data" ends in the JSONException
     * log.
     */
    public void getMyIntegral() {
      HttpParams httpParams = new HttpParams();
        httpParams.put("key",PreferencesUtils.getString(context,"key"));
        OkGoRequest.post("https://app-server.example/Api/UsersCenter/getMyIntegral",context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("articleComment", s);
                // tvPoint is null after unbind, so a response that arrives late is ignored.
                if (tvPoint == null) return;
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("status") == 1) {
                        tvPoint.setText(json.getString("data"));
                    }else if (json.optInt("status") == -1) {
                        // The application context needs FLAG_ACTIVITY_NEW_TASK to start an
                        // activity, and CLEAR_TASK drops the current back stack so only the login
                        // screen remains.
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only RESULT_OK plays the throw gif. A cancelled release shows nothing.
            case ReleaseJJ : {//扔瓶子
                if(resultCode == Activity.RESULT_OK) {
                    gifRpz.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(R.mipmap.rpz).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifRpz);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            MainActivity activitys = (MainActivity) getActivity();
                            if (activitys == null) return;
                            activitys.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (gifLpz == null) return;
                                    gifLpz.setVisibility(View.GONE);
                                    gifRpz.setVisibility(View.GONE);
                                }
                            });
                        }
                    }.start();
                }
            }
        }
    }

    /**
     * Holds the last bottle passed to refresh.
     */
    Bottle been;
    @Override
    public void refresh(Bottle been) {
        this.been=been;
        // Passing the Bottle as the "pick_bottle" extra only compiles if Bottle is Serializable or
        // Parcelable.
        Intent intent=new Intent(getActivity(),GetBottleActivity.class);
        intent.putExtra("pick_bottle",been);
        startActivity(intent);
    }

    @Override
    public void noBottle() {
        // With no bottle to pick, the user may try again.
        img_jian.setClickable(true);
    }

}
