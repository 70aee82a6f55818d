// Stand-in for AMap's navigation SDK: a calculated route.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {
    private final String labels;
    private final int allTime;
    private final int allLength;
    private final String mainRoadInfo;
    private final List<NaviLatLng> coordList;

    public AMapNaviPath(String labels, int allTime, int allLength, String mainRoadInfo, List<NaviLatLng> coordList) {
        this.labels = labels;
        this.allTime = allTime;
        this.allLength = allLength;
        this.mainRoadInfo = mainRoadInfo;
        this.coordList = coordList;
    }

    public String getLabels() {
        return labels;
    }

    /** Seconds. */
    public int getAllTime() {
        return allTime;
    }

    /** Metres. */
    public int getAllLength() {
        return allLength;
    }

    public String getMainRoadInfo() {
        return mainRoadInfo;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }
}
