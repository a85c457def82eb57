/*
 * A ViewPager filling the frame shows one ImageView per address. The nextPage runnable advances
 * one page every CYCLE_DELAY ms and wraps to the first page. startImageCycle posts it, and
 * pushImageCycle removes it. Detaching from the window also stops it. The listener loads each
 * picture into its view and receives taps. setImageResources must run before any page exists,
 * because each page calls the listener.
 */
package com.dorromex.jjfans.view.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** A banner of pictures that turns every few seconds while cycling; the listener loads each picture and takes taps. */
public class ImageCycleViewTwo extends FrameLayout {
    private static final long CYCLE_DELAY = 3000;
    private final ViewPager pager;
    private final List<String> imageUrls = new ArrayList<>();
    private ImageCycleViewListener listener;
    /**
     * Re-posts itself after every run, so cycling continues until its callbacks are removed, even
     * while there is only one picture.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                // Example: with 3 pictures, page 2 goes to (2 + 1) % 3 = 0. With fewer than two
                // pictures nothing moves.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % imageUrls.size());
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(String info, int position, View imageView);
    }

    public ImageCycleViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageResources(List<String> urls, ImageCycleViewListener imageCycleViewListener) {
        // The addresses are copied into the view's own list, so later changes to the caller's list
        // do not reach the pages.
        imageUrls.clear();
        imageUrls.addAll(urls);
        listener = imageCycleViewListener;
        // A new adapter is set on every call, and the pager rebuilds its pages from the new list.
        // The listener is assigned first because building a page calls it.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is fixed when the page is created and indexes the current
                        // address list.
                        listener.onImageClick(imageUrls.get(position), position, v);
                    }
                });
                container.addView(imageView);
                // The view is added to the pager before the listener loads into it.
                listener.displayImage(imageUrls.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void startImageCycle() {
        pushImageCycle();
        // pushImageCycle runs first, so repeated starts leave only one pending runnable instead of
        // stacking them.
        postDelayed(nextPage, CYCLE_DELAY);
    }

    /** Stops the cycling. */
    public void pushImageCycle() {
        removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending runnable on detach stops the cycle from running on a view that is
        // off the screen.
        pushImageCycle();
        super.onDetachedFromWindow();
    }
}
