// Stands in for the tpshop client's string helpers (com.soubao.tpshop.utils.SPStringUtils).
package com.soubao.tpshop.utils;

public class SPStringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
