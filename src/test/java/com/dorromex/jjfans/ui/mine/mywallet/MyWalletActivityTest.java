/*
 * Checks the wallet screen and bank cards: the balance shows and each wallet row opens its screen.
 * Adding a card checks the fields, stores the card and lists it on return. Deleting one removes it
 * from server and list. Helpers read started intents and wait until adapter rows are both loaded
 * and bound.
 */
package com.dorromex.jjfans.ui.mine.mywallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.money.AccountDetailActivity;
import com.dorromex.jjfans.ui.mine.mywallet.addbank.AddBankActivity;
import com.dorromex.jjfans.ui.mine.mywallet.mybank.MyBankCardsActivity;
import com.dorromex.jjfans.ui.shop.DrawCashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyWalletActivityTest extends ServerTestCase {

    /**
     * `getNextStartedActivity` consumes the intent, so each call reports only the screen its own
     * click started.
     */
    private static String opened(Activity from, int row) {
        click(from.findViewById(row));
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Needs the row's holder to exist, which `waitForRows` ensures first.
     */
    private static String name(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
    }

    private void waitForRows(RecyclerView rv, int rows) {
        // A count of 0 skips the holder check, since no row can be bound.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == rows
                && (rows == 0 || rv.findViewHolderForAdapterPosition(rows - 1) != null));
    }

    @Test
    public void showsTheBalanceAndTheRowsOpenTheirScreens() {
        login("alice");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView money = wallet.findViewById(R.id.tv_money);
        waitUntil(() -> "¥500.00".equals(money.getText().toString()));
        // Both detail rows open the same account detail screen.
        assertEquals(DrawCashActivity.class.getName(), opened(wallet, R.id.ll_cash_out));
        assertEquals(AccountDetailActivity.class.getName(), opened(wallet, R.id.ll_cashin_detail));
        assertEquals(AccountDetailActivity.class.getName(), opened(wallet, R.id.ll_cashout_detail));
        assertEquals(MyBankCardsActivity.class.getName(), opened(wallet, R.id.ll_bank_card));
    }

    @Test
    public void anAddedCardIsStoredAndListedOnReturn() {
        login("bob");
        ActivityController<MyBankCardsActivity> cards = Robolectric.buildActivity(MyBankCardsActivity.class).setup();
        RecyclerView rv = cards.get().findViewById(R.id.rv);
        // Bob has no cards, so position 0 is the adapter's empty view.
        waitUntil(() -> rv.getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
        assertEquals(AddBankActivity.class.getName(), opened(cards.get(), R.id.iv_right));

        // Stops the card list as if the add screen covered it, so the later restart counts as a
        // return.
        cards.pause().stop();
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        click(add.findViewById(R.id.layout_bank));
        // Picks the fourth bank in the chooser; the name listed later comes from this choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        ((EditText) add.findViewById(R.id.tv_bank_name_detail)).setText("临沂河东支行");
        ((EditText) add.findViewById(R.id.edt_account)).setText("6217000012345678");
        click(add.findViewById(R.id.btn_ok));
        // With the holder name blank the screen must refuse: the toast names the missing field and
        // it stays open.
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.edt_name)).setText("鲍勃");
        // Confirming the address dialog is the last step before the card can be saved.
        click(add.findViewById(R.id.layout_address));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        click(add.findViewById(R.id.btn_ok));
        waitUntil(add::isFinishing);
        assertEquals("鲍勃", Json.str(store().where("bank_cards", "member_id", "2").get(0).getAsJsonObject(), "account_name"));

        // Returning to the list must fetch again, since the card was added while the list was
        // stopped.
        cards.restart().start().resume();
        waitForRows(rv, 1);
        assertEquals("建设银行", name(rv, 0));
    }

    @Test
    public void aDeletedCardLeavesTheServerAndTheList() {
        login("alice");
        MyBankCardsActivity cards = Robolectric.buildActivity(MyBankCardsActivity.class).setup().get();
        RecyclerView rv = cards.findViewById(R.id.rv);
        waitForRows(rv, 2);
        // Deletes row 0 and confirms. The store loses the card with `bank_id` 1, and 工商银行 moves up
        // to row 0.
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitForRows(rv, 1);
        assertEquals("工商银行", name(rv, 0));
        assertNull(store().find("bank_cards", "bank_id", "1"));
    }
}
