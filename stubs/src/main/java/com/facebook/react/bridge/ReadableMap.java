// Stand-in for React Native's ReadableMap: a map that JS hands to native code.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);

    String getString(String name);

    double getDouble(String name);

    int getInt(String name);

    boolean getBoolean(String name);

    /** The plain Java form that the host hands to JS: nested maps and arrays converted too. */
    HashMap<String, Object> toHashMap();
}
