/*
 * Opens the map screen under Robolectric with coordinates passed as "latitude" and "long" extras.
 * It checks that the map holds one overlay, a marker at exactly those coordinates, and that the
 * camera is centred on the latitude at zoom 12.
 */
package com.dorromex.jjfans.ui.baidumap;

import android.content.Intent;

import com.baidu.mapapi.map.MarkerOptions;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class LocationActivityTest extends ServerTestCase {

    @Test
    public void opensWithOneMarkerAtTheVenue() {
        LocationActivity a = Robolectric.buildActivity(LocationActivity.class,
                new Intent().putExtra("latitude", 31.2304).putExtra("long", 121.4737)).setup().get();
        assertEquals(1, a.mMapView.getMap().getOverlays().size());
        MarkerOptions marker = (MarkerOptions) a.mMapView.getMap().getOverlays().get(0);
        // The 1e-9 tolerance allows only floating-point noise, so the marker must carry the passed
        // value unchanged.
        assertEquals(31.2304, marker.getPosition().latitude, 1e-9);
        assertEquals(121.4737, marker.getPosition().longitude, 1e-9);
        assertEquals(31.2304, a.mMapView.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(12, a.mMapView.getMap().getMapStatus().zoom, 1e-6);
    }
}
