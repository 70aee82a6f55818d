// Stand-in for AMap's navigation SDK: how the page navigates; the stand-in drives.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
