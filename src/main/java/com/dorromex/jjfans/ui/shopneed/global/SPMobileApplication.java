package com.dorromex.jjfans.ui.shopneed.global;

import com.dorromex.jjfans.ui.shopneed.shopbean.SPUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The shop's shared state: the logged-in shop user and the data screens hand to each other.
 */
public class SPMobileApplication {

    private static SPMobileApplication instance;

    public List goodsCollects;
    public List list;
    public JSONArray jsonArray;
    public JSONObject json;

    private final SPUser loginUser = new SPUser();

    public static synchronized SPMobileApplication getInstance() {
        if (instance == null) {
            instance = new SPMobileApplication();
        }
        return instance;
    }

    public SPUser getLoginUser() {
        return loginUser;
    }
}
