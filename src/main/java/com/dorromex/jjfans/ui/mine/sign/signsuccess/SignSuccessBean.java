/*
 * Its two int fields share their names with the extras that SignSuccessActivity reads.
 */
package com.dorromex.jjfans.ui.mine.sign.signsuccess;

/**
 * 签到结果：当前积分与本次增加的积分
 */
public class SignSuccessBean {
    private int integral;
    private int increase;

    public int getIntegral() {
        return integral;
    }

    public int getIncrease() {
        return increase;
    }
}
