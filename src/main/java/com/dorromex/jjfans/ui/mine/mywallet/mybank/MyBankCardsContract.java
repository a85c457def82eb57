/*
 * Declares how the bank card screen and its presenter talk: loading the list, deleting a card by
 * id, and removing that row.
 */
package com.dorromex.jjfans.ui.mine.mywallet.mybank;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;

import java.util.List;

public class MyBankCardsContract {
    interface View extends BaseView {

        void showData(List<MyBankCardsBean> list);

        void refresh(int pos);
    }

    interface Presenter extends BasePresenter<View> {
        void lists();

        void del(String bank_id, int pos);

    }
}
