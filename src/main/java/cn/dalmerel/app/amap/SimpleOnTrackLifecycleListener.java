package cn.dalmerel.app.amap;

import com.amap.api.track.OnTrackLifecycleListener;

/**
 * An OnTrackLifecycleListener that ignores every state, so that a caller overrides only the states it needs.
 */
public class SimpleOnTrackLifecycleListener implements OnTrackLifecycleListener {
    @Override
    public void onBindServiceCallback(int status, String message) {
    }

    @Override
    public void onStartTrackCallback(int status, String message) {
    }

    @Override
    public void onStopTrackCallback(int status, String message) {
    }

    @Override
    public void onStartGatherCallback(int status, String message) {
    }

    @Override
    public void onStopGatherCallback(int status, String message) {
    }
}
