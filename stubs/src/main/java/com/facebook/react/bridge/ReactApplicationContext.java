// Stand-in for React Native's ReactApplicationContext: an Android context with the current activity,
// which the host sets as onHostResume does, and the JS side's event emitter, which the host supplies.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

public class ReactApplicationContext extends ContextWrapper {
    private final RCTDeviceEventEmitter jsEvents;
    private Activity currentActivity;

    public ReactApplicationContext(Context base, RCTDeviceEventEmitter jsEvents) {
        super(base);
        this.jsEvents = jsEvents;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(jsEvents);
    }
}
