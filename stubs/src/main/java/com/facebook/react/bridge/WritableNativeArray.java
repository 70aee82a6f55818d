// Stand-in for React Native's WritableNativeArray, in plain Java.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements WritableArray {
    private final List<Object> values = new ArrayList<>();

    @Override
    public void pushMap(ReadableMap value) {
        // Unlike React Native, pushing a map here leaves that map unconsumed, so later writes to
        // it still succeed.
        values.add(value);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : values) list.add(plain(value));
        return list;
    }

    static Object plain(Object value) {
        if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
        if (value instanceof WritableArray) return ((WritableArray) value).toArrayList();
        return value;
    }

    @Override
    public String toString() {
        return toArrayList().toString();
    }
}
