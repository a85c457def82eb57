/*
 * Shows a Baidu map centred on one coordinate passed in the launching Intent, with a marker at
 * that point. loadViewLayout initializes the Baidu SDK, inflates the layout and gets the BaiduMap
 * controller. processLogic then reads the coordinate, adds the marker and moves the camera, so it
 * needs that controller to be set already. The lifecycle overrides pass pause, resume and destroy
 * on to the MapView.
 */
package com.dorromex.jjfans.ui.baidumap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;

public class LocationActivity extends BaseActivity {

    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Controller for mMapView. It stays null until initViewsAndEvents runs, and processLogic and
     * onDestroy both dereference it.
     */
    private BaiduMap mBaiduMap = null;
    private LatLng point;

    @Override
    protected void loadViewLayout() {
        // The Baidu SDK must be initialized before setContentView inflates the MapView in the
        // layout.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_service_location);
        ButterKnife.bind(this);
        initViewsAndEvents();
    }

    @Override
    protected void processLogic() {
        //定义地图状态
        double x = getIntent().getDoubleExtra("latitude", 0);
        // Longitude is read under the key "long". A coordinate missing from the Intent falls back
        // to 0.
        double y = getIntent().getDoubleExtra("long", 0);
        System.out.println("latitude=" + x + ";longitude=" + y);
        point = new LatLng(x, y);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.pot_end);
        OverlayOptions option = new MarkerOptions().icon(mCurrentMarker).position(point);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        // Centres the camera on the marker at zoom level 12.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(12)
                .build();

        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);

        // setMapStatus applies the new status at once, without an animated move.
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    protected void initViewsAndEvents() {
        // Hides the built-in scale and zoom widgets, leaving only the map and marker.
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        //获取地图控制器
        mBaiduMap = mMapView.getMap();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        //退出地图
        mMapView.onDestroy();
        //关闭定位按钮的定位
        mBaiduMap.setMyLocationEnabled(false);
        //退出地图引用
        mMapView = null;
        super.onDestroy();
    }
}
