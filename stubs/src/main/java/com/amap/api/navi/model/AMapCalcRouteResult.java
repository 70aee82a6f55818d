// Stand-in for AMap's navigation SDK: why a route calculation failed.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final String errorDetail;

    public AMapCalcRouteResult(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
