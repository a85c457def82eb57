/*
 * Pairs the points screen's view callbacks with the presenter requests that feed them: lists
 * answers through showData, getMyIntegral through refreshIntegral.
 */
package com.dorromex.jjfans.ui.mine.mypoints;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import java.util.List;

/**
 * 积分契约
 */
public class MyPointsContract {
    interface View extends BaseView{
        void showData(List<MyPointsBean> list);
        void refresh(int pos);
        void refreshIntegral(int integral);
    }

    interface Presenter extends BasePresenter<View>{
        void lists(int p);
        void getMyIntegral();
    }
}
