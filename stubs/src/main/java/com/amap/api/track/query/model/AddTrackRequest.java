// Stand-in for AMap's track SDK: adds a track to a terminal.
package com.amap.api.track.query.model;

public class AddTrackRequest {
    public final long serviceId;
    public final long terminalId;

    public AddTrackRequest(long serviceId, long terminalId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
    }
}
