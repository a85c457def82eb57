// Plain stand-in for the AMap UiSettings (com.amap.api.maps): no controls are drawn here.
package com.amap.api.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
