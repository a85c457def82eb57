/*
 * Maps a pager position to a new fragment: 0 gives a VoaclNewsFragment, 1 a WebViewFragment, and
 * any other position gives null.
 */
package com.dorromex.jjfans.ui.vocal;

import android.support.v4.app.Fragment;

public class FragmentFactory {

    public static Fragment createForNoExpand(int position) {
        Fragment f = null;
        switch (position) {
            case 0:
                f = new VoaclNewsFragment();
                break;
            case 1:
                f = new WebViewFragment();
                break;
            default:
                break;
        }
        return f;
    }

}
