// Stand-in for AMap's track SDK: adds a terminal of that name.
package com.amap.api.track.query.model;

public class AddTerminalRequest {
    public final String terminal;
    public final long serviceId;

    public AddTerminalRequest(String terminal, long serviceId) {
        this.terminal = terminal;
        this.serviceId = serviceId;
    }
}
