// Stand-in for AMap's navigation SDK: a position reported while navigating.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final float speed;
    private final boolean matchNaviPath;

    public AMapNaviLocation(NaviLatLng coord, float speed, boolean matchNaviPath) {
        this.coord = coord;
        this.speed = speed;
        this.matchNaviPath = matchNaviPath;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    /** Kilometres an hour. */
    public float getSpeed() {
        return speed;
    }

    public boolean isMatchNaviPath() {
        return matchNaviPath;
    }
}
