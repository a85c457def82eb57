/*
 * Shows a city list. On creation the presenter requests city data. refresh then fills a header
 * image, five city buttons and five status labels from entries keyed "0" to "4". Tapping the
 * header layout or any city button opens MainActivity and finishes this screen. showLoading,
 * hideLoading, onEmpty and onNetError do nothing here, so errors surface only through the
 * presenter's toasts.
 */
package com.dorromex.jjfans.ui.mine.login.citymanager;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.util.XImage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市管理
 */

public class CityManagerActivity extends BaseActivity implements CityManagerContract.View {
    /**
     * Created and attached in loadViewLayout, with this activity as its view.
     */
    CityManagerContract.Presenter presenter;
    @BindView(R.id.relayout_citymanager)
    RelativeLayout relayout_citymanager;
    @BindView(R.id.iv_citymanager)
    ImageView iv_citymanager;

    @BindView(R.id.btn_city1)
    Button btn_city1;

    @BindView(R.id.btn_city2)
    Button btn_city2;

    @BindView(R.id.btn_city3)
    Button btn_city3;
    @BindView(R.id.btn_city4)
    Button btn_city4;
    @BindView(R.id.btn_city5)
    Button btn_city5;

    @BindView(R.id.tv_status1)
    TextView tv_status1;
    @BindView(R.id.tv_status2)
    TextView tv_status2;
    @BindView(R.id.tv_status3)
    TextView tv_status3;
    @BindView(R.id.tv_status4)
    TextView tv_status4;
    @BindView(R.id.tv_status5)
    TextView tv_status5;

    @Override
    protected void loadViewLayout() {
        // ButterKnife.bind needs the layout set first. attachView must precede getCity, because
        // getCity calls mView.showLoading at once, and the eventual refresh writes to the fields
        // bound here.
        setContentView(R.layout.activity_citymanager);
        ButterKnife.bind(this);
        presenter = new CityManagerPresenter(this);
        presenter.attachView(this);
        presenter.getCity();

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refresh(JSONObject jo) {

        // getString and getJSONObject throw on a missing key, so an update can stop partway
        // through. For example, with only "0" to "2" present, the image and buttons 1 to 3 change.
        // Then "3" throws, and buttons 4 and 5 and all five status labels keep their old text.
        try {
            XImage.loadImage(iv_citymanager, "http://app.example/" + jo.getString("img"));

            btn_city1.setText(jo.getJSONObject("0").getString("city_name"));
            btn_city2.setText(jo.getJSONObject("1").getString("city_name"));
            btn_city3.setText(jo.getJSONObject("2").getString("city_name"));
            btn_city4.setText(jo.getJSONObject("3").getString("city_name"));
            btn_city5.setText(jo.getJSONObject("4").getString("city_name"));

            tv_status1.setText(jo.getJSONObject("0").getString("is_open"));
            tv_status2.setText(jo.getJSONObject("1").getString("is_open"));
            tv_status3.setText(jo.getJSONObject("2").getString("is_open"));
            tv_status4.setText(jo.getJSONObject("3").getString("is_open"));
            tv_status5.setText(jo.getJSONObject("4").getString("is_open"));

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }


    @OnClick({R.id.relayout_citymanager, R.id.btn_city1, R.id.btn_city2, R.id.btn_city3, R.id.btn_city4, R.id.btn_city5})
    public void onClick(View view) {
        // All six listed ids lead to the same action. finish removes this screen, so Back from
        // MainActivity does not return here.
        switch (view.getId()) {
            case R.id.relayout_citymanager://跳至主页
                Intent intent6 = new Intent(CityManagerActivity.this, MainActivity.class);
                startActivity(intent6);
                finish();
                break;
            case R.id.btn_city1://跳至主页
                Intent intent = new Intent(CityManagerActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_city2://跳至主页
                Intent intent1 = new Intent(CityManagerActivity.this, MainActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.btn_city3://跳至主页
                Intent intent2 = new Intent(CityManagerActivity.this, MainActivity.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.btn_city4://跳至主页
                Intent intent3 = new Intent(CityManagerActivity.this, MainActivity.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.btn_city5://跳至主页
                Intent intent4 = new Intent(CityManagerActivity.this, MainActivity.class);
                startActivity(intent4);
                finish();
                break;

            default:
                break;
        }
    }

}
