/*
 * A process-wide singleton that keeps one listener on the shared AMapNavi instance. It remembers
 * the most recent INaviInfoCallback and route id, and launches NaviActivity with the route id as
 * an extra. Of the SDK events it receives, only init failure, navigation start, location change
 * and arrival are forwarded to the callback; the rest are ignored. When the shared instance has
 * been replaced, startNaviRoute re-attaches the listener before launching.
 */
package cn.dalmerel.app.amap;

import android.content.Intent;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.facebook.react.bridge.ReactApplicationContext;

public class NaviAmapPage implements AMapNaviListener, AMapNaviViewListener {
    /**
     * Created lazily by getInstance. The context given on that first call is the one kept for the
     * life of the process.
     */
    private static NaviAmapPage SINGLE;
    private ReactApplicationContext reactApplicationContext;
    /**
     * Null until the first startNaviRoute, which is why every forwarding method checks it.
     */
    private INaviInfoCallback naviInfoCallback;
    private int routeId;
    /**
     * The instance this object is registered on. It is compared by reference with the current
     * shared instance at each start.
     */
    private AMapNavi mAmapNavi;

    private NaviAmapPage(ReactApplicationContext reactApplicationContext) {
        this.reactApplicationContext = reactApplicationContext;
        this.mAmapNavi = AMapNavi.getInstance(reactApplicationContext.getApplicationContext());
        // Built-in voice guidance is switched on for the instance being listened to.
        this.mAmapNavi.setUseInnerVoice(true, false);
        // Added once per shared instance: here, and in startNaviRoute when stopNaviRoute has destroyed
        // the instance that this listens to. Starting more routes never adds duplicate listeners.
        this.mAmapNavi.addAMapNaviListener(this);
    }

    public static NaviAmapPage getInstance(ReactApplicationContext reactApplicationContext) {
        // Later calls return the existing object and ignore the context they pass.
        if (SINGLE == null) {
            SINGLE = new NaviAmapPage(reactApplicationContext);
        }
        return SINGLE;
    }

    public INaviInfoCallback callback() {
        return naviInfoCallback;
    }

    public void startNaviRoute(int routeId, INaviInfoCallback callback) {
        AMapNavi current = AMapNavi.getInstance(reactApplicationContext.getApplicationContext());
        // A different instance gets the same voice setting and listener registration as the
        // constructor gave the first one.
        if (current != mAmapNavi) {
            mAmapNavi = current;
            mAmapNavi.setUseInnerVoice(true, false);
            mAmapNavi.addAMapNaviListener(this);
        }
        // The last caller wins; an earlier callback receives no further events.
        naviInfoCallback = callback;
        this.routeId = routeId;
        // A foreground activity is required here, both to build the intent and to start
        // NaviActivity.
        Intent intent = new Intent(reactApplicationContext.getCurrentActivity(), NaviActivity.class);
        intent.putExtra("routeId", routeId);
        reactApplicationContext.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onInitNaviFailure() {
        // This method and the other forwarders do nothing when no callback has been set yet.
        if (naviInfoCallback != null) naviInfoCallback.onInitNaviFailure();
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStartNavi(int i) {
        if (naviInfoCallback != null) naviInfoCallback.onStartNavi(i);
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        if (naviInfoCallback != null) naviInfoCallback.onLocationChange(aMapNaviLocation);
    }

    /**
     * 到达的时候的回调
     */
    @Override
    public void onArriveDestination() {
        // The SDK's no-argument arrival event is mapped to the callback's boolean form, always
        // with true.
        if (naviInfoCallback != null) naviInfoCallback.onArriveDestination(true);
    }

    /**
     * Route, traffic, camera, cross, lane and recalculation events from here on are received but
     * not forwarded.
     */
    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo aMapNaviInfo) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public boolean onNaviBackClick() {
        // Returning false leaves the back press to the navigation view's own handling.
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }


    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    /**
     * Navigation text is not forwarded, so a route started through startNaviRoute produces no
     * onGetNavigationText event by this path.
     */
    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

}
