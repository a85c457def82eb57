/*
 * Declares how the leaderboard view and presenter talk: the presenter loads one page for a given
 * type, and the view shows that list or removes a row.
 */
package com.dorromex.jjfans.ui.mine.rank;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import java.util.List;

public class RankContract {

    interface View extends BaseView {
        void showData(List<RankBean> list);

        void refresh(int pos);
    }

    interface Presenter extends BasePresenter<RankContract.View> {
        void lists(int page, int type);

    }

}
