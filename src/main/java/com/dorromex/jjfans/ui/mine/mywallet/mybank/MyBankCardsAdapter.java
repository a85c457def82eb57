/*
 * Binds each bank card row, showing the bank name and account number with a delete button.
 */
package com.dorromex.jjfans.ui.mine.mywallet.mybank;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.jjfans.R;

import java.util.List;

public class MyBankCardsAdapter extends BaseQuickAdapter<MyBankCardsBean, BaseViewHolder> {
    public MyBankCardsAdapter(List<MyBankCardsBean> data) {
        super(R.layout.bank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBankCardsBean item) {
        helper.setText(R.id.name, item.getBank_name())
                .setText(R.id.account, item.getBank_account());
        // Registers the del view so taps on it reach the activity's OnItemChildClickListener
        // together with the row position.
        helper.addOnClickListener(R.id.del);
    }
}
