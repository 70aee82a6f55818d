package cn.dalmerel.app.amap;

import com.amap.api.navi.model.NaviLatLng;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

/**
 * Conversions of navigation values into what JS receives.
 */
public class NaviUtil {
    /**
     * Each point becomes {latitude, longitude}, in the order of the list.
     */
    public static WritableArray convertNaviLatLngArray(List<NaviLatLng> coordList) {
        WritableArray array = Arguments.createArray();
        for (NaviLatLng coord : coordList) {
            WritableMap map = Arguments.createMap();
            map.putDouble("latitude", coord.getLatitude());
            map.putDouble("longitude", coord.getLongitude());
            array.pushMap(map);
        }
        return array;
    }
}
