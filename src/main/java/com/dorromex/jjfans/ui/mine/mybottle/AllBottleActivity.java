/*
 * Hosts two bottle list pages in a ViewPager: picked-up bottles at index 0 and thrown bottles at
 * index 1, each an instance of MyBottleActivity used as a Fragment. A page becomes current either
 * when its tab row is tapped or when the user swipes to it, and both paths run the same steps.
 * Those steps store the page's type in shared preferences under "bottle_type" ("2" for picked, "1"
 * for thrown), pass that type to the page, reload its data and restyle the two tabs. Setup stores
 * "2" first, so the stored value matches the page shown at start.
 */
package com.dorromex.jjfans.ui.mine.mybottle;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.adapter.FragmentViewPagerAdapter;
import com.dorromex.jjfans.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class AllBottleActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt_throw)
    TextView txtThrow;
    @BindView(R.id.view_throw)
    TextView viewThrow;
    @BindView(R.id.ll_throw)
    LinearLayout llThrow;
    @BindView(R.id.txt_pick)
    TextView txtPick;
    @BindView(R.id.view_pick)
    TextView viewPick;
    @BindView(R.id.ll_pick)
    LinearLayout llPick;
    @BindView(R.id.viewpager_type)
    ViewPager viewpager_type;
    /**
     * Built once in initViewPager. The list order fixes each page's index, so pickFragment must
     * stay first and throwFragment second for the tab handlers to match.
     */
    private FragmentViewPagerAdapter viewPagerAdapter;
    private List<Fragment> fragmentList;
    /**
     * Kept as fields so that both the tab click handler and the page listener can call getType and
     * initData on whichever page becomes current.
     */
    private MyBottleActivity pickFragment;
    private MyBottleActivity throwFragment;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_allbottle);
        // Binding must follow setContentView; otherwise the annotated view fields have no layout
        // to resolve against and stay null.
        ButterKnife.bind(this);
        viewpager_type.setCurrentItem(0);
        tvTitle.setText("我的瓶子");
        initViewPager();
    }
    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        pickFragment = new MyBottleActivity();
        throwFragment = new MyBottleActivity();
        fragmentList = new ArrayList<>();
        fragmentList.add(pickFragment);
        fragmentList.add(throwFragment);
        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                this, fragmentList);
        viewpager_type.setAdapter(viewPagerAdapter);
        viewpager_type.setOnPageChangeListener(new MyOnPageChangeListener());
        viewpager_type.setCurrentItem(0, false); //设置成false，才不会有切换动画效果
        // Stores "2" so the saved type agrees with page 0, the picked-bottle page, before the user
        // switches anything.
        PreferencesUtils.putString(getApplicationContext(), "bottle_type", "2");
    }
    @Override
    protected void processLogic() {

    }


    /**
     * Tab taps do the same work as onPageSelected. The chosen tab gets color_main text and a
     * visible underline view. The other tab gets color_aa text and an INVISIBLE underline, which
     * hides it but keeps its space so the tab row does not shift.
     */
    @OnClick({R.id.ll_pick, R.id.ll_throw, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pick:
                // The stored type is written before the page is switched and reloaded, so the
                // saved value is already current when initData runs.
                PreferencesUtils.putString(getApplicationContext(), "bottle_type", "2");
                pickFragment.getType(2);
                viewpager_type.setCurrentItem(0);
                pickFragment.initData();
                txtPick.setTextColor(getResources().getColor(R.color.color_main));
                txtThrow.setTextColor(getResources().getColor(R.color.color_aa));
                viewPick.setVisibility(View.VISIBLE);
                viewThrow.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_throw:
                PreferencesUtils.putString(getApplicationContext(), "bottle_type", "1");
                throwFragment.getType(1);
                viewpager_type.setCurrentItem(1);
                throwFragment.initData();
                txtPick.setTextColor(getResources().getColor(R.color.color_aa));
                txtThrow.setTextColor(getResources().getColor(R.color.color_main));

                viewPick.setVisibility(View.INVISIBLE);
                viewThrow.setVisibility(View.VISIBLE);
                break;
            // The back icon closes this screen without any other state change.
            case  R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Keeps the tabs, the stored type and the page data in step with swipes. A position other than
     * 0 or 1 leaves all three unchanged.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            viewpager_type.setCurrentItem(position);
            if (position == 0) {
                PreferencesUtils.putString(getApplicationContext(), "bottle_type", "2");
                pickFragment.getType(2);
                viewpager_type.setCurrentItem(0);
                pickFragment.initData();
                txtPick.setTextColor(getResources().getColor(R.color.color_main));
                txtThrow.setTextColor(getResources().getColor(R.color.color_aa));
                viewPick.setVisibility(View.VISIBLE);
                viewThrow.setVisibility(View.INVISIBLE);
            } else if (position == 1) {
                PreferencesUtils.putString(getApplicationContext(), "bottle_type", "1");
                throwFragment.getType(1);
                viewpager_type.setCurrentItem(1);
                throwFragment.initData();
                txtPick.setTextColor(getResources().getColor(R.color.color_aa));
                txtThrow.setTextColor(getResources().getColor(R.color.color_main));

                viewPick.setVisibility(View.INVISIBLE);
                viewThrow.setVisibility(View.VISIBLE);
            }
        }
        /**
         * Neither scroll progress nor scroll state is used; only the selected page matters.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
