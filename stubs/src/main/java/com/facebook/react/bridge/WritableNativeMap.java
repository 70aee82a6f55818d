// Stand-in for React Native's WritableNativeMap, in plain Java: a map of strings, numbers, booleans,
// maps and arrays, in the order they were put. As in React Native, a map put into another map is
// consumed, and writing to it again throws.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
    final Map<String, Object> values = new LinkedHashMap<>();
    private boolean consumed;

    private void put(String key, Object value) {
        if (consumed) throw new IllegalStateException("Map already consumed");
        values.put(key, value);
    }

    @Override public boolean hasKey(String name) { return values.containsKey(name); }
    @Override public String getString(String name) { return (String) values.get(name); }
    @Override public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
    @Override public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
    @Override public boolean getBoolean(String name) { return (Boolean) values.get(name); }
    @Override public void putString(String key, String value) { put(key, value); }
    @Override public void putInt(String key, int value) { put(key, value); }
    @Override public void putDouble(String key, double value) { put(key, value); }
    @Override public void putBoolean(String key, boolean value) { put(key, value); }

    @Override
    public void putMap(String key, ReadableMap value) {
        put(key, value);
        if (value instanceof WritableNativeMap) ((WritableNativeMap) value).consumed = true;
    }

    @Override public void putArray(String key, WritableArray value) { put(key, value); }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key, WritableNativeArray.plain(value)));
        return map;
    }

    @Override
    public String toString() {
        return toHashMap().toString();
    }
}
