/*
 * Pairs a presenter that loads a city's articles one page at a time with a view that shows each
 * page and drops an item by position.
 */
package com.dorromex.jjfans.ui.vocal;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;
import com.dorromex.jjfans.ui.vocal.entry.CityArticle;

import java.util.List;

public class VoaclNewsContract {
    interface Presenter extends BasePresenter<VoaclNewsContract.View> {
        void getCityArticleList(String cityId, int page);
    }

    interface View extends BaseView {
        void showData(List<CityArticle> list);
        void refresh(int pos);

    }
}
