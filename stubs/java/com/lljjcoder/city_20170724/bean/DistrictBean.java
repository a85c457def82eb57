// Stands in for lljjcoder city picker's DistrictBean (com.lljjcoder.city_20170724.bean).
package com.lljjcoder.city_20170724.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
