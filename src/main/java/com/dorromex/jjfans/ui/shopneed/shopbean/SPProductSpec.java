/*
 * Holds one spec option as Gson reads it. Two options are equal when their item_id matches,
 * whatever their names.
 */
package com.dorromex.jjfans.ui.shopneed.shopbean;

import java.io.Serializable;

/** One option of a product's spec (e.g. colour red). */
public class SPProductSpec implements Serializable {

    private String spec_name;
    private int item_id;

    public String getSpec_name() {
        return spec_name;
    }

    public int getItem_id() {
        return item_id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SPProductSpec && ((SPProductSpec) o).item_id == item_id;
    }

    @Override
    public int hashCode() {
        // Matches equals, so two specs with item_id 7 collapse into one HashSet entry.
        return item_id;
    }
}
