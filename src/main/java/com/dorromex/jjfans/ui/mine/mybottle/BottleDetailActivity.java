/*
 * Shows one bottle's details and offers actions on it; the details are fetched through
 * BottleDetailPresenter using the id passed in the "news_id" extra. loadViewLayout wires up the
 * image list, the presenter and the video player size. processLogic then starts the detail
 * request, whose answer arrives in refresh and is kept in the bottle field. Until that field is
 * set, every button except close is ignored, so later actions can rely on a bottle id. Throw-back,
 * like, complaint and share requests go to the presenter, which answers through finishActivity and
 * refreshTag; the screenshot button saves the screen as a PNG and opens sharing for it.
 */
package com.dorromex.jjfans.ui.mine.mybottle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.message.bottlecomment.BottleCommentActivity;
import com.dorromex.jjfans.ui.message.getbottle.Bottle;
import com.dorromex.jjfans.ui.message.getbottle.GetBottleAdapter;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.ShareUtils;
import com.dorromex.jjfans.util.XImage;
import com.dorromex.jjfans.util.currency.ScreenUtils;
import com.dorromex.jjfans.util.currency.SizeUtils;
import com.dorromex.jjfans.widget.CustomVideoPlayer;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BottleDetailActivity extends BaseActivity implements BottleDetailContract.View {

    /**
     * Created and attached in loadViewLayout; all server work for this screen goes through it.
     */
    BottleDetailContract.Presenter presenter;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_cancle)
    ImageView imgCancle;

    @BindView(R.id.btn_throw)
    TextView btnThrow;

    @BindView(R.id.txt_local)
    TextView txtLocal;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.layout_zan)
    RelativeLayout layout_zan;
    @BindView(R.id.tv_bottlecontent)
    TextView tv_bottlecontent;
    @BindView(R.id.tv_getintegral)
    TextView tv_getintegral;
    @BindView(R.id.recycle_bottle)
    RecyclerView recycleBottle;
    @BindView(R.id.btn_comment)
    TextView btnComment;

    /**
     * Empty list handed to GetBottleAdapter at setup; refresh later gives the adapter the bottle's
     * own image list instead.
     */
    List<Bottle.BottleImgBean> BottleImg;
    GetBottleAdapter adapter;
    /**
     * Bottle id from the "news_id" extra; it stays empty until loadViewLayout reads the intent.
     */
    String bottle_id = "";

    /**
     * Looked up by hand rather than bound, then resized in loadViewLayout to a 16:9 box.
     */
    CustomVideoPlayer videoplayer;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_bottledetail);
        ButterKnife.bind(this);
        videoplayer = (CustomVideoPlayer) findViewById( R.id.videoplayer);


        BottleImg = new ArrayList<>();
        adapter = new GetBottleAdapter(this, BottleImg);
        recycleBottle.setLayoutManager(new LinearLayoutManager(this));
        recycleBottle.setAdapter(adapter);

        presenter = new BottleDetailPresenter(this);
        presenter.attachView(this);
        bottle_id = getIntent().getStringExtra("news_id");
        // The "type" extra must be present, because equals is called on it directly. A value of
        // "1" hides the throw-back button; any other value shows it.
        if(getIntent().getStringExtra("type").equals("1")){
            btnThrow.setVisibility(View.GONE);
        }else{
            btnThrow.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams layoutParams = videoplayer.getLayoutParams();
        // Height is 9/16 of the screen width less 30dp of margin, in integer pixels. For example,
        // on a 1080px-wide screen where 30dp comes to 90px: (1080 - 90) * 9 / 16 = 556.
        layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30)) * 9 / 16;
        videoplayer.setLayoutParams(layoutParams);

    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the video library does not consume the back press itself.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Releasing every player on pause stops playback once this screen is left or covered.
        JZVideoPlayer.releaseAllVideos();
        super.onPause();
    }
    @Override
    protected void processLogic() {
        // The result arrives later in refresh; nothing here waits for it.
        presenter.bottle(bottle_id);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void refreshTag(boolean isTag) {
        // Changes the like count locally instead of fetching it again: the current text is parsed
        // and moved by one, so "12" becomes "13" when liked and "11" when unliked. The text must
        // be a plain integer. That holds once refresh has set it from getBottle_click, and clicks
        // that lead here are blocked until then.
        String zanNum = tv_zan.getText().toString();
        if (isTag) {
            iv_zan.setSelected(true);
            tv_zan.setText(String.valueOf(Integer.parseInt(zanNum) + 1));
        } else {
            iv_zan.setSelected(false);
            tv_zan.setText(String.valueOf(Integer.parseInt(zanNum) - 1));
        }
    }

    @Override
    public void refresh(Bottle been) {
        // Stored first, so that onClick stops ignoring buttons and can read the bottle id.
        bottle = been;
        // A getClick value of 1 shows the like icon selected; any other value shows it unselected.
        if (been.getClick() == 1) {
            iv_zan.setSelected(true);
        } else {
            iv_zan.setSelected(false);
        }
        tv_zan.setText(been.getBottle_click());


        // The avatar address is a fixed host joined with the bottle's photo path.
        XImage.loadImageAvatar(imgHead, "http://api.example/" + bottle.getPhoto_path());
        txtLocal.setText(bottle.getSite());
        txtName.setText(bottle.getNick_name());
        tv_getintegral.setText(been.getBottle_integral());
        tv_bottlecontent.setText(been.getBottle_content());
        // 播放视频

        if (!TextUtils.isEmpty(been.getBottle_void())) {
            // The player is shown only when the bottle has a video address. Its thumbnail is the
            // image from getBottle_oss_img, center-cropped.
            videoplayer.setVisibility(View.VISIBLE);
            videoplayer.setUp(been.getBottle_void(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            XImage.loadImage(videoplayer.thumbImageView, been.getBottle_oss_img());
        } else {
            videoplayer.setVisibility(View.GONE);
        }
        // The adapter takes the bottle's images in place of the empty list from setup.
        adapter.setNewData(bottle.getBottle_img());
        adapter.notifyDataSetChanged();
    }

    /**
     * Null until the first refresh; onClick uses this to tell whether the details have loaded.
     */
    Bottle bottle;

    @OnClick({R.id.btn_jietu, R.id.btn_comment, R.id.btn_throw, R.id.layout_zan, R.id.img_cancle, R.id.img_complaint})
    public void onClick(View view) {
        // 详情未返回前只能关闭
        if (bottle == null && view.getId() != R.id.img_cancle) {
            return;
        }
        // Every case except img_cancle reads from bottle, which is why the guard above lets only
        // that case through while bottle is null.
        switch (view.getId()) {
            case R.id.btn_jietu: // 截图
                GetandSaveCurrentImage();
                break;
            case R.id.btn_comment: //评论
                Intent intent = new Intent(this, BottleCommentActivity.class);
                intent.putExtra("bottle_id", bottle.getBottle_id());
                startActivity(intent);
                break;
            case R.id.btn_throw: // 扔回大海
                // If the answer has status 1, the presenter calls finishActivity, so a successful
                // throw closes this screen.
                presenter.throwBottle(bottle.getBottle_id());
                break;
            case R.id.layout_zan:
                // The stored login key is sent with the request. The answer comes back through
                // refreshTag, which flips the icon and the count.
                presenter.articleTag(bottle.getBottle_id(), PreferencesUtils.getString(this, "key"));

                break;
            case R.id.img_cancle:
                finish();
                break;

            case R.id.img_complaint:
                // The dialog cannot be dismissed by touching outside it, but the back key still
                // dismisses it. The entered text is trimmed before it is sent as a complaint.
                new CircleDialog.Builder(this)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(true)
                        .setTitle("投诉")
                        .setInputHint("请输入投诉内容")
                        .configInput(new ConfigInput() {
                            @Override
                            public void onConfig(InputParams params) {
                            }
                        })
                        .setNegative("取消", null)
                        .setPositiveInput("确定", new OnInputClickListener() {
                            @Override
                            public void onClick(String text, View v) {

                                presenter.complain(bottle.getBottle_id(), text.trim(), PreferencesUtils.getString(getApplicationContext(), "key"));
                            }
                        })
                        .show();


                break;
        }
    }

    /**
     * Captures the window as drawn, writes it as a PNG and opens sharing for that file. If
     * external storage is not mounted, it returns before writing anything. Any exception while
     * saving is printed and swallowed, and that also skips the share sheet.
     */
    private void GetandSaveCurrentImage() {
        //1.构建Bitmap
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();

        Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);


        //2.获取屏幕
        View decorview = this.getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        // The decor view's drawing cache becomes the bitmap that is saved, so the file shows the
        // window's whole view tree.
        Bmp = decorview.getDrawingCache();

        String sdcardPath = getSDCardPath();
        if (sdcardPath == null) {
            return;
        }
        String SavePath = sdcardPath + "/JJFand/photo";

        //3.保存Bitmap
        try {
            File path = new File(SavePath);
            //文件

            DateFormat dateFormat = new DateFormat();
            // The file name is the current date and time to the second. Two captures within the
            // same second get the same name, and the later one overwrites the earlier because the
            // output stream truncates an existing file.
            String name = dateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
            String filepath = SavePath + "/" + name;


            File file = new File(filepath);
            if (!path.exists()) {
                path.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file);
            if (null != fos) {
                Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                // The server is told about the share only after the file has been written and
                // closed.
                presenter.bottleShare(bottle.getBottle_id());
            }

            //启动分享

            ShareUtils.showSharePhoto(ctx,

                    "",
                    "",

                    filepath);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the external storage root as a string, or null when the storage state is not
     * MEDIA_MOUNTED, which makes the screenshot routine give up.
     */
    private String getSDCardPath() {
        File sdcardDir = null;
        //判断sd卡是否存在
        boolean sdcardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            sdcardDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        return sdcardDir == null ? null : sdcardDir.toString();
    }

}
