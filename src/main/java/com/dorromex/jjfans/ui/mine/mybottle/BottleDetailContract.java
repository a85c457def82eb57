/*
 * Pairs the bottle detail screen with its presenter: the presenter sends requests and reports back
 * only through the View callbacks.
 */
package com.dorromex.jjfans.ui.mine.mybottle;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;
import com.dorromex.jjfans.ui.message.getbottle.Bottle;

public class BottleDetailContract {


    interface View extends BaseView {

        void finishActivity();

        void refreshTag(boolean isTag);

        void refresh(Bottle been);

    }

    /**
     * Every call here is asynchronous, and results return through View.
     */
    interface Presenter extends BasePresenter<View> {
        void bottle(String bottle_id);

        void throwBottle(String id);

        void bottleShare(String id);

        void articleTag(String bottle_id, String key);

        void complain(String bottle_id, String content, String key);
    }
}
