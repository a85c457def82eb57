/*
 * Pairs the photo grid screen with its presenter: the presenter loads a city's photos by id, and
 * the view receives them through showData.
 */
package com.dorromex.jjfans.ui.vocal;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;
import com.dorromex.jjfans.ui.vocal.entry.CityImgBean;

import java.util.List;

public class WaterfallContract {
    interface View extends BaseView {

        void showData(List<CityImgBean> cityImgBeanList);

        void refresh(int position);
    }

    interface Presenter extends BasePresenter<WaterfallContract.View> {
        void getCityImgList(String city_id);
    }
}
