package com.dorromex.jjfans.util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SPShopUtils {

    /**
     * The price of the chosen spec items: priceJson holds, under the item ids in ascending order
     * joined by "_", an object with "price". Empty when there is no such entry.
     */
    public static String getShopprice(JSONObject priceJson, Collection<String> itemIds) {
        if (priceJson == null || itemIds == null) {
            return "";
        }
        List<String> ids = new ArrayList<>(itemIds);
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(Long.parseLong(a), Long.parseLong(b));
            }
        });
        JSONObject price = priceJson.optJSONObject(TextUtils.join("_", ids));
        return price == null ? "" : price.optString("price");
    }
}
