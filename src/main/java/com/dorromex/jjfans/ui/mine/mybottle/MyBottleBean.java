/*
 * Holds one bottle row as three strings: the id used to delete it and to open its detail page, and
 * the content and time shown in the list.
 */
package com.dorromex.jjfans.ui.mine.mybottle;

public class MyBottleBean {
    private String bottle_time;
    private String bottle_content;
    private String bottle_id;

    /**
     * Prints all three fields, for logging.
     */
    @Override
    public String toString() {
        return "MyBottleBean{" +
                "bottle_time='" + bottle_time + '\'' +
                ", bottle_content='" + bottle_content + '\'' +
                ", bottle_id='" + bottle_id + '\'' +
                '}';
    }


    public String getBottle_id() {
        return bottle_id;
    }

    public void setBottle_id(String bottle_id) {
        this.bottle_id = bottle_id;
    }

    public String getBottle_time() {
        return bottle_time;
    }

    public void setBottle_time(String bottle_time) {
        this.bottle_time = bottle_time;
    }

    public String getBottle_content() {
        return bottle_content;
    }

    public void setBottle_content(String bottle_content) {
        this.bottle_content = bottle_content;
    }
}
