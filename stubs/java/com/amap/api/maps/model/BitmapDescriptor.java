// Plain stand-in for the AMap BitmapDescriptor (com.amap.api.maps.model): a marker image.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
