/*
 * Pairs the bottle screen's view callbacks with the presenter's server requests. GetBottleActivity
 * implements View, and GetBottlePresenter implements Presenter.
 */
package com.dorromex.jjfans.ui.message.getbottle;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

public class GetBottleContarct {
  interface  View extends BaseView{
        void finishActivity();
        /**
         * True after a like is added, false after it is removed.
         */
        void refreshTag(boolean isTag);

        void noBottle();
    }
  interface Presenter extends BasePresenter<View>{
      void throwBottle(String bottle_id);
      void bottleShare(String bottle_id);
      void articleTag(String bottle_id,String key);
      void complain(String bottle_id, String content, String key);
    }
}
