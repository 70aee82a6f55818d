// Stand-in for React Native's DeviceEventManagerModule: the emitter is the JS side that the host supplies.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
