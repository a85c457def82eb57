/*
 * Composes a bottle. Each picked image is copied into the cache directory, kept in photos and
 * shown as a thumbnail, and the release button posts the trimmed text with all copied files. The
 * order of photos sets the bottle_img keys. The reply status chooses between closing with
 * RESULT_OK, sending the user to login, or showing the server's message.
 */
package com.dorromex.jjfans.ui.message.release;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.SizeUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扔瓶子: the text and the chosen pictures are thrown as a new bottle; RESULT_OK tells the bottle tab.
 */
public class ReleasePhotoActivity extends BaseActivity {
    /**
     * Request code of the image picker; onActivityResult ignores any other code.
     */
    private static final int PICK_PHOTO = 2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;
    /**
     * Copied files in the order they were picked. Index i becomes form key bottle_img{i}, and the
     * size at copy time goes into the next file's name.
     */
    private List<File> photos = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_release_photo);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        tvTitle.setText("扔瓶子");
    }

    @OnClick({R.id.iv_back, R.id.img_add, R.id.btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_add:
                // Asks for any app that returns one image; the answer comes back in
                // onActivityResult under PICK_PHOTO.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
                break;
            case R.id.btn_release:
                // Whitespace alone counts as empty, and the trimmed text is what gets sent.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtils.showShortToast("请输入漂流瓶内容");
                } else {
                    throwBottle(etContent.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI does nothing.
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The time and the current count keep names apart, e.g. a third photo becomes
            // bottle_<millis>_2.jpg.
            File file = new File(getCacheDir(), "bottle_" + System.currentTimeMillis() + "_" + photos.size() + ".jpg");
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast("图片读取失败");
                // Returning before photos.add keeps the list and the thumbnails in step, since a
                // failed copy adds neither.
                return;
            }
            photos.add(file);
            ImageView photo = new ImageView(this);
            // Thumbnails are 70 dp squares with an 8 dp gap on the right, converted to device
            // pixels.
            int size = SizeUtils.dp2px(70);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = SizeUtils.dp2px(8);
            Glide.with(this).load(file).centerCrop().into(photo);
            // Inserted before the last child, so the view that ends the row stays last and the
            // thumbnails keep the pick order.
            llPhotos.addView(photo, llPhotos.getChildCount() - 1, params);
        }
    }

    private void throwBottle(String content) {
        HttpParams httpParams = new HttpParams();
        // The key saved in preferences goes with every throw and identifies the user to the
        // server.
        httpParams.put("key", PreferencesUtils.getString(ctx, "key"));
        httpParams.put("bottle_content", content);
        for (int i = 0; i < photos.size(); i++) {
            // Files go as multipart parts named bottle_img0, bottle_img1 and so on, in pick order.
            httpParams.put("bottle_img" + i, photos.get(i));
        }
        progressDialog.show();
        OkGoRequest.post("https://app-server.example/index.php/Api/Bottle/throw_bottle", ctx, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    // getInt throws when status is missing or not a number; that lands in the
                    // catch after the dialog has already been dismissed.
                    if (object.getInt("status") == 1) {
                        ToastUtils.showShortToast(object.getString("msg"));
                        // Setting RESULT_OK before finish lets the screen that started this one
                        // know a bottle was thrown.
                        setResult(RESULT_OK);
                        finish();
                    } else if (object.optInt("status") == -1) {
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    } else {
                        // Any other status keeps the screen open with its text and photos, so the
                        // user can try again.
                        ToastUtils.showShortToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The dialog closes on failure too; a touch outside it cannot close it.
                progressDialog.dismiss();
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });
    }
}
