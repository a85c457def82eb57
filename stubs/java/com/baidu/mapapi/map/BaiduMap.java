// Plain stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map): keeps the overlays and
// the map status it is given; nothing is drawn and no location is sought.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus mapStatus;

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /** Not in the original SDK: the overlays added, in order. */
    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }
}
