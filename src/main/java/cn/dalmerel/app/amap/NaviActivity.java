package cn.dalmerel.app.amap;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviType;

/**
 * The navigation screen that NaviAmapPage.startNaviRoute opens. It shows the navigation view, selects the
 * route given as the "routeId" extra on the shared instance and starts GPS navigation on it.
 */
public class NaviActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AMapNaviView mAMapNaviView = new AMapNaviView(this);
        // Only NaviAmapPage.startNaviRoute opens this screen, so its instance exists already.
        mAMapNaviView.setAMapNaviViewListener(NaviAmapPage.getInstance(null));
        setContentView(mAMapNaviView);
        AMapNavi mAmapNavi = AMapNavi.getInstance(getApplicationContext());
        mAmapNavi.selectRouteId(getIntent().getIntExtra("routeId", -1));
        mAmapNavi.startNavi(NaviType.GPS);
    }
}
