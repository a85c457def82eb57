/*
 * Holds a tracking reply in Gson's shape: the keys nu, state and data map straight onto the
 * fields, and data is null when the key is absent.
 */
package com.dorromex.jjfans.ui.shopneed.shopbean;

import java.util.List;

/** The courier tracking of an order: its number, state and steps. */
public class Logistics {

    private String nu;
    private String state;
    private List<DataBean> data;

    public String getNu() {
        return nu;
    }

    public String getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One tracking step: its text and its time, both as the reply sends them.
     */
    public static class DataBean {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
