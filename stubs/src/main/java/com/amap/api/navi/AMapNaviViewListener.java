// Stand-in for AMap's navigation SDK: what the navigation view reports to its listener.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    boolean onNaviBackClick();

    void onNaviMapMode(int i);

    void onNaviViewShowMode(int i);

    void onNaviViewLoaded();

    void onMapTypeChanged(int i);

    void onLockMap(boolean b);
}
