/*
 * Checks drive-route calculation end to end. Each test gets a fresh NaviAmapModule from ReactHost
 * and calls calculateDriveRoute with a ReactHost.Result as the JS callback. It then runs the main
 * looper so the engine's posted calculation reports, and reads the callback's arguments as plain
 * lists and maps. A success comes as (true, list of route maps) and a failure as (false, message);
 * FROM and TO are shared with NavigationTest.
 */
package cn.dalmerel.app.amap;

import static cn.dalmerel.app.amap.ReactHost.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DriveRouteTest {
    static final ReadableMap FROM = map("name", "天安门广场", "latitude", 39.903179, "longitude", 116.397755);
    static final ReadableMap TO = map("name", "北京西站", "latitude", 39.894912, "longitude", 116.321592, "poiId", "B000A83C36");

    /** The routes that the callback got, after the main looper has run. */
    static List<?> routes(NaviAmapModule navi, ReadableMap settings) {
        ReactHost.Result result = new ReactHost.Result();
        navi.calculateDriveRoute(FROM, TO, settings, result);
        // calculateDriveRoute only posts the calculation to the main looper. Without this run the
        // callback is still empty, and last() would throw on calls.get(-1).
        ReactHost.run(0);
        assertEquals(true, result.last().get(0));
        return (List<?>) result.last().get(1);
    }

    private static ReactHost.Result failure(ReadableMap from, ReadableMap to, ReadableMap settings) {
        ReactHost.Result result = new ReactHost.Result();
        ReactHost.navi().calculateDriveRoute(from, to, settings, result);
        ReactHost.run(0);
        return result;
    }

    @Test
    public void twoPointsGiveRoutesFromStartToEnd() {
        List<?> routes = routes(ReactHost.navi(), null);
        assertEquals("multiple routes by default", 3, routes.size());
        for (Object each : routes) {
            Map<?, ?> route = (Map<?, ?>) each;
            assertTrue(route.keySet().containsAll(Arrays.asList("id", "label", "mainRoadInfo")));
            int length = (Integer) route.get("length");
            // The two points are about 6.5 km apart over the surface. Every route is at least that
            // long, and the alternatives that bend off the straight line must still stay under
            // 8000 m.
            assertTrue("about 6.5 km in a line: " + length, length >= 6500 && length < 8000);
            assertTrue((Integer) route.get("time") > 0);
            List<?> coords = (List<?>) route.get("coordList");
            // Compared with equals, so the first and last points must come back as exactly the
            // doubles given in FROM and TO.
            assertEquals(Map.of("latitude", 39.903179, "longitude", 116.397755), coords.get(0));
            assertEquals(Map.of("latitude", 39.894912, "longitude", 116.321592), coords.get(coords.size() - 1));
        }
    }

    @Test
    public void oneRouteWhenAskedAndEachCallbackCalledOnce() {
        NaviAmapModule navi = ReactHost.navi();
        ReactHost.Result first = new ReactHost.Result();
        navi.calculateDriveRoute(FROM, TO, map("multipleroute", false), first);
        ReactHost.run(0);
        assertEquals(1, ((List<?>) first.last().get(1)).size());
        assertEquals(3, routes(navi, null).size());
        // Checked after the second calculation, so the later route report must not have called the
        // first callback again.
        assertEquals(1, first.calls.size());
    }

    @Test
    public void failuresReachTheCallbackOnce() {
        // Avoiding and preferring highways at once gives a negative strategy, which the engine
        // refuses at once. Latitude 95 is outside ±90 and is refused too. FROM to FROM passes
        // those checks but fails in the posted calculation, being under 1 m apart.
        ReactHost.Result strategy = failure(FROM, TO, map("avoidhightspeed", true, "hightspeed", true));
        ReactHost.Result range = failure(FROM, map("latitude", 95.0, "longitude", 116.3), null);
        ReactHost.Result same = failure(FROM, FROM, null);
        // A later successful calculation must not reach the earlier failures' callbacks; the
        // one-call lists below prove it.
        routes(ReactHost.navi(), null);
        assertEquals(Arrays.asList(Arrays.asList(false, "路线检索规划策略出错：-1")), strategy.calls);
        assertEquals(Arrays.asList(Arrays.asList(false, "算路失败！")), range.calls);
        assertEquals(Arrays.asList(Arrays.asList(false, "路线规划失败：起点与终点相同")), same.calls);
    }
}
