/*
 * Pages a fixed list of fragments: position i shows list element i, and the page count is the list
 * size.
 */
package com.dorromex.jjfans.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's own list is kept, so its order sets the page order; the context argument is not
     * stored.
     */
    private List<Fragment> list;

    public FragmentViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
