/*
 * Pairs the city screen with its presenter: the presenter fetches cities, and the view toggles
 * loading and receives the data object.
 */
package com.dorromex.jjfans.ui.vocal;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import org.json.JSONObject;

public class VocalContract {
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void refresh(JSONObject object);
    }



    interface Presenter extends BasePresenter<View> {
        void getCity();
    }
}
