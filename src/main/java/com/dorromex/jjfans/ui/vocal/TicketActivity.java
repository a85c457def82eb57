/*
 * Shows one venue's detail screen for the city id passed in the launching intent, with a header of
 * venue data above a two-tab pager. loadViewLayout builds the presenter and pages, and
 * processLogic attaches the view and requests the city detail. The presenter answers through
 * refresh, which fills the header and stores the coordinates that a map click later forwards. The
 * header scroll follows whichever page is shown, and the city id sits in a static field so the
 * news page can read it.
 */
package com.dorromex.jjfans.ui.vocal;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.jjfans.MyApplication;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.baidumap.LocationActivity;
import com.dorromex.jjfans.ui.vocal.base.HeaderViewPagerFragment;
import com.dorromex.jjfans.util.CommonUtils;
import com.dorromex.jjfans.util.XImage;
import com.lzy.widget.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import shanyao.tabpagerindictor.TabPageIndicator;

public class TicketActivity extends BaseActivity implements TicketContract.View, View.OnClickListener{

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    /**
     * Holds the pager's pages in tab order; the adapter, the page-change listener and the initial
     * scroll container all index into it, so it must stay in step with ContentAdapter.titles.
     */
    public List<HeaderViewPagerFragment> fragments;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_venue_name)
    TextView tv_venue_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.layout_towaterfall)
    LinearLayout layout_towaterfall;

    @BindView(R.id.layout_tomap)
    RelativeLayout layout_tomap;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Venue coordinates filled by refresh; they stay 0.0 until a detail response has been parsed,
     * and onClick sends whatever they hold.
     */
    double longs;
    double latitude;
    TicketContract.Presenter presenter;
    /**
     * Static so VoaclNewsFragment can read it when it requests articles; each TicketActivity that
     * loads its layout overwrites it.
     */
    public static String cityId;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_ticket);
        ButterKnife.bind(this);
        presenter=new TicketPresenter(this);
        cityId=getIntent().getStringExtra("cityid");

        setActivity_title_name(getIntent().getStringExtra("city_name"));
        fragments = new ArrayList<>();
        fragments.add(VoaclNewsFragment.newInstance());
        fragments.add(WebViewFragment.newInstance());
        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        indicator.setViewPager(viewPager);
        setTabPagerIndicator();
        layout_towaterfall.setOnClickListener(this);
        layout_tomap.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // The view must be attached before getCityDetail, since the presenter calls showLoading on
        // it straight away.
        presenter.attachView(this);
        presenter.getCityDetail(cityId);
        // Starts with page 0 as the header's scroll target and switches it on each page change, so
        // header collapse follows the visible list.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer(fragments.get(position));
            }
        });
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {

            }
        });
        viewPager.setCurrentItem(0);
    }
    private class ContentAdapter extends FragmentPagerAdapter {
        /**
         * getPageTitle indexes this array directly, so it needs one title per entry in fragments;
         * a third page without a title would throw.
         */
        public String[] titles = {"精选资讯", "场馆详情"};

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    private void setTabPagerIndicator() {
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);

        indicator.setDividerPadding(CommonUtils.dip2px(MyApplication.context, 10));
        indicator.setIndicatorColor(Color.parseColor("#56357C"));
        indicator.setTextColorSelected(Color.parseColor("#56357C"));
        indicator.setTextColor(Color.parseColor("#AAAAAA"));
        indicator.setTextSize(CommonUtils.sp2px(MyApplication.context,16));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refresh(JSONObject object) {

        try {
            // Each getString or getDouble throws JSONException on a missing key, which skips all
            // later lines; for example a missing venue_name leaves the time, address, count and
            // coordinates unchanged.
            XImage.loadImage(iv_bg,"http://venue.example/"+object.getString("ori_default_img"));
            tv_venue_name.setText(object.getString("venue_name"));
            tv_time.setText("  开场时间:"+object.getString("intro_time"));
            tv_address.setText("  "+object.getString("address"));
            tv_num.setText(object.getString("img_num")+"张");

            longs=object.getDouble("long");
            latitude=object.getDouble("latitude");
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

    @Override
    public void onClick(View v) {
        // Stays null for any view id not listed, so clicks from other views start nothing.
        Intent intent=null;
        switch (v.getId()){
            case R.id.layout_towaterfall:
                intent=new Intent(this,WaterfallActivity.class);
                break;
            case R.id.layout_tomap:
                intent=new Intent(this, LocationActivity.class);
                // The map screen receives the stored coordinates under the keys latitude and long.
                intent.putExtra("latitude",latitude);
                intent.putExtra("long",longs);
                break;
        }
        if (intent!=null){
            startActivity(intent);
        }
    }
}
