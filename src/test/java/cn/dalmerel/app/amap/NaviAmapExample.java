/*
 * Plays one scripted session through both native modules and prints what JS would receive,
 * asserting nothing. It takes the modules from ReactHost.start in package order and searches tips.
 * It calculates routes and drives along the first one, once through NaviActivity and once through
 * the SDK page. It then sets track options, creates a terminal and track, and starts and stops
 * tracking twice. Each step that posts work runs the main looper before printing.
 */
package cn.dalmerel.app.amap;

import static cn.dalmerel.app.amap.ReactHost.map;
import static cn.dalmerel.app.amap.ReactHost.run;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The host's part, as a React Native app would play it: takes the modules from NaviAmapPackage, calls
 * each job as JS would, launches the activity that a module asks for, runs the main looper and prints
 * each callback and event that JS receives. Run it with: mvn test -Dtest=NaviAmapExample
 */
@RunWith(RobolectricTestRunner.class)
public class NaviAmapExample {
    /**
     * Events are shared, not kept per call, so a print with a fresh empty Result shows only the
     * events since the last print.
     */
    private static void print(String call, ReactHost.Result result) {
        System.out.println(call);
        for (List<Object> args : result.calls) System.out.println("  callback " + args);
        for (String event : ReactHost.events) System.out.println("  event " + event);
        ReactHost.events.clear();
    }

    @Test
    public void main() {
        List<NativeModule> modules = ReactHost.start();
        System.out.println("modules " + modules.get(0).getName() + ", " + modules.get(1).getName());
        NaviAmapModule navi = (NaviAmapModule) modules.get(0);
        TrackAmapModule track = (TrackAmapModule) modules.get(1);

        ReactHost.Result tips = new ReactHost.Result();
        // No looper run is needed here: InputTipsTest checks the tips callback right after the
        // call.
        navi.searchKeywors("天安门", "北京", tips);
        print("searchKeywors(天安门, 北京)", tips);

        ReadableMap from = map("name", "天安门广场", "latitude", 39.903179, "longitude", 116.397755, "poiId", "B000A60DA1");
        ReadableMap to = map("name", "北京西站", "latitude", 39.894912, "longitude", 116.321592);
        ReactHost.Result routes = new ReactHost.Result();
        navi.calculateDriveRoute(from, to, null, routes);
        run(0);
        print("calculateDriveRoute(天安门广场, 北京西站, null)", routes);
        // The first route's id, taken from the callback's (true, routes) pair. A failed
        // calculation leaves a message string at index 1 instead, and the cast would throw.
        int routeId = (Integer) ((Map<?, ?>) ((List<?>) routes.last().get(1)).get(0)).get("id");

        navi.startNaviRoute(routeId);
        // startNaviRoute only asks for NaviActivity. launchNaviActivity creates it, and its
        // onCreate selects the route and starts the drive.
        System.out.println("startNaviRoute(" + routeId + ") started NaviActivity: " + ReactHost.launchNaviActivity());
        // At a point a second, three seconds show the start and the first locations; the ten
        // seconds after stopNaviRoute show what follows a stop.
        run(3000);
        print("  after 3 s", new ReactHost.Result());
        navi.stopNaviRoute();
        run(10000);
        print("stopNaviRoute(), then 10 s", new ReactHost.Result());

        routes = new ReactHost.Result();
        // multipleroute false gives a single route, so index 0 below is the only one.
        navi.calculateDriveRoute(from, to, map("multipleroute", false, "hightspeed", true), routes);
        run(0);
        print("calculateDriveRoute(天安门广场, 北京西站, {multipleroute: false, hightspeed: true})", routes);
        routeId = (Integer) ((Map<?, ?>) ((List<?>) routes.last().get(1)).get(0)).get("id");
        // The SDK page runs the navigation itself, so no activity is launched here, unlike
        // startNaviRoute.
        navi.startNaviAmap(from, to, routeId, null);
        run(10000);
        print("startNaviAmap(天安门广场, 北京西站, " + routeId + ", null), then 10 s", new ReactHost.Result());
        navi.stopNaviRoute();
        print("stopNaviRoute()", new ReactHost.Result());

        // Options are set before any track call, so the terminal and track below use them;
        // TrackTest checks these values reach the client.
        track.optionalTrackClient(map("cacheSize", 50, "gatherInterval", 2, "packInterval", 10, "locationMode", "HIGHT_ACCURACY"));
        ReactHost.Result ids = new ReactHost.Result();
        track.createTrackIfNotExist("example-car", ids);
        run(0);
        print("createTrackIfNotExist(example-car)", ids);
        // createTrackIfNotExist answers (true, terminal id, track id), and both ids feed the calls
        // below.
        int tid = (Integer) ids.last().get(1), trid = (Integer) ids.last().get(2);
        ReactHost.Result trackId = new ReactHost.Result();
        track.createTrackId(tid, trackId);
        run(0);
        print("createTrackId(" + tid + ")", trackId);
        track.startTrackMode("example-truck", map("gatherInterval", 3));
        run(0);
        print("startTrackMode(example-truck, {gatherInterval: 3})", new ReactHost.Result());
        track.stopTrackMode();
        run(0);
        print("stopTrackMode()", new ReactHost.Result());
        // Starting by ids reuses the terminal and track created above instead of looking the
        // terminal up by name.
        track.startTrackModeById(tid, trid, null);
        run(0);
        print("startTrackModeById(" + tid + ", " + trid + ", null)", new ReactHost.Result());
        track.stopTrackMode();
        run(0);
        print("stopTrackMode()", new ReactHost.Result());
    }
}
