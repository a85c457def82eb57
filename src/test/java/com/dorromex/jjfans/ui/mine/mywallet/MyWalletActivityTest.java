package com.dorromex.jjfans.ui.mine.mywallet;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.mywallet.addbank.AddBankActivity;
import com.dorromex.jjfans.ui.mine.mywallet.mybank.MyBankCardsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyWalletActivityTest extends ServerTestCase {

    @Test
    public void bankCardsOfTheUserAreListedAndTheAddScreenOpens() {
        login("alice");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.ll_bank_card).performClick();
        assertEquals(MyBankCardsActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        MyBankCardsActivity cards = Robolectric.buildActivity(MyBankCardsActivity.class).setup().get();
        RecyclerView rv = cards.findViewById(R.id.rv);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2
                && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("招商银行", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());

        cards.findViewById(R.id.iv_right).performClick();
        assertEquals(AddBankActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        click(add.findViewById(R.id.btn_ok));
        assertEquals(false, add.isFinishing());
        add.findViewById(R.id.iv_left).performClick();
        assertTrue(add.isFinishing());

        login("bob");
        MyBankCardsActivity none = Robolectric.buildActivity(MyBankCardsActivity.class).setup().get();
        RecyclerView empty = none.findViewById(R.id.rv);
        waitUntil(() -> empty.getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
    }
}
