package com.dorromex.jjfans.util;

/** Hands on to {@link com.dorromex.jjfans.util.currency.TimeUtils}. */
public class TimeUtils extends com.dorromex.jjfans.util.currency.TimeUtils {
}
