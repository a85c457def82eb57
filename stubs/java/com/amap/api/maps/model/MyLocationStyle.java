// Plain stand-in for the AMap MyLocationStyle (com.amap.api.maps.model): no location dot is drawn.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle interval(long millis) {
        return this;
    }
}
