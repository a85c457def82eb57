// Plain stand-in for the AMap location client's options (com.amap.api.location): only named as a
// field type.
package com.amap.api.location;

public class AMapLocationClientOption {
}
