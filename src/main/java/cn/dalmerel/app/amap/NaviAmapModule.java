/*
 * A React Native bridge module over the AMap navigation SDK, exposing keyword search, route
 * planning, and two ways to start and stop driving navigation. searchKeywors and
 * calculateDriveRoute answer through a one-shot JavaScript Callback. calculateDriveRoute registers
 * a temporary listener on the shared AMapNavi instance to do so. Navigation started with
 * startNaviRoute goes through the NaviAmapPage singleton, which forwards SDK events back to this
 * module. Navigation started with startNaviAmap opens the SDK's own route page with this module as
 * its callback. In both cases events reach JavaScript through sendCallback as "amap.onPoiNavi"
 * events carrying a msgType and optional data.
 */
package cn.dalmerel.app.amap;

import android.util.Log;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NaviAmapModule extends ReactContextBaseJavaModule implements INaviInfoCallback {
    ReactApplicationContext mContext;

    public NaviAmapModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        // The returned instance is discarded; the call is made only so the shared navigation
        // instance exists before any bridge method uses it.
        AMapNavi.getInstance(reactContext.getApplicationContext());
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this name, and debug also uses it as the log tag.
        return "NaviAmapModule";
    }

    @ReactMethod
    public void searchKeywors(String keyword, String city, final Callback callback) {
        InputtipsQuery inputQuery = new InputtipsQuery(keyword, city);
        Inputtips inputtips = new Inputtips(mContext.getCurrentActivity(), inputQuery);
        try {
            List<Tip> list = inputtips.requestInputtips();
            WritableArray array = Arguments.createArray();
            if (list != null) {
                for (Tip tip: list) {
                    // 过滤没有定位的选择
                    LatLonPoint latlng = tip.getPoint();
                    // A tip without a point could not fill "location", so it is dropped rather
                    // than sent with a missing coordinate.
                    if (latlng == null) continue;
                    WritableMap map = Arguments.createMap();
                    map.putString("name", tip.getName());
                    // A null or blank address falls back to district plus name. For example,
                    // district "A区" and name "B" give the address "A区B". The untouched value still
                    // goes out as "addressReal", so it may be null.
                    String address = tip.getAddress() == null ? "" : tip.getAddress().trim();
                    if (address.equals("")) {
                        address = tip.getDistrict() + tip.getName();
                    }
                    map.putString("district", tip.getDistrict());
                    map.putString("address", address);
                    map.putString("addressReal", tip.getAddress());
                    map.putString("adcode", tip.getAdcode());
                    map.putString("poiId", tip.getPoiID());
                    map.putString("typeCode", tip.getTypeCode());
                    // Longitude comes first, so a point at latitude 30.5 and longitude 114.3 is
                    // sent as "114.3,30.5".
                    map.putString("location", latlng.getLongitude() + "," + latlng.getLatitude());
                    array.pushMap(map);
                }
            }
            // Success is reported even when the SDK returns null or every tip was filtered out;
            // the array is then empty.
            callback.invoke(true, array);
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(false, e.getMessage());
        }
    }

    @ReactMethod
    public void startNaviRoute(int routeId) {
        // Passing this module as the callback routes the singleton's forwarded SDK events into
        // sendCallback.
        NaviAmapPage.getInstance(mContext).startNaviRoute(routeId, this);
    }

    @ReactMethod
    public void stopNaviRoute() {
        AMapNavi mAmapNavi = AMapNavi.getInstance(mContext.getApplicationContext());
        // The order matters: the route page is closed, then guidance is stopped, then the shared
        // instance is destroyed. NaviAmapPage detects the replaced instance on its next start by
        // comparing references.
        AmapNaviPage.getInstance().exitRouteActivity();
        mAmapNavi.stopNavi();
        mAmapNavi.destroy();
    }

    @ReactMethod
    public void calculateDriveRoute(ReadableMap fromData, ReadableMap toData, ReadableMap settingData, final Callback callback) {
        // Latitude and longitude are required keys. Name defaults to "" and poiId defaults to
        // null.
        final NaviPoi startPoi = new NaviPoi(
                fromData.hasKey("name") ? fromData.getString("name") : "",
                new LatLng(fromData.getDouble("latitude"), fromData.getDouble("longitude")),
                fromData.hasKey("poiId") ? fromData.getString("poiId") : null);
        final NaviPoi endPoi = new NaviPoi(
                toData.hasKey("name") ? toData.getString("name") : "",
                new LatLng(toData.getDouble("latitude"), toData.getDouble("longitude")),
                toData.hasKey("poiId") ? toData.getString("poiId") : null);
        final AMapNavi mAmapNavi = AMapNavi.getInstance(mContext.getApplicationContext());
        // A new listener is added on every call. A React Native callback may be invoked only once,
        // so each result handler, and each failure below, removes the listener before invoking.
        // Without that, a later calculation would call this callback again.
        final SimpleAMapNaviListener routeListener = new SimpleAMapNaviListener() {
            @Override
            public void onInitNaviFailure() {
                debug("初始化导航失败！");
            }

            @Override
            public void onInitNaviSuccess() {
                debug("初始化导航成功！");
            }

            @Override
            public void onCalculateRouteSuccess(int[] routeIds) {
                mAmapNavi.removeAMapNaviListener(this); // 防止多次触发
                // The paths map is keyed by route id, so each id reported as successful is looked
                // up in it.
                HashMap<Integer, AMapNaviPath> paths = mAmapNavi.getNaviPaths();
                WritableArray array = Arguments.createArray();
                // Each route becomes an object with its id, label, total time, total length, main
                // road text and coordinate list, in the order the SDK listed the ids.
                for (int i = 0; i < routeIds.length; i++) {
                    AMapNaviPath path = paths.get(routeIds[i]);
                    WritableMap map = Arguments.createMap();
                    map.putInt("id", routeIds[i]);
                    map.putString("label", path.getLabels());
                    map.putInt("time", path.getAllTime());
                    map.putInt("length", path.getAllLength());
                    map.putString("mainRoadInfo", path.getMainRoadInfo());
                    map.putArray("coordList", NaviUtil.convertNaviLatLngArray(path.getCoordList()));
                    array.pushMap(map);
                }
                callback.invoke(true, array);
            }

            @Override
            public void onCalculateRouteFailure(AMapCalcRouteResult result) {
                mAmapNavi.removeAMapNaviListener(this); // 防止多次触发
                // The SDK's error detail is appended so JavaScript can show why planning failed.
                callback.invoke(false, "路线规划失败：" + result.getErrorDetail());
            }
        };
        // The listener is registered before the calculation starts, so a result cannot arrive
        // without a handler.
        mAmapNavi.addAMapNaviListener(routeListener);
        // 策略数字转换
        int strategy = 0;
        try {
            // 导航选择策略
            strategy = mAmapNavi.strategyConvert(
                    settingData != null && settingData.hasKey("congestion") ? settingData.getBoolean("congestion") : true,   // cong, 是否躲避拥堵
                    settingData != null && settingData.hasKey("avoidhightspeed") ? settingData.getBoolean("avoidhightspeed") : false, // avoidhightspeed, true 不走高速
                    settingData != null && settingData.hasKey("cost") ? settingData.getBoolean("cost") : false,  // cost, 避免收费
                    settingData != null && settingData.hasKey("hightspeed") ? settingData.getBoolean("hightspeed") : false, // hightspeed, 是否高速优先
                    settingData != null && settingData.hasKey("multipleroute") ? settingData.getBoolean("multipleroute") : true  // multipleroute, 多路径
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        debug(fromData, startPoi.getCoordinate(), toData, endPoi.getCoordinate(), settingData);
        // A negative strategy is treated as an invalid flag combination and fails at once, without
        // contacting the SDK.
        if (strategy >= 0) {
            debug("开始路线规划：" + strategy);
            List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
            List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
            // The waypoint list is empty, so the route goes directly from start to end.
            List<NaviLatLng> wayPointList = new ArrayList<NaviLatLng>();
            // 起点 并不是真正的起点, 只是起点的大概位置, 真正的起点为高德周边最近的路
            startList.add(new NaviLatLng(fromData.getDouble("latitude"), fromData.getDouble("longitude")));
            //终点
            endList.add(new NaviLatLng(toData.getDouble("latitude"), toData.getDouble("longitude")));
            boolean ok = mAmapNavi.calculateDriveRoute(startList, endList, wayPointList, strategy);
            // A false return means the request was not accepted, so no route event will arrive to
            // remove the listener; it is removed here instead.
            if (!ok) {
                mAmapNavi.removeAMapNaviListener(routeListener);
                callback.invoke(false, "算路失败！");
            }
        } else {
            // 导航选择策略出错
            mAmapNavi.removeAMapNaviListener(routeListener);
            callback.invoke(false, "路线检索规划策略出错：" + strategy);
        }
    }

    /**
     * 开始导航
     */
    @ReactMethod
    public void startNaviAmap(ReadableMap reactStartPoint, ReadableMap reactEndPoint, int routeId, ReadableMap settingData) {
        // Either point map may be null, which gives a null Poi. The POI id is read as "poiId", as
        // in calculateDriveRoute. The name defaults to null here rather than "".
        AMapCarInfo carInfo = new AMapCarInfo();
        // The car type is fixed at "0" for every navigation started here.
        carInfo.setCarType("0");
        Poi startPoint = reactStartPoint != null ? new Poi(
                reactStartPoint.hasKey("name") ? reactStartPoint.getString("name") : null,
                new LatLng(reactStartPoint.getDouble("latitude"), reactStartPoint.getDouble("longitude")),
                reactStartPoint.hasKey("poiId") ? reactStartPoint.getString("poiId") : "") : null;
        Poi endPoint = reactEndPoint != null ? new Poi(
                reactEndPoint.hasKey("name") ? reactEndPoint.getString("name") : null,
                new LatLng(reactEndPoint.getDouble("latitude"), reactEndPoint.getDouble("longitude")),
                reactEndPoint.hasKey("poiId") ? reactEndPoint.getString("poiId") : "") : null;
        //selectRouteId 设置导航路线，参数为路线ID
        AMapNavi.getInstance(mContext.getApplicationContext()).selectRouteId(routeId);
        //启动GPS导航
        AmapNaviParams param = new AmapNaviParams(startPoint, null, endPoint, AmapNaviType.DRIVER, AmapPageType.NAVI);
        param.setUseInnerVoice(true);
        // This module is the page's INaviInfoCallback, so the page's events also go through
        // sendCallback.
        AmapNaviPage.getInstance().showRouteActivity(mContext.getCurrentActivity(), param, this);
    }

    /**
     * A null code emits nothing. Null data emits only msgType. Otherwise data is typed by its
     * class: String, Map (converted to a native map), WritableNativeMap, Integer, Boolean, or
     * toString for anything else. For example, onStartNavi(2) emits {msgType: "onStartNavi", data:
     * 2}.
     */
    private void sendCallback(String code, Object data) {
        if (code == null) return;
        WritableMap map = Arguments.createMap();
        map.putString("msgType", code);
        if (data != null) {
            if (data instanceof String) map.putString("data", (String) data);
            else if (Map.class.isAssignableFrom(data.getClass())) map.putMap("data", Arguments.makeNativeMap((Map)data));
            else if (WritableNativeMap.class.isAssignableFrom(data.getClass())) map.putMap("data", (WritableNativeMap)data);
            else if (Integer.class.isAssignableFrom(data.getClass())) map.putInt("data", (int)data);
            else if (Boolean.class.isAssignableFrom(data.getClass())) map.putBoolean("data", (boolean)data);
            else map.putString("data", data.toString());
        }
        // Every event shares the single name "amap.onPoiNavi", so JavaScript listeners must branch
        // on msgType.
        mContext.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("amap.onPoiNavi", map);
    }

    @Override
    public void onInitNaviFailure() {
        sendCallback("onInitNaviFailure", null);
    }

    @Override
    public void onGetNavigationText(String s) {
        sendCallback("onGetNavigationText", s);
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        WritableMap map = Arguments.createMap();
        NaviLatLng coord = aMapNaviLocation.getCoord();
        map.putDouble("latitude", coord.getLatitude());
        map.putDouble("longitude", coord.getLongitude());
        // The float speed goes through its string form, so 12.3f becomes 12.3. Direct widening
        // would give 12.300000190734863.
        map.putDouble("speed", Double.parseDouble(String.valueOf(aMapNaviLocation.getSpeed())));
        map.putBoolean("isMatchNaviPath", aMapNaviLocation.isMatchNaviPath());
        sendCallback("onLocationChange", map);
    }

    @Override
    public void onArriveDestination(boolean b) {
        // When navigation was started through NaviAmapPage, arrival always arrives here as true.
        sendCallback("onArriveDestination", b);
    }

    @Override
    public void onStartNavi(int i) {
        sendCallback("onStartNavi", i);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
        sendCallback("onCalculateRouteFailure", i);
    }

    @Override
    public void onReCalculateRoute(int i) {
        sendCallback("onReCalculateRoute", i);
    }

    @Override
    public void onExitPage(int i) {
        sendCallback("onExitPage", i);
    }

    @Override
    public void onStrategyChanged(int i) {
        sendCallback("onStrategyChanged", i);
    }

    @Override
    public void onArrivedWayPoint(int i) {
        sendCallback("onArrivedWayPoint", i);
    }

    @Override
    public void onMapTypeChanged(int i) {
        sendCallback("onMapTypeChanged", i);
    }

    /**
     * This and the following callbacks emit no event to JavaScript.
     */
    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onStopSpeaking() {

    }

    /**
     * Arguments are joined with no separator, and each null becomes " null". For example,
     * debug("a", null, 1) logs "a null1".
     */
    private void debug(Object... obj) {
        String str = "";
        if (obj != null) {
            for (int i = 0; i < obj.length; i++) {
                Object ob = obj[i];
                if (ob == null) {
                    str += " null";
                } else {
                    str += ob.toString();
                }
            }
        }
        Log.d(getName(), str);
    }

    @Override
    public View getCustomNaviView() {
        // Returning null supplies no custom view for this slot; the same holds for the next two
        // methods.
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }
}
