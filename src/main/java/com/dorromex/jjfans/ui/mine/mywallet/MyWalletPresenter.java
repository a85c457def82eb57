/*
 * Empty class with no fields or methods.
 */
package com.dorromex.jjfans.ui.mine.mywallet;

public class MyWalletPresenter {
}
