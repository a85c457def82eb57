// Plain stand-in for the AMap Marker (com.amap.api.maps.model): a marker kept by the map.
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    /** No info window is drawn here. */
    public void showInfoWindow() {
    }
}
