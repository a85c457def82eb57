/*
 * Pairs the bottle list fragment with its presenter. The presenter loads pages by type and deletes
 * bottles, and the view shows the rows it returns.
 */
package com.dorromex.jjfans.ui.mine.mybottle;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import java.util.List;

public class MyBottleContract {
    interface View extends BaseView {
        void showData(List<MyBottleBean> list);

        void refresh(int p);

        void afterDelete();
    }

    interface Presenter extends BasePresenter<View> {
        void lists(int p,int type);

        void deleteBottle(String bottleid,String type,String position);

    }
}
