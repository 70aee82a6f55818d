// Stand-in for AMap's track SDK: which terminal and track the service records, and its notification.
package com.amap.api.track;

import android.app.Notification;

public class TrackParam {
    final long serviceId;
    final long terminalId;
    long trackId;

    public TrackParam(long serviceId, long terminalId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
    }

    public void setNotification(Notification notification) {
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }
}
