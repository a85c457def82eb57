/*
 * Adapts a list of banner beans to ImageCycleViewTwo. It takes each bean's picture address in list
 * order and forwards the loading and tap callbacks. On a tap it hands back the bean instead of the
 * address.
 */
package com.dorromex.jjfans.view.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dorromex.jjfans.ui.shop.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

/** The shop's banner: {@link ImageCycleViewTwo} over the banners' pictures. */
public class ImageCycleView extends ImageCycleViewTwo {

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(HomeBannerBean info, int position, View imageView);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResources(final List<HomeBannerBean> infos, final ImageCycleViewListener listener) {
        List<String> urls = new ArrayList<>();
        // Addresses are added in the list's order, so a page position is also the index of its
        // bean.
        for (HomeBannerBean info : infos) {
            urls.add(info.getImage());
        }
        setImageResources(urls, new ImageCycleViewTwo.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                listener.displayImage(imageURL, imageView);
            }

            @Override
            public void onImageClick(String info, int position, View imageView) {
                // The same position indexes infos, so the listener gets the bean shown on the
                // tapped page.
                listener.onImageClick(infos.get(position), position, imageView);
            }
        });
    }
}
