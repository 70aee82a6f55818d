// Stand-in for AMap's navigation view (a map renderer): a plain view that keeps its listener.
package com.amap.api.navi;

import android.content.Context;
import android.view.View;

public class AMapNaviView extends View {
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        super(context);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }
}
