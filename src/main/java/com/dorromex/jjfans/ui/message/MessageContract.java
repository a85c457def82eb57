/*
 * Bottle screen contract: the presenter's bottle() answers through refresh with a picked Bottle,
 * or through noBottle when none is available.
 */
package com.dorromex.jjfans.ui.message;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;
import com.dorromex.jjfans.ui.message.getbottle.Bottle;

public class MessageContract {
    interface View extends BaseView{

        /**
         * Receives the bottle that the presenter parsed from a successful pick.
         */
        void refresh(Bottle been);

        void noBottle();
    }
    interface Presenter extends BasePresenter<View> {
        void lists(int page,int type);

        void bottle();
    }
}
