// Stand-in for AMap's navigation SDK: the kinds of navigation that AMapNavi.startNavi takes.
package com.amap.api.navi.model;

public class NaviType {
    public static final int GPS = 1;
}
