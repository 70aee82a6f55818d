// Stand-in for AMap's navigation SDK: the vehicle that the page navigates; the stand-in drives one kind.
package com.amap.api.navi.model;

public class AMapCarInfo {
    public void setCarType(String carType) {
    }
}
