/*
 * Pairs the home view, which refreshes one position, with a presenter that takes page-numbered
 * list requests.
 */
package com.dorromex.jjfans.ui.home;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

public class HomeContract {
      interface View extends BaseView {
        void refresh(int position);
    }
      interface Presenter extends BasePresenter<View> {
        void lists(int p, int type);

        void hdlistss(int p);
    }
}
