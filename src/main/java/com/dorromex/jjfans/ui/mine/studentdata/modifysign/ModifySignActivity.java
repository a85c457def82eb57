/*
 * Screen where the user fills in six signature answers: start year, year, concert, album, liked
 * song and liked album. On creation it binds views and attaches a ModifySignPresenter.
 * processLogic then asks the presenter to load saved answers, which come back through getSignData
 * to fill the fields. The commit button passes the trimmed field texts to the presenter, and a
 * successful save calls updateInfo, which closes the screen.
 */
package com.dorromex.jjfans.ui.mine.studentdata.modifysign;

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

public class ModifySignActivity extends BaseActivity implements ModifySignContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.txt_start_year)
    EditText txtStartYear;
    @BindView(R.id.txt_year)
    EditText txtYear;
    @BindView(R.id.txt_vocal_concert)
    EditText txtVocalConcert;
    @BindView(R.id.txt_album)
    EditText txtAlbum;
    @BindView(R.id.txt_like_song)
    EditText txtLikeSong;
    @BindView(R.id.txt_like_album)
    EditText txtLikeAlbum;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.btnEdit)
    Button btnEdit;

    ModifySignContract.Presenter presenter;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_modifysign);
        // Binding must follow setContentView so the ids resolve, and must precede the use of
        // tvTitle just below.
        ButterKnife.bind(this);
        // The activity serves as both the presenter's context and its view.
        presenter = new ModifySignPresenter(this);
        presenter.attachView(this);

        tvTitle.setText("签名");

    }

    @Override
    protected void processLogic() {
        // Starts loading the saved answers; the result arrives asynchronously in getSignData.
        presenter.getSignData();
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Values are trimmed but not checked, so empty answers are sent as empty strings.
                String start_year = txtStartYear.getText().toString().trim();
                String year = txtYear.getText().toString().trim();
                String vocal_concert = txtVocalConcert.getText().toString().trim();
                String album = txtAlbum.getText().toString().trim();
                String like_song = txtLikeSong.getText().toString().trim();
                String like_album = txtLikeAlbum.getText().toString().trim();
                presenter.updateInfo(start_year, year, vocal_concert, album, like_song, like_album);
                break;
        }
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void updateInfo() {
        // The presenter calls this only after a successful save, so the screen closes with the new
        // answers stored.
        finish();
    }

    @Override
    public void getSignData(SignDataBean signDataBean) {
        // A start_year of "0" is treated as no saved answers, so every field is cleared instead of
        // showing the returned values.
        if (signDataBean.getStart_year().equals("0")) {
            txtStartYear.setText("");
            txtYear.setText("");
            txtAlbum.setText("");
            txtLikeAlbum.setText("");
            txtLikeSong.setText("");
            txtVocalConcert.setText("");
        } else {
            txtStartYear.setText(signDataBean.getStart_year());
            txtYear.setText(signDataBean.getYear());
            txtAlbum.setText(signDataBean.getAlbum());
            txtLikeAlbum.setText(signDataBean.getLike_album());
            txtLikeSong.setText(signDataBean.getLike_song());
            txtVocalConcert.setText(signDataBean.getVocal_concert());
        }

    }


}
