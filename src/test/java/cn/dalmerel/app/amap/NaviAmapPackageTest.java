/*
 * Checks that NaviAmapPackage registers exactly NaviAmapModule and then TrackAmapModule, the order
 * that ReactHost.navi, ReactHost.track and the example index by, and no view managers.
 */
package cn.dalmerel.app.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.NativeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NaviAmapPackageTest {
    @Test
    public void registersBothModulesAndNoViewManagers() {
        List<String> names = new ArrayList<>();
        // ReactHost.start builds the modules through the package with the one shared React
        // context.
        for (NativeModule module : ReactHost.start()) names.add(module.getName());
        assertEquals(Arrays.asList("NaviAmapModule", "TrackAmapModule"), names);
        assertTrue(new NaviAmapPackage().createViewManagers(null).isEmpty());
    }
}
