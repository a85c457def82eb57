/*
 * One bank card of the user: its id, the bank's name and the account number, all kept as strings.
 */
package com.dorromex.jjfans.ui.mine.mywallet.mybank;

public class MyBankCardsBean {
    private String bank_id;
    private String bank_name;
    private String bank_account;

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }
}
