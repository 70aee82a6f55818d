/*
 * Checks TrackAmapModule against the track service. It covers options reaching the client,
 * terminal and track creation, and starting and stopping tracking. Results are read from
 * callbacks, or from the events JS receives, by msgType. Each test gets a fresh module from
 * ReactHost.track and uses its own terminal name. Calls that post work are followed by a
 * main-looper run before any check.
 */
package cn.dalmerel.app.amap;

import static cn.dalmerel.app.amap.ReactHost.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.track.AMapTrackClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {
    /**
     * The msgTypes of a full start, in this order; some tests expect them alone, others after a
     * terminal query.
     */
    private static final List<String> STARTED = Arrays.asList("initNotification", "bindService", "startTrack", "startGather");
    private final TrackAmapModule track = ReactHost.track();

    /** createTrackIfNotExist's callback, after the main looper has run. */
    private List<Object> createTrack(String name) {
        ReactHost.Result result = new ReactHost.Result();
        track.createTrackIfNotExist(name, result);
        ReactHost.run(0);
        return result.last();
    }

    @Test
    public void optionsReachTheTrackClient() {
        track.optionalTrackClient(map("cacheSize", 30, "gatherInterval", 2, "packInterval", 12, "locationMode", "BATTERY_SAVING"));
        AMapTrackClient client = track.trackClient;
        assertEquals(Arrays.asList(30, 2, 12, 3),
                Arrays.asList(client.getCacheSize(), client.getGatherInterval(), client.getPackInterval(), client.getLocationMode()));
        // A second call with only gatherInterval sets it to 4, and the pack interval is expected
        // to follow at 4 instead of keeping 12.
        track.optionalTrackClient(map("gatherInterval", 4));
        assertEquals(Arrays.asList(4, 4), Arrays.asList(client.getGatherInterval(), client.getPackInterval()));
    }

    @Test
    public void createTrackIfNotExistGivesTerminalAndTrackIds() {
        List<Object> created = createTrack("test-car-1");
        assertEquals(true, created.get(0));
        List<Object> known = createTrack("test-car-1");
        // Asking again for a known name gives the same terminal id but a new track id each time.
        assertEquals(created.get(1), known.get(1));
        assertNotEquals(created.get(2), known.get(2));
        // A blank name fails, with false as the first argument.
        assertEquals(false, createTrack(" ").get(0));
    }

    @Test
    public void createTrackIdForKnownTerminalOnly() {
        int tid = (Integer) createTrack("test-car-2").get(1);
        ReactHost.Result known = new ReactHost.Result(), unknown = new ReactHost.Result();
        track.createTrackId(tid, known);
        // 99999 is used as a terminal that was never created; its failure message starts with the
        // prefix checked below.
        track.createTrackId(99999, unknown);
        ReactHost.run(0);
        assertEquals(true, known.last().get(0));
        assertTrue(known.last().get(1) instanceof Integer);
        assertEquals(false, unknown.last().get(0));
        assertTrue(((String) unknown.last().get(1)).startsWith("创建轨迹ID失败"));
    }

    @Test
    public void startTrackModeCreatesTheTerminalAndStarts() {
        track.startTrackMode("test-truck-1", null);
        ReactHost.run(0);
        // With no terminal of that name yet, startTrackMode first sends queryTerminal with code 0,
        // then the four start events.
        assertEquals("queryTerminal", ReactHost.msgTypes().get(0));
        assertTrue(ReactHost.events.get(0).contains("data={code=0}"));
        assertEquals(STARTED, ReactHost.msgTypes().subList(1, ReactHost.events.size()));
        // Index 3 is startGather, expected with status 100 on a first start; a repeated start
        // reports 200 instead.
        assertTrue(ReactHost.events.get(3).contains("status=100"));
    }

    @Test
    public void startTrackModeTwiceAtOnceWithNoCurrentActivity() {
        // Clears the current activity and then starts twice before any looper run. All start
        // events must still arrive, and one event must carry code -110.
        ReactHost.context.onHostResume(null);
        track.startTrackMode("test-truck-2", null);
        track.startTrackMode("test-truck-2", null);
        ReactHost.run(0);
        assertTrue(ReactHost.msgTypes().containsAll(STARTED));
        assertTrue(ReactHost.events.toString().contains("data={code=-110}"));
    }

    @Test
    public void startTrackModeByIdStartsAndStopTrackModeStops() {
        List<Object> ids = createTrack("test-car-3");
        ReactHost.events.clear();
        // Ids 0 and 1 are used as unknown ones, and starting with them must send no event at all.
        track.startTrackModeById(0, 1, null);
        ReactHost.run(0);
        assertEquals(Collections.emptyList(), ReactHost.events);
        track.startTrackModeById((Integer) ids.get(1), (Integer) ids.get(2), null);
        ReactHost.run(0);
        // With valid ids there is no terminal query, so only the four start events appear.
        assertEquals(STARTED, ReactHost.msgTypes());
        ReactHost.events.clear();
        track.stopTrackMode();
        ReactHost.run(0);
        // stopTrackMode sends a stop for the track, then for gathering, each with status 100.
        assertEquals(Arrays.asList("stopTrack", "stopGather"), ReactHost.msgTypes());
        assertTrue(ReactHost.events.get(0).contains("status=100") && ReactHost.events.get(1).contains("status=100"));
    }

    @Test
    public void statusesOfAStartedServiceAndAnUnknownTerminal() {
        List<Object> ids = createTrack("test-car-4");
        track.startTrackModeById((Integer) ids.get(1), (Integer) ids.get(2), null);
        ReactHost.run(0);
        ReactHost.events.clear();
        // A second start with the same ids still sends all four events, but the track and gather
        // starts report 200.
        track.startTrackModeById((Integer) ids.get(1), (Integer) ids.get(2), null);
        ReactHost.run(0);
        assertEquals(STARTED, ReactHost.msgTypes());
        assertTrue(ReactHost.events.get(2).contains("status=200") && ReactHost.events.get(3).contains("status=200"));

        ReactHost.events.clear();
        // For the unknown terminal the gather step never comes: three events, with the track start
        // reporting status 12011.
        track.startTrackModeById(99999, 1, null);
        ReactHost.run(0);
        assertEquals(STARTED.subList(0, 3), ReactHost.msgTypes());
        assertTrue(ReactHost.events.get(2).contains("status=12011"));
    }
}
