package com.dorromex.jjfans.ui.mine.mywallet;

//契约
public class MyWalletContract {
}
