package com.dorromex.jjfans.ui.message;

/**
 * 捡瓶子攻略: the guide page of {@link bottlemore}.
 */
public class GetBottleRaidersActivity extends bottlemore {
}
