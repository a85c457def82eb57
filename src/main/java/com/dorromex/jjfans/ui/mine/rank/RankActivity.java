/*
 * Shows four leaderboards, comment, share, points and jj, as pages of a ViewPager, each backed by
 * its own RankFragment. A board can be chosen by tapping its header or by swiping, and both paths
 * set the fragment's type with getType, move the pager, call initData and then restyle the
 * headers. Page index and type are paired fixed: page 0 is type 1, page 1 type 2, page 2 type 3
 * and page 3 type 4. The selected header gets color_main text and a visible underline view; the
 * other three get color_aa and an invisible one.
 */
package com.dorromex.jjfans.ui.mine.rank;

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

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Each header has three views: a label recolored on selection, an underline view shown only
     * under the selected header, and the clickable row.
     */
    @BindView(R.id.txt_comment)//评论排行榜
    TextView txtComment;
    @BindView(R.id.view_comment)
    TextView viewComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    @BindView(R.id.txt_share)//分享排行榜
    TextView txtShare;
    @BindView(R.id.view_share)
    TextView viewShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @BindView(R.id.txt_integral)//积分排行榜
    TextView txtIntegral;
    @BindView(R.id.view_integral)
    TextView viewIntegral;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;

    /**
     * Header views for the fourth leaderboard, styled the same way as the three above.
     */
    @BindView(R.id.txt_jj)
    TextView txtJj;
    @BindView(R.id.view_jj)
    TextView viewJj;
    @BindView(R.id.ll_jj)
    LinearLayout llJj;

    @BindView(R.id.viewpager_type)
    ViewPager viewpagerType;

    private RankFragment commentFragment;//评论排行榜
    private RankFragment shareFragment;//分享排行榜
    private RankFragment integralFragment;//积分排行榜
    /**
     * Fourth page of the pager, paired with type 4.
     */
    private RankFragment jjFragment;
    private FragmentViewPagerAdapter viewPagerAdapter;
    /**
     * Holds the four fragments in page order; this order fixes which page index each header uses.
     */
    private List<Fragment> fragmentList;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rank);

        ButterKnife.bind(this);
        viewpagerType.setCurrentItem(0);
        tvTitle.setText("排行榜");
        initViewPager();
    }

    /**
     * Builds one fragment per header and fills fragmentList in the order comment, share, points,
     * jj, so the indexes 0 to 3 used by the click handler and the page listener point at these
     * fragments.
     */
    private void initViewPager() {
        commentFragment = new RankFragment();
        shareFragment = new RankFragment();
        integralFragment = new RankFragment();
        jjFragment = new RankFragment();

        fragmentList = new ArrayList<>();
        fragmentList.add(commentFragment);
        fragmentList.add(shareFragment);
        fragmentList.add(integralFragment);
        fragmentList.add(jjFragment);
        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), this, fragmentList);
        viewpagerType.setAdapter(viewPagerAdapter);//给ViewPager设置适配器
        //页面监听事件
        viewpagerType.setOnPageChangeListener(new MyOnPageChangeListener());
        // The false argument jumps to the first page without the scroll animation.
        viewpagerType.setCurrentItem(0, false);
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.ll_comment, R.id.ll_share, R.id.ll_integral,R.id.ll_jj, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comment://评论
                // Each header case runs the same steps: set the fragment's type, move the pager to
                // the matching page, call initData, then restyle all four headers so only this one
                // is highlighted.
                commentFragment.getType(1);
                viewpagerType.setCurrentItem(0);
                commentFragment.initData();

                // Colors and underline visibility are set for all four headers on every switch,
                // since nothing else clears the previous header's highlight.
                txtComment.setTextColor(getResources().getColor(R.color.color_main));
                txtShare.setTextColor(getResources().getColor(R.color.color_aa));
                txtIntegral.setTextColor(getResources().getColor(R.color.color_aa));
                txtJj.setTextColor(getResources().getColor(R.color.color_aa));
                viewComment.setVisibility(View.VISIBLE);
                viewIntegral.setVisibility(View.INVISIBLE);
                viewShare.setVisibility(View.INVISIBLE);
                viewJj.setVisibility(View.INVISIBLE);

                break;
            case R.id.ll_share://分享
                shareFragment.getType(2);
                viewpagerType.setCurrentItem(1);
                shareFragment.initData();

                txtComment.setTextColor(getResources().getColor(R.color.color_aa));
                txtShare.setTextColor(getResources().getColor(R.color.color_main));
                txtIntegral.setTextColor(getResources().getColor(R.color.color_aa));
                txtJj.setTextColor(getResources().getColor(R.color.color_aa));
                viewComment.setVisibility(View.INVISIBLE);
                viewIntegral.setVisibility(View.INVISIBLE);
                viewShare.setVisibility(View.VISIBLE);
                viewJj.setVisibility(View.INVISIBLE);

                break;
            case R.id.ll_integral://积分
                integralFragment.getType(3);
                viewpagerType.setCurrentItem(2);
                integralFragment.initData();
                txtComment.setTextColor(getResources().getColor(R.color.color_aa));
                txtShare.setTextColor(getResources().getColor(R.color.color_aa));
                txtIntegral.setTextColor(getResources().getColor(R.color.color_main));
                txtJj.setTextColor(getResources().getColor(R.color.color_aa));
                viewComment.setVisibility(View.INVISIBLE);
                viewIntegral.setVisibility(View.VISIBLE);
                viewShare.setVisibility(View.INVISIBLE);
                viewJj.setVisibility(View.INVISIBLE);

                break;
            case R.id.ll_jj:
                // Type 4 goes with page 3, the same pairing onPageSelected uses.
                jjFragment.getType(4);
                viewpagerType.setCurrentItem(3);
                jjFragment.initData();
                txtComment.setTextColor(getResources().getColor(R.color.color_aa));
                txtShare.setTextColor(getResources().getColor(R.color.color_aa));
                txtIntegral.setTextColor(getResources().getColor(R.color.color_aa));
                txtJj.setTextColor(getResources().getColor(R.color.color_main));
                viewComment.setVisibility(View.INVISIBLE);
                viewIntegral.setVisibility(View.INVISIBLE);
                viewShare.setVisibility(View.INVISIBLE);
                viewJj.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * viewPager的监听器
     * 当页卡改变后,更新标签文字颜色和下标线
     *
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Only page selection matters here; scroll progress and scroll state changes are ignored.
         */
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageScrollStateChanged(int arg0) {
        }

        /**
         * Runs when a page becomes selected, such as after a swipe, and repeats the header setup
         * for that index: arg0 of 0 to 3 maps to type 1 to 4. An index outside 0 to 3 only sets
         * the current item.
         */
        public void onPageSelected(int arg0) {
            viewpagerType.setCurrentItem(arg0);
            if (arg0 == 0) {
                commentFragment.getType(1);
                viewpagerType.setCurrentItem(0);
                commentFragment.initData();

                txtComment.setTextColor(getResources().getColor(R.color.color_main));
                txtShare.setTextColor(getResources().getColor(R.color.color_aa));
                txtIntegral.setTextColor(getResources().getColor(R.color.color_aa));
                txtJj.setTextColor(getResources().getColor(R.color.color_aa));
                viewComment.setVisibility(View.VISIBLE);
                viewIntegral.setVisibility(View.INVISIBLE);
                viewShare.setVisibility(View.INVISIBLE);
                viewJj.setVisibility(View.INVISIBLE);

            } else if (arg0 == 1) {
                shareFragment.getType(2);
                viewpagerType.setCurrentItem(1);
                shareFragment.initData();

                txtComment.setTextColor(getResources().getColor(R.color.color_aa));
                txtShare.setTextColor(getResources().getColor(R.color.color_main));
                txtIntegral.setTextColor(getResources().getColor(R.color.color_aa));
                txtJj.setTextColor(getResources().getColor(R.color.color_aa));
                viewComment.setVisibility(View.INVISIBLE);
                viewIntegral.setVisibility(View.INVISIBLE);
                viewShare.setVisibility(View.VISIBLE);
                viewJj.setVisibility(View.INVISIBLE);
            } else if (arg0 == 2) {
                integralFragment.getType(3);
                viewpagerType.setCurrentItem(2);
                integralFragment.initData();

                txtComment.setTextColor(getResources().getColor(R.color.color_aa));
                txtShare.setTextColor(getResources().getColor(R.color.color_aa));
                txtIntegral.setTextColor(getResources().getColor(R.color.color_main));
                txtJj.setTextColor(getResources().getColor(R.color.color_aa));
                viewComment.setVisibility(View.INVISIBLE);
                viewIntegral.setVisibility(View.VISIBLE);
                viewShare.setVisibility(View.INVISIBLE);
                viewJj.setVisibility(View.INVISIBLE);
            }else if (arg0 == 3) {
                // Last page, type 4, highlighted with the jj header.
                jjFragment.getType(4);
                viewpagerType.setCurrentItem(3);
                jjFragment.initData();

                txtComment.setTextColor(getResources().getColor(R.color.color_aa));
                txtShare.setTextColor(getResources().getColor(R.color.color_aa));
                txtIntegral.setTextColor(getResources().getColor(R.color.color_aa));
                txtJj.setTextColor(getResources().getColor(R.color.color_main));
                viewComment.setVisibility(View.INVISIBLE);
                viewIntegral.setVisibility(View.INVISIBLE);
                viewShare.setVisibility(View.INVISIBLE);
                viewJj.setVisibility(View.VISIBLE);
            }
        }
    }
}
