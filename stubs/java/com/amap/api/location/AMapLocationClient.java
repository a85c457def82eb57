// Plain stand-in for the AMap location client (com.amap.api.location): no location is sought here;
// the class is only named as a field type.
package com.amap.api.location;

public class AMapLocationClient {
}
