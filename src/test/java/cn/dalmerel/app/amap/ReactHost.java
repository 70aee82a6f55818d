package cn.dalmerel.app.amap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does React Native's part for the tests and the example: one React context for the process, as an app
 * has, whose JS side keeps each event it receives, and a new current activity for each run.
 */
class ReactHost {
    /** The events that JS received, as "name {msgType=..., ...}". */
    static final List<String> events = new ArrayList<>();
    static Activity activity;
    static ReactApplicationContext context;

    /** NaviAmapModule and TrackAmapModule as NaviAmapPackage creates them; earlier events are dropped. */
    static List<NativeModule> start() {
        if (context == null) {
            context = new ReactApplicationContext(RuntimeEnvironment.getApplication(),
                    (name, data) -> events.add(name + " " + data));
        }
        events.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        return new NaviAmapPackage().createNativeModules(context);
    }

    static NaviAmapModule navi() {
        return (NaviAmapModule) start().get(0);
    }

    static TrackAmapModule track() {
        return (TrackAmapModule) start().get(1);
    }

    /** The msgType of each event that JS received, in order. */
    static List<String> msgTypes() {
        List<String> types = new ArrayList<>();
        for (String event : events) types.add(event.replaceAll(".*msgType=([^,}]*).*", "$1"));
        return types;
    }

    /** Runs the main looper for that long, the tasks due now included. */
    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches NaviActivity when a module has asked for it; true when it did. */
    static boolean launchNaviActivity() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(NaviActivity.class.getName())) return false;
        Robolectric.buildActivity(NaviActivity.class, intent).setup();
        return true;
    }

    /** A map as JS hands it over, from keys and values: strings, numbers and booleans. */
    static ReadableMap map(Object... keysAndValues) {
        WritableMap map = Arguments.createMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof String) map.putString(key, (String) value);
            else if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) map.putInt(key, (Integer) value);
            else map.putDouble(key, ((Number) value).doubleValue());
        }
        return map;
    }

    /** A JS callback: keeps the arguments of each call as JS gets them. */
    static class Result implements Callback {
        final List<List<Object>> calls = new ArrayList<>();

        @Override
        public void invoke(Object... args) {
            List<Object> plain = new ArrayList<>();
            for (Object arg : args) {
                plain.add(arg instanceof ReadableMap ? ((ReadableMap) arg).toHashMap()
                        : arg instanceof WritableArray ? ((WritableArray) arg).toArrayList() : arg);
            }
            calls.add(plain);
        }

        List<Object> last() {
            return calls.get(calls.size() - 1);
        }
    }
}
