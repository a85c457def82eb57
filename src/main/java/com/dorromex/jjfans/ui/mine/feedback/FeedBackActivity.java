/*
 * Feedback screen: the user types text and taps commit, which sends the trimmed text and the
 * session key stored under the preference "key" to the presenter. The back arrow just finishes the
 * screen. The presenter drives the loading dialog, and on a reply with status 1 it calls toMain,
 * which opens MainActivity and closes this screen. The presenter is created and attached in
 * loadViewLayout, so that must run before any click reaches onViewClicked.
 */
package com.dorromex.jjfans.ui.mine.feedback;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.util.PreferencesUtils;

//意见反馈
public class FeedBackActivity extends BaseActivity implements FeedBackContract.View {


    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    FeedBackContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        tvTitle.setText("意见反馈");
        presenter=new FeedBackPresenter(this);
        presenter.attachView(this);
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

    @OnClick({R.id.btn_commit,R.id.btnLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btn_commit:
                // The value under "key" is written at login, by LoginPresenter for password login
                // and by LoginActivity.refreshThrid for third-party login.
                String token = PreferencesUtils.getString(this, "key");
                presenter.feedBack(token,edtContent.getText().toString().trim());
                break;
        }
    }

    @Override
    public void toMain() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.hide();
    }

}
