/*
 * Pairs the signature screen's presenter and view: the presenter loads and saves the six answers,
 * and the view receives either the loaded data or the save confirmation.
 */
package com.dorromex.jjfans.ui.mine.studentdata.modifysign;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

public class ModifySignContract {

    interface Presenter extends BasePresenter<View> {
        void updateInfo(String start_year, String year, String vocal_concert, String album, String like_song, String like_album);

        void getSignData();
    }

    interface View extends BaseView {
        void updateInfo();

        void getSignData(SignDataBean signDataBean);
    }

}
