package com.dorromex.jjfans.ui.shopneed.shopbean;

/** A line of the balance history (AccountDetailActivity only declares a list of it). */
public class AccountDetailBean {
}
