// Stands in for the tpshop client's common helpers (com.soubao.tpshop.utils.SPCommonUtils).
package com.soubao.tpshop.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SPCommonUtils {
    private static final int THUMBNAIL_SIZE = 200;

    /** yyyy-MM-dd HH:mm:ss */
    public static String getDateFullTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** The url pattern filled with the thumbnail's width and height (%d) and the goods id (%s). */
    public static String getThumbnail(String urlFormat, String goodsId) {
        return String.format(Locale.US, urlFormat, THUMBNAIL_SIZE, THUMBNAIL_SIZE, goodsId);
    }
}
