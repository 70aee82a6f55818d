/*
 * Drives routes through both navigation entry points and checks, by msgType and in order, the
 * events JS receives. Each test calculates a route, starts navigation through NaviActivity or
 * through the SDK page, and runs the main looper long enough for the whole drive. It then compares
 * the events with drive(route): one start, one location per route point, one arrival.
 */
package cn.dalmerel.app.amap;

import static cn.dalmerel.app.amap.DriveRouteTest.FROM;
import static cn.dalmerel.app.amap.DriveRouteTest.TO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private final NaviAmapModule navi = ReactHost.navi();

    /** Navigation outlives a run, as it outlives a JS screen: stop it, as JS would. */
    @After
    public void stopNavigation() {
        navi.stopNaviRoute();
    }

    /** The first route that a calculation gives. */
    private static Map<?, ?> route(NaviAmapModule navi) {
        return (Map<?, ?>) DriveRouteTest.routes(navi, null).get(0);
    }

    /** The events of a whole drive along the route: the start, each of its points, the arrival. */
    private static List<String> drive(Map<?, ?> route) {
        List<String> expected = new ArrayList<>(Collections.singletonList("onStartNavi"));
        // The engine reports each coordList point a second apart. A two-stop route has 1 + 4 steps
        // = 5 points, giving 1 + 5 + 1 = 7 events.
        expected.addAll(Collections.nCopies(((List<?>) route.get("coordList")).size(), "onLocationChange"));
        expected.add("onArriveDestination");
        return expected;
    }

    @Test
    public void naviActivityDrivesTheRoute() {
        Map<?, ?> route = route(navi);
        navi.startNaviRoute((Integer) route.get("id"));
        assertTrue(ReactHost.launchNaviActivity());
        // A minute is ample: 5 points a second apart and then the arrival take about 5 s.
        ReactHost.run(60_000);
        assertEquals(drive(route), ReactHost.msgTypes());
        Map<?, ?> end = (Map<?, ?>) ((List<?>) route.get("coordList")).get(((List<?>) route.get("coordList")).size() - 1);
        // The second-to-last event is the last location, just before the arrival, so it must carry
        // the route's end point.
        assertTrue(ReactHost.events.get(ReactHost.events.size() - 2)
                .contains("latitude=" + end.get("latitude") + ", longitude=" + end.get("longitude")));
    }

    @Test
    public void sdkPageDrivesTheSelectedRouteOrFails() {
        Map<?, ?> route = route(navi);
        navi.startNaviAmap(FROM, TO, (Integer) route.get("id"), null);
        ReactHost.run(60_000);
        assertEquals(drive(route), ReactHost.msgTypes());
        navi.stopNaviRoute();
        // Stopping the SDK page adds one last event, onExitPage, after the arrival.
        assertEquals("onExitPage", ReactHost.msgTypes().get(ReactHost.events.size() - 1));

        ReactHost.events.clear();
        // -5 is an id that no calculation gave, so the page's navigation ends in a single
        // onCalculateRouteFailure with no drive.
        navi.startNaviAmap(FROM, TO, -5, null);
        ReactHost.run(60_000);
        assertEquals(Arrays.asList("onCalculateRouteFailure"), ReactHost.msgTypes());
    }

    @Test
    public void stopEndsTheEventsAndNavigationWorksAgain() {
        navi.startNaviRoute((Integer) route(navi).get("id"));
        ReactHost.launchNaviActivity();
        ReactHost.run(1000);
        navi.stopNaviRoute();
        // Events are counted right after the stop; another minute of looper time must add none, so
        // the stop cancels the pending drive steps.
        int sent = ReactHost.events.size();
        ReactHost.run(60_000);
        assertEquals(sent, ReactHost.events.size());

        // A fresh calculation and launch after the stop must drive the whole route again from its
        // start.
        ReactHost.events.clear();
        Map<?, ?> route = route(navi);
        navi.startNaviRoute((Integer) route.get("id"));
        assertTrue(ReactHost.launchNaviActivity());
        ReactHost.run(60_000);
        assertEquals(drive(route), ReactHost.msgTypes());
    }
}
