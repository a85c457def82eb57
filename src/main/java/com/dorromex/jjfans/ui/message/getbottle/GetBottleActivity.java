/*
 * Shows one picked bottle and lets the user like it, throw it back, complain about it, comment on
 * it or screenshot and share it. loadViewLayout binds views, sets up an image adapter with an
 * empty list, creates the presenter and attaches this activity, reads the bottle from the Intent,
 * then refresh copies its fields into the views. Clicks are passed to the presenter, which posts
 * to the server and calls back finishActivity or refreshTag. Every click handler reads the
 * bottle's id, so the bottle field must be set before any click.
 */
package com.dorromex.jjfans.ui.message.getbottle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.message.bottlecomment.BottleCommentActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.ShareUtils;
import com.dorromex.jjfans.util.XImage;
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

public class GetBottleActivity extends BaseActivity implements GetBottleContarct.View {

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.tv_getintegral)
    TextView tv_getintegral;
    @BindView(R.id.txt_local)
    TextView txtLocal;
    @BindView(R.id.tv_bottlecontent)
    TextView tv_bottlecontent;
    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.recycle_bottle)
    RecyclerView recycleBottle;
    Bottle bottle;
    @BindView(R.id.btn_comment)
    TextView btnComment;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_getbottle);
        // Must follow setContentView so the @BindView fields are filled; refresh at the end
        // depends on them.
        ButterKnife.bind(this);
        BottleImg = new ArrayList<>();
        // Starts empty; refresh later replaces the data with the bottle's image list.
        adapter = new GetBottleAdapter(this, BottleImg);
        recycleBottle.setLayoutManager(new LinearLayoutManager(this));
        recycleBottle.setAdapter(adapter);
        presenter = new GetBottlePresenter(GetBottleActivity.this);
        // Presenter callbacks only reach the screen while a view is attached, so this must run
        // before any request is sent.
        presenter.attachView(GetBottleActivity.this);
        // Callers must put a Bottle under "pick_bottle"; refresh dereferences it straight away.
        bottle = (Bottle) getIntent().getSerializableExtra("pick_bottle");
        refresh();
    }

    GetBottleAdapter adapter;
    List<Bottle.BottleImgBean> BottleImg;

    @Override
    protected void processLogic() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    GetBottleContarct.Presenter presenter;

    @Override
    public void finishActivity() {
        finish();
    }

    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @Override
    public void refreshTag(boolean isTag) {
        // Adjusts the shown count by one instead of refetching it, e.g. "12" becomes "13" on a
        // like and "11" on an unlike; the text must parse as an integer or parseInt throws.
        String zanNum = tv_zan.getText().toString();
        // True means the server reported the like as added, false as removed.
        if (isTag) {
            iv_zan.setSelected(true);
            tv_zan.setText(String.valueOf(Integer.parseInt(zanNum) + 1));
        } else {
            iv_zan.setSelected(false);
            tv_zan.setText(String.valueOf(Integer.parseInt(zanNum) - 1));
        }
    }
    @BindView(R.id.layout_zan)
    RelativeLayout layout_zan;

    @OnClick({R.id.btn_jietu, R.id.btn_throw,R.id.layout_zan,R.id.img_cancle, R.id.img_complaint,R.id.btn_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_jietu://截图
                GetandSaveCurrentImage();
                break;
            case R.id.btn_throw://扔回大海
                // On a success status, the presenter closes this screen through finishActivity.
                presenter.throwBottle(bottle.getBottle_id());
                break;
            case R.id.layout_zan://点赞
                // The stored user key goes along so the server can tell who liked the bottle.
                presenter.articleTag(bottle.getBottle_id(), PreferencesUtils.getString(GetBottleActivity.this, "key"));
                break;
            case R.id.img_cancle://取消
                finish();
                break;
            case R.id.img_complaint://投诉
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
                        .setPositiveInput("确定" , new OnInputClickListener() {
                            @Override
                            public void onClick(String text, View v) {
                                // Input is trimmed before sending, so an entry of only spaces goes
                                // out as an empty string.
                                presenter.complain(bottle.getBottle_id(), text.trim(),
                                        PreferencesUtils.getString(getApplicationContext(), "key"));
                            }
                        })
                        .show();
                break;
            case R.id.btn_comment://评论
                Intent intent = new Intent(this, BottleCommentActivity.class);
                // The comment screen receives only the id, not the whole bottle.
                intent.putExtra("bottle_id", bottle.getBottle_id());
                startActivity(intent);
                break;
        }
    }

    public void refresh() {
        if (bottle.getClick() == 1) {
            iv_zan.setSelected(true);
        } else {
            iv_zan.setSelected(false);
        }
        // Sets the starting value that refreshTag later increments or decrements.
        tv_zan.setText(bottle.getBottle_click());
        XImage.loadImageAvatar(imgHead, "http://bottle-api.example/" + bottle.getPhoto_path());
        txtLocal.setText(bottle.getSite());
        txtName.setText(bottle.getNick_name());
        tv_getintegral.setText(bottle.getBottle_integral());
        tv_bottlecontent.setText(bottle.getBottle_content());
        // setNewData swaps in the bottle's list; a bottle with no images leaves the list empty.
        adapter.setNewData(bottle.getBottle_img());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void noBottle() {
        finish();
    }

    /**
     * Captures the current window as a bitmap, writes it as a PNG under external storage, tells
     * the server the bottle was shared, then opens the share sheet with that file.
     */
    private void GetandSaveCurrentImage() {
        //构建Bitmap
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        //获取屏幕
        View decorview = this.getWindow().getDecorView();
        // The drawing cache must be enabled, or getDrawingCache returns no rendered bitmap.
        decorview.setDrawingCacheEnabled(true);
        Bmp = decorview.getDrawingCache();
        String sdcardPath = getSDCardPath();
        // Without mounted external storage the capture is dropped silently.
        if (sdcardPath == null) {
            return;
        }
        String SavePath = sdcardPath + "/JJFand/photo";
        String filepath;
        //保存图片
        try {
            File path = new File(SavePath);
            //文件
            DateFormat format = new DateFormat();
            // Names use second precision, so two captures in the same second share a name and the
            // later one overwrites the file.
            String name = format.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
            filepath = SavePath + "/" + name;
            File file = new File(filepath);
            if (!path.exists()) {
                // Directories are created before the file, because createNewFile fails if its
                // parent is missing.
                path.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = null;
            fos = new FileOutputStream(file);
            if (null != fos) {
                // PNG is lossless, so the quality value 90 has no effect.
                Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                // Reported only after the file is written and closed.
                presenter.bottleShare(bottle.getBottle_id());
            }

            // Any exception above skips sharing and is only printed.
            ShareUtils.showSharePhoto(ctx,"","",filepath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED, otherwise null.
     */
    private String getSDCardPath() {
        File sdcardDir = null;
        //判断SDCard是否存在
        boolean sdcardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            //获取根目录
            sdcardDir = Environment.getExternalStorageDirectory();

        }
        return sdcardDir == null ? null : sdcardDir.toString();
    }



}
