// Stand-in for AMap's track SDK: the states of the track service and of gathering.
package com.amap.api.track;

public interface OnTrackLifecycleListener {
    void onBindServiceCallback(int status, String message);

    void onStartTrackCallback(int status, String message);

    void onStopTrackCallback(int status, String message);

    void onStartGatherCallback(int status, String message);

    void onStopGatherCallback(int status, String message);
}
