/*
 * Edits the user's profile. The fields start from values saved in preferences, an avatar can be
 * picked from any image provider, and Save hands every field to the presenter's updateInfo. The
 * presenter reports back through showLoading, hideLoading and toMain, and toMain closes the
 * screen. The signature line opens ModifySignActivity.
 */
package com.dorromex.jjfans.ui.mine.studentdata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.mine.studentdata.modifysign.ModifySignActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.XImage;
import com.dorromex.jjfans.util.currency.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人资料：头像、昵称、性别、生日、地址、简介，签名进入问卷
 */
public class StudentDataActivity extends BaseActivity implements StudentDataContract.View {
    /**
     * Request code that marks the image picker's answer in onActivityResult.
     */
    private static final int PICK_PHOTO = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.edt_nickname)
    EditText edtNickname;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.edt_birthday)
    EditText edtBirthday;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.edt_detail)
    EditText edtDetail;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    StudentDataContract.Presenter presenter;
    /**
     * Local path of a newly picked avatar; it stays null until a picture has been copied, and it
     * is sent as it is with Save.
     */
    private String photoPath;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_student_data);
        ButterKnife.bind(this);
        tvTitle.setText("个人资料");
        presenter = new StudentDataPresenter(ctx);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
        edtNickname.setText(PreferencesUtils.getString(ctx, "nick_name"));
        // Sex is stored as 1 for male and 2 for female; 0 or any other value leaves both buttons
        // unchecked.
        int sex = PreferencesUtils.getInt(ctx, "sex", 0);
        rbMan.setChecked(sex == 1);
        rbWoman.setChecked(sex == 2);
        edtBirthday.setText(PreferencesUtils.getString(ctx, "birthday"));
        edtAddress.setText(PreferencesUtils.getString(ctx, "address"));
        edtDetail.setText(PreferencesUtils.getString(ctx, "detail"));
        XImage.loadImageAvatar(photo, PreferencesUtils.getString(ctx, "photo_path"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in processLogic, so text saved by
        // ModifySignActivity shows when the user comes back.
        tvSign.setText(PreferencesUtils.getString(ctx, "generateQuestions"));
    }

    @OnClick({R.id.iv_back, R.id.photo, R.id.tv_sign, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.photo:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
                break;
            case R.id.tv_sign:
                startActivity(new Intent(ctx, ModifySignActivity.class));
                break;
            case R.id.btn_save:
                // Maps the radio buttons back to the stored codes: male 1, female 2, neither 0.
                int sex = rbMan.isChecked() ? 1 : rbWoman.isChecked() ? 2 : 0;
                // The update is keyed by the "key" preference, not by the "token" used by the
                // other screens here; photoPath is null when no new picture was chosen.
                presenter.updateInfo(PreferencesUtils.getString(ctx, "key"), edtNickname.getText().toString().trim(), sex,
                        edtBirthday.getText().toString().trim(), edtAddress.getText().toString().trim(), photoPath,
                        edtDetail.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The picked content is copied into one fixed file in the cache directory, so each
            // pick replaces the previous copy.
            File file = new File(getCacheDir(), "avatar.jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies up to 8 KB per read until read signals the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // photoPath and the preview are updated only after the whole copy has succeeded;
                // on any exception both keep their old state and a toast is shown.
                photoPath = file.getPath();
                photo.setImageURI(Uri.fromFile(file));
            } catch (Exception e) {
                ToastUtils.showShortToast("图片读取失败");
            }
        }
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
    public void toMain() {
        finish();
    }

    /**
     * Network errors and empty results get no handling on this screen.
     */
    @Override
    public void onNetError() {
    }

    @Override
    public void onEmpty() {
    }
}
