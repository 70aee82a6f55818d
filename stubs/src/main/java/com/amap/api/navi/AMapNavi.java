// Stand-in for AMap's navigation engine (native code bound to AMap's servers, a key and the phone's GPS).
// It computes drive routes from the given points and drives along the selected one, reporting to its
// listeners on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
    /** The bits of a strategy number. */
    private static final int CONGESTION = 1, AVOID_HIGHWAY = 2, AVOID_COST = 4, HIGHWAY_FIRST = 8, MULTIPLE_ROUTES = 16;
    /** Alternatives bend away from the straight line by this share of a leg's length, to either side. */
    private static final double[] BENDS = {0, 0.15, -0.15};
    private static final int STEPS_PER_LEG = 4;
    private static final long STEP_MILLIS = 1000;
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private static AMapNavi instance;
    private static int nextRouteId = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private AMapNaviPath selectedPath;
    private int naviType;
    /** The index of the next point to drive to; -1 before the start. */
    private int position;
    /** The SDK's navigation page, while one follows this instance. */
    INaviInfoCallback pageCallback;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    /** The stand-in speaks no instructions. */
    public void setUseInnerVoice(boolean useInnerVoice, boolean useCallbackText) {
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    /** A negative strategy for a conflicting choice: highways avoided and preferred at once. */
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost, boolean highwayFirst, boolean multipleRoutes) {
        if (avoidHighway && highwayFirst) return -1;
        return (congestion ? CONGESTION : 0) | (avoidHighway ? AVOID_HIGHWAY : 0) | (avoidCost ? AVOID_COST : 0)
                | (highwayFirst ? HIGHWAY_FIRST : 0) | (multipleRoutes ? MULTIPLE_ROUTES : 0);
    }

    /**
     * False for a request that can't be taken. Otherwise the routes from the first start through the way
     * points to the first end are reported later through the listeners.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (strategy < 0 || from.isEmpty() || to.isEmpty()) return false;
        List<NaviLatLng> stops = new ArrayList<>();
        stops.add(from.get(0));
        stops.addAll(wayPoints);
        stops.add(to.get(0));
        for (NaviLatLng stop : stops) {
            if (Math.abs(stop.getLatitude()) > 90 || Math.abs(stop.getLongitude()) > 180) return false;
        }
        mainHandler.post(() -> calculated(stops, strategy));
        return true;
    }

    private void calculated(List<NaviLatLng> stops, int strategy) {
        if (distance(stops.get(0), stops.get(stops.size() - 1)) < 1) {
            AMapCalcRouteResult result = new AMapCalcRouteResult("起点与终点相同");
            report(listener -> listener.onCalculateRouteFailure(result));
            return;
        }
        paths.clear();
        int[] ids = new int[(strategy & MULTIPLE_ROUTES) != 0 ? BENDS.length : 1];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = nextRouteId++;
            paths.put(ids[i], path(stops, strategy, i));
        }
        report(listener -> listener.onCalculateRouteSuccess(ids));
    }

    private static AMapNaviPath path(List<NaviLatLng> stops, int strategy, int alternative) {
        List<NaviLatLng> coords = new ArrayList<>();
        coords.add(stops.get(0));
        double length = 0;
        for (int leg = 1; leg < stops.size(); leg++) {
            NaviLatLng a = stops.get(leg - 1), b = stops.get(leg);
            double dLat = b.getLatitude() - a.getLatitude(), dLng = b.getLongitude() - a.getLongitude();
            for (int step = 1; step <= STEPS_PER_LEG; step++) {
                double t = (double) step / STEPS_PER_LEG, bend = BENDS[alternative] * 4 * t * (1 - t);
                NaviLatLng point = new NaviLatLng(a.getLatitude() + dLat * t + dLng * bend, a.getLongitude() + dLng * t - dLat * bend);
                length += distance(coords.get(coords.size() - 1), point);
                coords.add(point);
            }
        }
        double kmPerHour = (strategy & HIGHWAY_FIRST) != 0 ? 80 : (strategy & AVOID_HIGHWAY) != 0 ? 40 : 60;
        NaviLatLng start = stops.get(0), end = stops.get(stops.size() - 1);
        double bearing = Math.toDegrees(Math.atan2((end.getLongitude() - start.getLongitude()) * Math.cos(Math.toRadians(start.getLatitude())),
                end.getLatitude() - start.getLatitude()));
        String mainRoad = String.format("向%s行驶%.1f公里", DIRECTIONS[Math.floorMod(Math.round(bearing / 45), 8)], length / 1000);
        return new AMapNaviPath(alternative == 0 ? label(strategy) : "方案" + (alternative + 1),
                (int) Math.round(length / (kmPerHour / 3.6)), (int) Math.round(length), mainRoad, coords);
    }

    private static String label(int strategy) {
        if ((strategy & HIGHWAY_FIRST) != 0) return "高速优先";
        if ((strategy & AVOID_HIGHWAY) != 0) return "不走高速";
        if ((strategy & AVOID_COST) != 0) return "避免收费";
        if ((strategy & CONGESTION) != 0) return "躲避拥堵";
        return "推荐";
    }

    /** Metres along the earth's surface. */
    private static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private void report(Consumer<AMapNaviListener> event) {
        for (AMapNaviListener listener : new ArrayList<>(listeners)) event.accept(listener);
    }

    public boolean selectRouteId(int routeId) {
        selectedPath = paths.get(routeId);
        return selectedPath != null;
    }

    /** Drives along the selected route, a point a second; false when no route is selected. */
    public boolean startNavi(int naviType) {
        if (selectedPath == null) return false;
        stopNavi();
        this.naviType = naviType;
        position = -1;
        mainHandler.post(drive);
        return true;
    }

    private final Runnable drive = new Runnable() {
        @Override
        public void run() {
            if (position < 0) {
                position = 0;
                report(listener -> listener.onStartNavi(naviType));
                if (pageCallback != null) pageCallback.onStartNavi(naviType);
            }
            List<NaviLatLng> coords = selectedPath.getCoordList();
            if (position < coords.size()) {
                float kmPerHour = selectedPath.getAllTime() == 0 ? 0 : selectedPath.getAllLength() * 3.6f / selectedPath.getAllTime();
                AMapNaviLocation location = new AMapNaviLocation(coords.get(position++), kmPerHour, true);
                report(listener -> listener.onLocationChange(location));
                if (pageCallback != null) pageCallback.onLocationChange(location);
                mainHandler.postDelayed(this, STEP_MILLIS);
            } else {
                report(AMapNaviListener::onArriveDestination);
                if (pageCallback != null) pageCallback.onArriveDestination(true);
            }
        }
    };

    public void stopNavi() {
        mainHandler.removeCallbacks(drive);
    }

    /** Stops everything; the next getInstance makes a new instance. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }
}
