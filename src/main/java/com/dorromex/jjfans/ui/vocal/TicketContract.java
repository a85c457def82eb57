/*
 * Pairs the venue-detail presenter, which fetches a city's detail by id, with a view that shows
 * loading state and renders the returned JSON object.
 */
package com.dorromex.jjfans.ui.vocal;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import org.json.JSONObject;

public class TicketContract {
    interface Presenter extends BasePresenter<TicketContract.View> {
        void getCityDetail(String city_id);
    }

    interface View extends BaseView {
        void showLoading();

        void hideLoading();
        void refresh(JSONObject object);

    }
}
