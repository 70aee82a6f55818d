// Stand-in for AMap's navigation SDK: what the page is opened with. The stand-in page follows the route
// selected on the shared AMapNavi, so it needs none of it.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    public AmapNaviParams(Poi start, List<Poi> wayPoints, Poi end, AmapNaviType naviType, AmapPageType pageType) {
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
    }
}
