/*
 * Connects the fragment's declared view fields to views found in the inflated layout, and routes
 * clicks on the three tab labels to HomeFragment.OnClickView. The constructor does all lookups at
 * once and unbind reverses them, so each instance binds one fragment a single time.
 */
package com.dorromex.jjfans.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.jjfans.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept only so that unbind can remove the click listeners set in the constructor.
     */
    private View allView;
    private View hotView;
    private View collectView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.tv_hometop_all, "field 'tv_hometop_all' and method 'OnClickView'");
        target.tv_hometop_all = Utils.castView(view, R.id.tv_hometop_all, "field 'tv_hometop_all'", TextView.class);
        allView = view;
        // The debouncing listener passes clicks on to OnClickView while filtering out rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hometop_hot, "field 'tv_hometop_hot' and method 'OnClickView'");
        target.tv_hometop_hot = Utils.castView(view, R.id.tv_hometop_hot, "field 'tv_hometop_hot'", TextView.class);
        hotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hometop_collect, "field 'tv_hometop_collect' and method 'OnClickView'");
        target.tv_hometop_collect = Utils.castView(view, R.id.tv_hometop_collect, "field 'tv_hometop_collect'", TextView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        target.viewpager_type = Utils.findRequiredViewAsType(source, R.id.viewpager_type, "field 'viewpager_type'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws instead of running again, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_hometop_all = null;
        target.tv_hometop_hot = null;
        target.tv_hometop_collect = null;
        target.viewpager_type = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // reach it.
        allView.setOnClickListener(null);
        allView = null;
        hotView.setOnClickListener(null);
        hotView = null;
        collectView.setOnClickListener(null);
        collectView = null;
    }
}
