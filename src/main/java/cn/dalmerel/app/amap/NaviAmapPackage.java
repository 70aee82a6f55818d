/*
 * Registers the two native bridge modules, NaviAmapModule and TrackAmapModule, with React Native,
 * each built on the given application context.
 */
package cn.dalmerel.app.amap;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NaviAmapPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
            new NaviAmapModule(reactContext),
            new TrackAmapModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The package contributes no native UI components.
        return Collections.emptyList();
    }

}
