package com.dorromex.jjfans.util;

import com.dorromex.jjfans.util.currency.Utils;

public class SPServerUtils {

    /** The shop's points per yen, as last stored under "point_rate"; null when none is. */
    public static String getPointRate() {
        return PreferencesUtils.getString(Utils.getContext(), "point_rate");
    }
}
