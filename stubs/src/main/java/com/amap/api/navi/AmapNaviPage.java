// Stand-in for the AMap SDK's navigation page (a renderer with the SDK's own screens): it follows the route
// selected on the shared AMapNavi and reports to the caller's INaviInfoCallback.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.navi.model.NaviType;

public class AmapNaviPage {
    /** Codes for onCalculateRouteFailure and onExitPage. */
    public static final int NO_ROUTE_SELECTED = 1, EXIT_BY_CALLER = 0;
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    /** The navigation instance that the open page follows, or null when no page is open. */
    private AMapNavi openOn;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        exitRouteActivity();
        AMapNavi naviInstance = AMapNavi.getInstance(context);
        naviInstance.pageCallback = callback;
        if (naviInstance.startNavi(NaviType.GPS)) {
            openOn = naviInstance;
        } else {
            naviInstance.pageCallback = null;
            callback.onCalculateRouteFailure(NO_ROUTE_SELECTED);
        }
    }

    public void exitRouteActivity() {
        if (openOn == null) return;
        INaviInfoCallback callback = openOn.pageCallback;
        openOn.stopNavi();
        openOn.pageCallback = null;
        openOn = null;
        callback.onExitPage(EXIT_BY_CALLER);
    }
}
