// Stand-in for React Native's WritableArray.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface WritableArray {
    void pushMap(ReadableMap value);

    /** The plain Java form that the host hands to JS: nested maps converted too. */
    ArrayList<Object> toArrayList();
}
