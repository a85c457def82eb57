/*
 * Check-in screen built on an AMap map. onCreate sets up the map's my-location layer, and this
 * activity listens for location changes, which fill `longitude` and `latitude`. A chain of delayed
 * checks waits for that first fix before asking the presenter for nearby sign positions.
 * getSignData draws the returned positions as markers and saves the position with code 2 to
 * preferences, and moveto reads it back to move the camera there. Tapping the integral text signs
 * in at the current coordinates, and the result opens SignSuccessActivity.
 */
package com.dorromex.jjfans.ui.mine.sign;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.mine.sign.signsuccess.SignSuccessActivity;
import com.dorromex.jjfans.ui.mine.sign.signsuccess.SignSuccessBean;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;

import java.util.List;

public class SignActivity extends AppCompatActivity implements AMap.OnMyLocationChangeListener, SignContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt_myposition)
    TextView txtMyposition;
    @BindView(R.id.txt_jjposition)
    TextView txtJjposition;
    @BindView(R.id.view_myposition)
    TextView viewMyposition;
    @BindView(R.id.view_jjposition)
    TextView viewJjposition;
    @BindView(R.id.ll_myposition)
    LinearLayout llMyposition;
    @BindView(R.id.ll_jjposition)
    LinearLayout llJjposition;
    @BindView(R.id.txt_integral)
    TextView txtIntegral;
    /**
     * Looked up by hand instead of bound, because its onCreate must receive savedInstanceState
     * before getMap is called.
     */
    MapView mapview;
    AMap aMap;
    MyLocationStyle myLocationStyle;
    /**
     * Both stay 0.0 until the first location callback, and the code treats longitude == 0.0 as "no
     * fix yet".
     */
    private double longitude;
    private double latitude;
    SignContract.Presenter presenter;
    /**
     * Set when no fix has arrived by the second or third delayed check; it changes the message
     * moveto shows.
     */
    boolean net_slow;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private int recLen = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        tvTitle.setText("签到");
        presenter = new SignPresenter(this);
        presenter.attachView(this);
        mapview = (MapView) findViewById(R.id.map);
        mapview.onCreate(savedInstanceState);
        aMap = mapview.getMap();
        aMap.setTrafficEnabled(false);// 不显示实时交通状况
        aMap.setMapType(1);// 标准地图模式
        myLocationStyle = new MyLocationStyle();//定位蓝点的显示样式
        myLocationStyle.myLocationType(1);//定位一次，且将视角移动到地图中心点
        myLocationStyle.interval(2000);	//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒
        aMap.setMyLocationStyle(myLocationStyle);	//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，true显示，false隐藏
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点;
        aMap.setOnMyLocationChangeListener(this);
        myLocationStyle.myLocationType(0);

        // 等待定位结果，最多重试三次后再请求签到位置
        final Handler handler = new Handler();
        // The checks run about 1.5 s, 3 s and 5 s after creation. Whichever check first sees a fix
        // requests positions once. The "check your network" toast appears at 3 s and again at 5 s
        // if there is still no fix.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A real fix at longitude exactly 0.0 would also count as no fix here.
                if (longitude == 0.0){
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (longitude == 0.0){
                                ToastUtils.showLongToast("请检查您的网络！");
                                net_slow=true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (longitude == 0.0){
                                            ToastUtils.showLongToast("请检查您的网络！");
                                            net_slow=true;
                                        }else {
                                            presenter.getSignData(longitude,latitude);
                                        }
                                    }
                                }, 2000);
                            }else {
                                presenter.getSignData(longitude,latitude);
                            }
                        }
                    }, 1500);
                }else {
                    presenter.getSignData(longitude,latitude);
                }
            }
        }, 1500);

    }

    @OnClick({R.id.txt_integral, R.id.ll_myposition, R.id.ll_jjposition,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_myposition:
                // The my-location layer is switched back on because moveto turns it off when it
                // centres on the saved position.
                aMap.setMyLocationEnabled(true);
                txtMyposition.setTextColor(getResources().getColor(R.color.color_main));
                txtJjposition.setTextColor(getResources().getColor(R.color.color_aa));
                viewMyposition.setVisibility(View.VISIBLE);
                viewJjposition.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_jjposition:
                txtMyposition.setTextColor(getResources().getColor(R.color.color_aa));
                txtJjposition.setTextColor(getResources().getColor(R.color.color_main));
                viewMyposition.setVisibility(View.INVISIBLE);
                viewJjposition.setVisibility(View.VISIBLE);
                moveto();
                break;
            case R.id.txt_integral:
                // Signs in with whatever coordinates are current, which are 0.0 if no location has
                // arrived yet.
                presenter.signIntegral(longitude, latitude);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapview.onDestroy();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
        // Also requests positions on every resume. On first start this runs before the delayed
        // checks, possibly with 0.0 coordinates.
        presenter.getSignData(longitude,latitude);
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onNetError() {
    }

    @Override
    public void getSignData(List<SignBean> signBeen) {

        if (signBeen != null) {
            // Old markers are removed before redrawing. The true argument keeps the my-location
            // layer.
            aMap.clear(true);
            for (int i = 0; i < signBeen.size(); i++) {
                // Entries with code 2 get the jj coin icon and their coordinates saved for moveto.
                // If several entries have code 2, the last one wins.
                if (signBeen.get(i).getCode() == 2) {
                    aMap.addMarker(new MarkerOptions().
                            position(new LatLng(signBeen.get(i).getLatitude(), signBeen.get(i).getLongitude()))
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sign_jj_coin))))
                            .showInfoWindow();
                    // Stored as strings because moveto reads them back with Double.parseDouble.
                    PreferencesUtils.putString(getApplicationContext(),"latitude",""+signBeen.get(i).getLatitude());
                    PreferencesUtils.putString(getApplicationContext(),"longitude",""+signBeen.get(i).getLongitude());
                } else {
                    // Every other entry is drawn with the user coin icon, and its position is not
                    // saved.
                    aMap.addMarker(new MarkerOptions().
                            position(new LatLng(signBeen.get(i).getLatitude(), signBeen.get(i).getLongitude()))
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sign_user_coin))))
                            .showInfoWindow();

                }
            }
        }
    }

    @Override
    public void signIntegral(SignSuccessBean signSuccessBean) {
        // The success screen receives the integral and increase values as extras. signSuccessBean
        // is dereferenced directly, so it must not be null.
        Intent intent = new Intent(this, SignSuccessActivity.class);
        intent.putExtra("integral", signSuccessBean.getIntegral());
        intent.putExtra("increase", signSuccessBean.getIncrease());
        startActivity(intent);
    }

    @Override
    public void refreshData() {
        presenter.getSignData(longitude,latitude);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Each update overwrites the coordinates that the next getSignData or signIntegral call
        // sends.
        longitude = location.getLongitude();
        latitude = location.getLatitude();
    }

    private void moveto() {
        // An empty string means no code-2 position has been saved yet. Once one is saved, the
        // my-location layer is disabled so it does not pull the camera back, and the camera moves
        // there at zoom 12.
        if (!PreferencesUtils.getString(getApplicationContext(),"latitude","").equals("")){
            aMap.setMyLocationEnabled(false);
            double latitude = Double.parseDouble(PreferencesUtils.getString(getApplicationContext(),"latitude",""));
            double longitude = Double.parseDouble(PreferencesUtils.getString(getApplicationContext(),"longitude",""));
            LatLng marker1 = new LatLng(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker1));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        }else if (net_slow) {
            ToastUtils.showShortToastSafe("网络不给力，请等待或稍后再试");
        } else {
            ToastUtils.showLongToast("林俊杰暂未签到！");
        }
    }

}
