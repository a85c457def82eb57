/*
 * Hosts the home screen's three swipeable pages (all, hot and collection) behind three tab labels.
 * getLayout binds the views and then builds the pager. From then on, both label clicks and page
 * changes recolor the labels, so the current tab's label is white and the other two use the
 * top-text color. The collection page is kept behind the stored login key: without it, a label
 * click only opens login, while a swipe onto that page opens login and moves back to the hot page.
 * Selecting the hot or collection page calls that page's initData.
 */
package com.dorromex.jjfans.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseFragment;
import com.dorromex.jjfans.ui.adapter.FragmentViewPagerAdapter;
import com.dorromex.jjfans.ui.home.all.HomeAllFragment;
import com.dorromex.jjfans.ui.home.collect.HomeCollectFragment;
import com.dorromex.jjfans.ui.home.hot.HomeHotFragment;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tv_hometop_all)
    TextView tv_hometop_all;
    @BindView(R.id.tv_hometop_hot)
    TextView tv_hometop_hot;
    @BindView(R.id.tv_hometop_collect)
    TextView tv_hometop_collect;
    @BindView(R.id.viewpager_type)
    ViewPager viewpager_type;
    private List<Fragment> fragmentList;
    private FragmentViewPagerAdapter viewPagerAdapter;
    private HomeAllFragment homeAllFragment;
    private HomeHotFragment homeHotFragment;
    private HomeCollectFragment homeCollectFragment;
    Unbinder unbinder;
    HomeContract.Presenter presenter;
    @Override
    public View getLayout(LayoutInflater inflater) {
        // ButterKnife must bind before viewpager_type is used below, since the field is null until
        // then; the Unbinder is kept for onDestroyView.
        @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new HomePresenter(context);
        viewpager_type.setCurrentItem(0);
        initViewPager();
        return view;
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        homeAllFragment = new HomeAllFragment();
        homeHotFragment = new HomeHotFragment();
        homeCollectFragment = new HomeCollectFragment();

        // The order of this list fixes the page indices that onPageSelected and OnClickView rely
        // on: 0 is all, 1 is hot, 2 is collection.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(homeAllFragment);
        fragmentList.add(homeHotFragment);
        fragmentList.add(homeCollectFragment);
        viewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(),
                getActivity(), fragmentList);
        viewpager_type.setAdapter(viewPagerAdapter);
        // Both label clicks and swipes end up in this listener once the page actually changes,
        // because setCurrentItem also notifies it.
        viewpager_type.setOnPageChangeListener(new MyOnPageChangeListener());
        // Passing false jumps to the first page without the scroll animation.
        viewpager_type.setCurrentItem(0, false);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            viewpager_type.setCurrentItem(position);
            if (position==0){
                tv_hometop_all.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_white));
                tv_hometop_hot.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                tv_hometop_collect.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                viewpager_type.setCurrentItem(0);
            }else if (position==1){
                tv_hometop_all.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                tv_hometop_hot.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_white));
                tv_hometop_collect.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                viewpager_type.setCurrentItem(1);
                // The hot page reloads every time it becomes selected, not only the first time.
                homeHotFragment.initData();
            }else if (position==2){

                // An empty or missing key means no login. In that case the user is sent to
                // LoginActivity and the pager is pulled back to page 1, so the collection page
                // does not stay shown without a key.
                if (TextUtils.isEmpty(PreferencesUtils.getString(context,"key"))) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    tv_hometop_all.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                    tv_hometop_hot.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_white));
                    tv_hometop_collect.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                    viewpager_type.setCurrentItem(1);
                    homeHotFragment.initData();
                } else {
                    tv_hometop_all.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                    tv_hometop_hot.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                    tv_hometop_collect.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_white));
                    viewpager_type.setCurrentItem(2);
                    // The collection page loads only after the key check passes.
                    homeCollectFragment.initData();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so the label and pager methods must not run until
        // getLayout binds again.
        unbinder.unbind();
    }

    /**
     * 显示  收藏 列表
     */
    public void showCollection() {
        tv_hometop_all.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
        tv_hometop_hot.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
        tv_hometop_collect.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_white));
        viewpager_type.setCurrentItem(2);
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.tv_hometop_all, R.id.tv_hometop_hot, R.id.tv_hometop_collect})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_hometop_all:
                tv_hometop_all.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_white));
                tv_hometop_hot.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                tv_hometop_collect.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                viewpager_type.setCurrentItem(0);
                break;
            case R.id.tv_hometop_hot:
                tv_hometop_all.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                tv_hometop_hot.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_white));
                tv_hometop_collect.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                viewpager_type.setCurrentItem(1);
                break;
            case R.id.tv_hometop_collect:
                // Without a key only the login screen opens; the current page and the label colors
                // stay as they were.
                if (TextUtils.isEmpty(PreferencesUtils.getString(context,"key"))) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    tv_hometop_all.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                    tv_hometop_hot.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_home_toptext));
                    tv_hometop_collect.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_white));
                    viewpager_type.setCurrentItem(2);
                }
                break;
        }
    }

}
