/*
 * Converts dp to pixels through CommonUtils.dip2px with the context that Utils holds.
 */
package com.dorromex.jjfans.util.currency;

import com.dorromex.jjfans.util.CommonUtils;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        return CommonUtils.dip2px(Utils.getContext(), dpValue);
    }
}
