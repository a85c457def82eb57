/*
 * Pairs the city screen with its presenter: the presenter fetches cities, and the view shows
 * progress and receives the data object through refresh.
 */
package com.dorromex.jjfans.ui.mine.login.citymanager;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import org.json.JSONObject;

public class CityManagerContract {

  interface View extends BaseView {

    void showLoading();

    void hideLoading();

    void refresh(JSONObject jo);
  }

  interface Presenter extends BasePresenter<View> {

    void getCity();
  }
}
