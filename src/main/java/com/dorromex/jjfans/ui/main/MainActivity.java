/*
 * Hosts the app's five main tabs in one container and switches between them from the bottom button
 * bar. loadViewLayout must run before processLogic: it inflates the layout, stores the static
 * instance and screen width, attaches the presenter and calls findViewById, which creates
 * mFragments and mTabButtons. processLogic then sets up each button from the parallel title and
 * image arrays and picks the first tab. setFragmentShow is the one switching path: it is used at
 * start-up, from onNewIntent and from outside callers, and it checks the stored "key" preference
 * before showing tabs 1 and 4. onBackPressed needs two presses within 2000 ms to leave.
 */
package com.dorromex.jjfans.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.home.HomeFragment;
import com.dorromex.jjfans.ui.message.MessageFragment;
import com.dorromex.jjfans.ui.mine.MineFragment;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.shop.ShopFragment;
import com.dorromex.jjfans.ui.shop.cart.CartActivity;
import com.dorromex.jjfans.ui.vocal.VocalConcertFragment;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.widget.NativeTabButton;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity implements MainContract.View {

    HomeFragment homeFragment;
    MessageFragment messageFragment;
    VocalConcertFragment vocalConcertFragment;
    ShopFragment shopFragment;
    MineFragment mineFragment;
    MainPresenter mainPresenter;
    /**
     * Set in loadViewLayout and never cleared, so getmInstance returns null until a MainActivity
     * has laid out, and afterwards the most recent one.
     */
    private static MainActivity mInstance;
    /**
     * 底部按钮栏
     */
    private NativeTabButton[] mTabButtons;
    /**
     * 底部按钮名称
     */
    private int[] title = {R.string.my_index1, R.string.my_index2, R.string.my_index3, R.string.my_index4, R.string.my_index5};
    /**
     * 底部按钮选中图片
     */
    private int[] checkImage = {R.mipmap.tab_home_sel, R.mipmap.tab_nearbys_sel, R.mipmap.tab_ych_select, R.mipmap.tab_shop_select, R.mipmap.tab_me_sel};
    /**
     * 底部按钮未选中图片
     */
    private int[] unCheckImage = {R.mipmap.tab_home, R.mipmap.tab_nearby_nor, R.mipmap.tab_ych_unselect, R.mipmap.tab_shop_unselect, R.mipmap.tab_me_nor};
    /**
     * fragment数组
     */
    private Fragment[] mFragments;

    /**
     * Array position is the tab index used everywhere: 0 home, 1 message, 2 vocal, 3 shop, 4 mine.
     * It must stay aligned with title, checkImage, unCheckImage and the indexes in
     * setFragmentShow.
     */
    protected void findViewById() {
        mTabButtons = new NativeTabButton[5];
        homeFragment = new HomeFragment();
        messageFragment = new MessageFragment();
        vocalConcertFragment = new VocalConcertFragment();
        shopFragment = new ShopFragment();
        mineFragment = new MineFragment();
        mFragments = new Fragment[]{homeFragment,messageFragment,vocalConcertFragment,shopFragment,mineFragment};

        mTabButtons[0] = (NativeTabButton) findViewById(R.id.tab_home);
        mTabButtons[1] = (NativeTabButton) findViewById(R.id.tab_message);
        mTabButtons[2] = (NativeTabButton) findViewById(R.id.tab_vocal);
        mTabButtons[3] = (NativeTabButton) findViewById(R.id.tab_shop);
        mTabButtons[4] = (NativeTabButton) findViewById(R.id.tab_mine);

        // All five fragments are added to the same container once. Switching later only hides and
        // shows them, so each fragment keeps its state instead of being rebuilt.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.s_fragments, homeFragment)
                .add(R.id.s_fragments, messageFragment)
                .add(R.id.s_fragments, vocalConcertFragment)
                .add(R.id.s_fragments, shopFragment)
                .add(R.id.s_fragments, mineFragment)
                .commit();
    }
    public static MainActivity getmInstance(){
        return mInstance;
    }
    /**
     * Screen width in pixels from the default display; it stays 0 until loadViewLayout has run.
     */
    private int width;
    public  int getWidth(){
        return width;
    }
    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main);
        mInstance = this;
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        mainPresenter = new MainPresenter(ctx);
        mainPresenter.attachView(this);
        // Must follow setContentView, because the tab buttons are looked up in the inflated
        // layout.
        findViewById();
    }

    @Override
    protected void processLogic() {
        // Each button gets its title, its own index and both images from the same position in the
        // three arrays.
        for (int i = 0; i < mTabButtons.length; i++) {
            mTabButtons[i].setTitle(getString(title[i]));
            mTabButtons[i].setIndex(i);
            mTabButtons[i].setSelectedImage(getResources().getDrawable(checkImage[i]));
            mTabButtons[i].setUnselectedImage(getResources().getDrawable(unCheckImage[i]));
        }
        // A missing "index" extra reads as 0. Only 3 selects the shop tab and opens the cart on
        // top of it; any other value starts on tab 2.
        if(getIntent().getIntExtra("index",0)==3){
            setFragmentShow(3);
            Intent intent = new Intent(this, CartActivity.class);
            startActivity(intent);

        }else{
            setFragmentShow(2);
        }

    }
    @Override
    protected void onNewIntent(Intent intent) {
        // Only the "homeToCollect" type is handled; any other new intent is ignored.
        if("homeToCollect".equals(intent.getStringExtra("type"))) {
            showHomeCollection();
        }
    }

    private void showHomeCollection() {
        setFragmentShow(0);
        homeFragment.showCollection();
    }
    /**
     * which must be 0 to 4, or the array access throws. For tabs 1 and 4, an empty or missing
     * "key" opens the login screen and returns early, so the visible fragment and the button
     * states stay as they were.
     */
    public  void setFragmentShow(int which){
        if(which==1){
            if(TextUtils.isEmpty(PreferencesUtils.getString(ctx, "key"))){
                startActivity(new Intent(MainActivity.this,LoginActivity.class));
                return;
            }else{//刷新积分
                messageFragment.getMyIntegral();
            }
        }else if(which==4) {
                if (TextUtils.isEmpty(PreferencesUtils.getString(ctx, "key"))) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }
            }
            // Every fragment is hidden and only the chosen one is shown in the same transaction,
            // so one fragment is visible after each switch.
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(mFragments[0])
                    .hide(mFragments[1])
                    .hide(mFragments[2])
                    .hide(mFragments[3])
                    .hide(mFragments[4])
                    .show(mFragments[which]).commit();
            // All buttons are cleared first, then the chosen one is marked, which keeps one button
            // selected.
            mTabButtons[0].setSelectedButton(false);
            mTabButtons[1].setSelectedButton(false);
            mTabButtons[2].setSelectedButton(false);
            mTabButtons[3].setSelectedButton(false);
            mTabButtons[4].setSelectedButton(false);
            mTabButtons[which].setSelectedButton(true);

    }

    /**
     * touchTime starts at 0, so the first back press always shows the toast, because the current
     * time minus 0 is far above 2000.
     */
    long waitTime = 2000;
    long touchTime = 0;

    @Override
    public void onBackPressed() {

        long currentTime = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms gives
        // 1500, which is under 2000, so the activity finishes; a press at 12500 ms would give 2500
        // and only toast again.
        if ((currentTime - touchTime) >= waitTime) {
            ToastUtils.showShortToastSafe("再按一次退出");
            touchTime = currentTime;
        } else {
           super.onBackPressed();
        }

    }
}
