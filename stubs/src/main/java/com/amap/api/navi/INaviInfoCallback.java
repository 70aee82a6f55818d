// Stand-in for AMap's navigation SDK: what the SDK's navigation page reports to its caller.
package com.amap.api.navi;

import android.view.View;

import com.amap.api.navi.model.AMapNaviLocation;

public interface INaviInfoCallback {
    void onInitNaviFailure();

    void onGetNavigationText(String s);

    void onLocationChange(AMapNaviLocation aMapNaviLocation);

    void onArriveDestination(boolean b);

    void onStartNavi(int i);

    void onCalculateRouteSuccess(int[] ints);

    void onCalculateRouteFailure(int i);

    void onReCalculateRoute(int i);

    void onExitPage(int i);

    void onStrategyChanged(int i);

    void onArrivedWayPoint(int i);

    void onMapTypeChanged(int i);

    void onNaviDirectionChanged(int i);

    void onDayAndNightModeChanged(int i);

    void onBroadcastModeChanged(int i);

    void onScaleAutoChanged(boolean b);

    void onStopSpeaking();

    View getCustomNaviView();

    View getCustomMiddleView();

    View getCustomNaviBottomView();
}
