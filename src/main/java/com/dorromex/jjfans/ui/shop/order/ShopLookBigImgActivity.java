/*
 * Shows the image URLs from the "imgBeen" extra in a swipeable pager, starting at the "position"
 * extra. Each page is one ImageView that Glide fills, with a placeholder while loading. A counter
 * shows the current page, 1-based, over the total and updates on every page change. A tap on any
 * image closes the activity.
 */
package com.dorromex.jjfans.ui.shop.order;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorromex.jjfans.R;

import java.util.ArrayList;

/**
 * The pictures of "imgBeen" full screen, starting at "position"; a tap closes it.
 */
public class ShopLookBigImgActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_big_img);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("imgBeen");
        final TextView indexTxtv = (TextView) findViewById(R.id.img_index_txtv);
        ViewPager pager = (ViewPager) findViewById(R.id.img_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives zero pages instead of an error.
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built in code, one ImageView each, and the view itself is the page key
                // that isViewFromObject compares by identity.
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ShopLookBigImgActivity.this).load(urls.get(position)).placeholder(R.drawable.default_pic).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page the pager has dropped, so off-screen images don't build up in the
                // container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 1-based display: page index 0 of 5 reads "1/5".
                indexTxtv.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        // The counter is set directly for the starting page, so it is right even if no page change
        // is reported; e.g. position 2 of 4 images shows "3/4".
        indexTxtv.setText((position + 1) + "/" + pager.getAdapter().getCount());
    }
}
