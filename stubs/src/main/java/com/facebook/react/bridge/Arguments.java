// Stand-in for React Native's Arguments: makes the maps and arrays that go to JS.
package com.facebook.react.bridge;

import java.util.Map;

public class Arguments {
    public static WritableNativeMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    public static WritableNativeMap makeNativeMap(Map<String, Object> map) {
        WritableNativeMap nativeMap = createMap();
        nativeMap.values.putAll(map);
        return nativeMap;
    }
}
