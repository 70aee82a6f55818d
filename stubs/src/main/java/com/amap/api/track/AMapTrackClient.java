// Stand-in for AMap's track SDK, its track service (AMap's servers) and the phone's GPS. Terminals and their
// track ids are kept in memory per service id and shared by every client, as on the service; whether the
// service runs and gathers is this client's own. Every answer comes on the main looper.
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class AMapTrackClient {
    /** Statuses of the service and of gathering. */
    public static final int BIND_SUCCESS = 0, START_TRACK_SUCCESS = 2005, TRACK_ALREADY_STARTED = 2007,
            GATHER_ALREADY_STARTED = 2009, START_GATHER_SUCCESS = 2010, UNKNOWN_TERMINAL = 2011,
            STOP_GATHER_SUCCESS = 2013, STOP_TRACK_SUCCESS = 2014;
    /** Error codes of the answers to queries; 0 is success. */
    public static final int BLANK_NAME = 1, NO_SUCH_TERMINAL = 2, TERMINAL_EXISTS = 3;
    /** Terminal ids by name, per service id. */
    private static final Map<Long, Map<String, Long>> terminals = new HashMap<>();
    private static long nextTerminalId = 1;
    private static final AtomicLong nextTrackId = new AtomicLong(1);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * These settings are only stored for the getters in this stub, which gathers and uploads no
     * locations at all, unlike AMap's client, which gathers locations and uploads them according
     * to such settings.
     */
    private int cacheSize, gatherInterval, packInterval, locationMode;
    private boolean started, gathering;

    /**
     * The context is ignored in this stub, unlike AMap's client, which uses it to bind its track
     * service.
     */
    public AMapTrackClient(Context context) {
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    /** Seconds between two locations gathered, and between two uploads. */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getGatherInterval() {
        return gatherInterval;
    }

    public int getPackInterval() {
        return packInterval;
    }

    public int getLocationMode() {
        return locationMode;
    }

    /** Called with the class's lock held, as every use of the terminals is. */
    private static Map<String, Long> terminalsOf(long serviceId) {
        return terminals.computeIfAbsent(serviceId, id -> new HashMap<>());
    }

    private static synchronized Long terminalId(long serviceId, String name) {
        return terminalsOf(serviceId).get(name);
    }

    private static synchronized boolean known(long serviceId, long terminalId) {
        return terminalsOf(serviceId).containsValue(terminalId);
    }

    private static boolean blank(String name) {
        return name == null || name.trim().isEmpty();
    }

    public void queryTerminal(QueryTerminalRequest request, OnTrackListener listener) {
        Long tid = terminalId(request.serviceId, request.terminal);
        QueryTerminalResponse response = blank(request.terminal)
                ? new QueryTerminalResponse(BLANK_NAME, "终端名称为空", 0)
                : new QueryTerminalResponse(0, "", tid == null ? 0 : tid);
        mainHandler.post(() -> listener.onQueryTerminalCallback(response));
    }

    public void addTerminal(AddTerminalRequest request, OnTrackListener listener) {
        AddTerminalResponse response;
        synchronized (AMapTrackClient.class) {
            Map<String, Long> named = terminalsOf(request.serviceId);
            if (blank(request.terminal)) {
                response = new AddTerminalResponse(BLANK_NAME, "终端名称为空", 0);
            } else if (named.containsKey(request.terminal)) {
                response = new AddTerminalResponse(TERMINAL_EXISTS, "终端已存在", 0);
            } else {
                long tid = nextTerminalId++;
                named.put(request.terminal, tid);
                response = new AddTerminalResponse(0, "", tid);
            }
        }
        mainHandler.post(() -> listener.onCreateTerminalCallback(response));
    }

    public void addTrack(AddTrackRequest request, OnTrackListener listener) {
        AddTrackResponse response = known(request.serviceId, request.terminalId)
                ? new AddTrackResponse(0, "", nextTrackId.getAndIncrement())
                : new AddTrackResponse(NO_SUCH_TERMINAL, "终端不存在：" + request.terminalId, 0);
        mainHandler.post(() -> listener.onAddTrackCallback(response));
    }

    /** Binds the service, then starts recording the param's track for its terminal. */
    public void startTrack(TrackParam param, OnTrackLifecycleListener listener) {
        // This stub only flips the started flag and replies, so no Android service is bound or
        // started, unlike AMap's client, which runs the track service on the phone.
        mainHandler.post(() -> {
            listener.onBindServiceCallback(BIND_SUCCESS, "绑定服务成功");
            if (!known(param.serviceId, param.terminalId)) {
                listener.onStartTrackCallback(UNKNOWN_TERMINAL, "终端不存在：" + param.terminalId);
            } else if (started) {
                listener.onStartTrackCallback(TRACK_ALREADY_STARTED, "服务已启动");
            } else {
                started = true;
                listener.onStartTrackCallback(START_TRACK_SUCCESS, "启动服务成功");
            }
        });
    }

    public void startGather(OnTrackLifecycleListener listener) {
        mainHandler.post(() -> {
            if (gathering) {
                listener.onStartGatherCallback(GATHER_ALREADY_STARTED, "定位采集已开启");
            } else {
                gathering = true;
                listener.onStartGatherCallback(START_GATHER_SUCCESS, "定位采集开启成功");
            }
        });
    }

    public void stopTrack(TrackParam param, OnTrackLifecycleListener listener) {
        mainHandler.post(() -> {
            started = false;
            listener.onStopTrackCallback(STOP_TRACK_SUCCESS, "停止服务成功");
        });
    }

    public void stopGather(OnTrackLifecycleListener listener) {
        mainHandler.post(() -> {
            gathering = false;
            listener.onStopGatherCallback(STOP_GATHER_SUCCESS, "定位采集停止成功");
        });
    }
}
