/*
 * Bridges a React Native app to the AMap track client: JavaScript looks up or creates a terminal
 * by name under a fixed service id, gets a track id, and starts or stops background location
 * collection. Terminal and track ids live in two shared fields. The lookup callbacks and start
 * methods set them, track start and stop read them, and the reset clears them to -1. Most results
 * reach JavaScript as "amap.onTrack" device events built by sendCallback, each tagged with a
 * message type and the current ids; only createTrackIfNotExist and createTrackId answer through a
 * Callback. One shared lifecycle listener starts gathering after an accepted start status and
 * stops it after a successful stop.
 */
package cn.dalmerel.app.amap;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import cn.dalmerel.app.R;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

public class TrackAmapModule extends ReactContextBaseJavaModule {
    private static final String TAG = "TrackAmapModule";
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CN_DALMEREL_APP_TRACK_RUNNING";

    /**
     * Service id sent with every terminal query, terminal creation, track creation and track start
     * or stop request; nothing in this class changes it.
     */
    private long serviceId = 109218;
    /**
     * Current terminal and track ids; -1 means none, and the start and reset paths treat any value
     * of zero or less as unset. They are long, but sendCallback and the Callback replies turn them
     * into int through their decimal text, so they must fit in an int for Integer.parseInt to
     * accept them.
     */
    private long mTerminalId = -1,mTrackId=-1;
    ReactApplicationContext mContext;
    /**
     * One track client, created with the module, is shared by every method, so options set by
     * optionalTrackClient stay in force for later starts until set again.
     */
    AMapTrackClient trackClient;

    public TrackAmapModule(ReactApplicationContext context) {
        super(context);
        this.mContext = context;
        trackClient = new AMapTrackClient(mContext);
    }

    /**
     * The module name JavaScript sees is the log tag, so changing TAG also renames the module on
     * the JavaScript side.
     */
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Emits one device event whose map holds msgType, the current ids as tid and trid, and an
     * optional data entry; a null msgType sends nothing. The ids are read at emit time, so an
     * event that arrives after resetModule reports tid and trid as -1.
     */
    private void sendCallback(String msgType,Object params){
        if (msgType==null) return;
        WritableMap map = Arguments.createMap();
        map.putString("msgType", msgType);
        map.putInt("tid",Integer.parseInt(mTerminalId+""));
        map.putInt("trid",Integer.parseInt(mTrackId+""));
        // A String goes in as text and a java.util.Map is converted to a native map. Maps made
        // with Arguments.createMap, as every map in this class is, take the WritableNativeMap
        // branch. Anything no branch matches is sent as its toString text, and null params leave
        // out the data key.
        if (params != null) {
            if (params instanceof String){
                map.putString("data", (String)params);
            }else if (Map.class.isAssignableFrom(params.getClass())) {
                map.putMap("data", Arguments.makeNativeMap((Map) params));
            } else if (WritableNativeMap.class.isAssignableFrom(params.getClass())) {
                map.putMap("data", (WritableNativeMap) params);
            }else if (int.class.isAssignableFrom(params.getClass())){
                map.putInt("data", (int)params);
            }else if (boolean.class.isAssignableFrom(params.getClass())) {
                map.putBoolean("data", (boolean)params);
            }else{
                map.putString("data", params.toString());
            }
        }
        Log.i(TAG,"回调JS端："+msgType);

        // Every message type shares this one event name, so listeners must tell results apart by
        // msgType.
        mContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("amap.onTrack", map);

    }
    /**
     * 定制定位实例
     */
    @ReactMethod
    public void optionalTrackClient(ReadableMap options){
        // A null map leaves the client untouched; cache size and location mode change only when
        // their keys are present.
        if (options != null) {
            if (options.hasKey("cacheSize")) {
                trackClient.setCacheSize(options.getInt("cacheSize"));
            }
            // Example: {gatherInterval: 2} sets intervals (2, 2), and {packInterval: 10} sets (5,
            // 10).
            int gatherInterval = 5;
            if (options.hasKey("gatherInterval")) {
                gatherInterval = options.getInt("gatherInterval");
            }
            int packInterval = gatherInterval;
            if (options.hasKey("packInterval")) {
                // 上报间隔，未给出时与采集间隔相同
                packInterval = options.getInt("packInterval");
            }
            // Without "packInterval" the pack interval gets the gather value, and this runs whenever
            // options is non-null. So a map without either interval still replaces the caller's
            // defaults with (5, 5). Only a null map keeps them.
            trackClient.setInterval(gatherInterval,packInterval);
            // The string must match one of the three exactly, spelling HIGHT_ACCURACY included;
            // any other value keeps the current mode.
            if (options.hasKey("locationMode")) {
                String locationMode = options.getString("locationMode");
                if ("BATTERY_SAVING".equals(locationMode)){
                    trackClient.setLocationMode(3);
                }else if ("DEVICE_SENSORS".equals(locationMode)){
                    trackClient.setLocationMode(2);
                }else if ("HIGHT_ACCURACY".equals(locationMode)){
                    trackClient.setLocationMode(1);
                }
            }
        }
    }
    @ReactMethod
    public void stopTrackMode(){
        // Stops the running track if a terminal id is set and clears both ids at once; the outcome
        // arrives later as a "stopTrack" event from the lifecycle listener.
        resetModule();
    }
    @ReactMethod
    public void startTrackModeById(int tid,int trid,ReadableMap options){
        // A terminal id of zero or less returns without starting. trid is not checked, so a value
        // of zero or less makes startTrack generate one.
        if (tid <= 0) return;
        mTerminalId = tid;
        mTrackId = trid;
        // Defaults go in first so that optionalTrackClient can override them; a non-null options
        // map also replaces these intervals, as its own note explains.
        trackClient.setInterval(1,5);
        trackClient.setCacheSize(20);
        trackClient.setLocationMode(1);
        optionalTrackClient(options);
        startTrack();
    }
    @ReactMethod
    public void createTrackIfNotExist(String tmid,Callback callback){
        // A null tmid returns without invoking the callback, so JavaScript gets no answer in that
        // case.
        if (tmid==null) return;
        // Any running track is stopped and both ids cleared before the lookup, so the ids
        // afterwards come only from this lookup.
        resetModule();
        trackClient.queryTerminal(new QueryTerminalRequest(serviceId, tmid), new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                // Three outcomes: an existing terminal goes straight to track creation, a missing
                // one is created first, and a failed query answers (false, message).
                if (queryTerminalResponse.isSuccess()) {
                    if (queryTerminalResponse.isTerminalExist()) {
                        mTerminalId=queryTerminalResponse.getTid();
                        // createTrackId answers (true, trid) or (false, info). On success the
                        // stored track id is updated and the caller gets (true, tid, trid).
                        createTrackId(Integer.parseInt(mTerminalId+""),new Callback(){
                            @Override
                            public void invoke(Object... result) {
                                // A reply with fewer than two values or a null first value is
                                // logged and reported with a generic message.
                                if (result==null || result.length<2 || result[0]==null){
                                    debug("createTrackIfNotExist","获取轨迹ID失败：",result);
                                    callback.invoke(false,"未知信息！");
                                }else{
                                    // result[0] is read through its text, so only a Boolean true
                                    // or the string "true" in any letter case counts as success.
                                    if (Boolean.parseBoolean(result[0].toString())){
                                        mTrackId = Long.parseLong(result[1].toString());
                                        callback.invoke(true,Integer.parseInt(mTerminalId+""),Integer.parseInt(mTrackId+""));
                                    }else{
                                        callback.invoke(false,result.length>=2 ? result[1] : "未知信息！");
                                    }
                                }
                            }
                        });
                    }else{
                        // The terminal is created under the same name and service id, and its new
                        // id goes through the same track creation as the existing-terminal branch.
                        trackClient.addTerminal(new AddTerminalRequest(tmid, serviceId), new SimpleOnTrackListener() {
                            @Override
                            public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {
                                if (addTerminalResponse.isSuccess()) {
                                    mTerminalId=addTerminalResponse.getTid();
                                    createTrackId(Integer.parseInt(mTerminalId+""),new Callback(){
                                        @Override
                                        public void invoke(Object... result) {
                                            if (result==null || result.length<2 || result[0]==null){
                                                debug("createTrackIfNotExist","获取轨迹ID失败：",result);
                                                callback.invoke(false,"未知信息！");
                                            }else{
                                                if (Boolean.parseBoolean(result[0].toString())){
                                                    mTrackId = Long.parseLong(result[1].toString());
                                                    callback.invoke(true,Integer.parseInt(mTerminalId+""),Integer.parseInt(mTrackId+""));
                                                }else{
                                                    callback.invoke(false,result.length>=2 ? result[1] : "未知信息！");
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // Creation and lookup failures each answer (false, message)
                                    // with the client's error text appended.
                                    callback.invoke(false,"创建终端标识失败："+addTerminalResponse.getErrorMsg());
                                }

                            }
                        });
                    }
                } else {
                    callback.invoke(false,"获取终端标识失败："+queryTerminalResponse.getErrorMsg());
                }
            }

        });
    }
    @ReactMethod
    public void startTrackMode(String tmid,ReadableMap options){
        // Ids are not reset here. An earlier track id is reused, and startTrack generates one if
        // none is positive.
        if (tmid==null) return;
        // Options are applied before the asynchronous lookup, so they are in place by the time
        // startTrack runs in the callback.
        optionalTrackClient(options);
        trackClient.queryTerminal(new QueryTerminalRequest(serviceId, tmid), new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                WritableMap resMap = Arguments.createMap();
                if (queryTerminalResponse.isSuccess()) {
                    // An existing terminal starts at once with no queryTerminal event. Only the
                    // other paths emit one: code 0 when the terminal is missing and is being
                    // created, -110 when creation fails and -100 when the lookup fails.
                    if (queryTerminalResponse.isTerminalExist()) {
                        mTerminalId=queryTerminalResponse.getTid();
                        startTrack();
                    }else{
                        resMap.putInt("code",0);
                        sendCallback("queryTerminal",resMap);
                        trackClient.addTerminal(new AddTerminalRequest(tmid, serviceId), new SimpleOnTrackListener() {
                            @Override
                            public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {
                                if (addTerminalResponse.isSuccess()) {
                                    mTerminalId=addTerminalResponse.getTid();
                                    startTrack();
                                } else {
                                    // resMap went out in the code 0 event, so the failure gets a new map.
                                    WritableMap failMap = Arguments.createMap();
                                    failMap.putInt("code",-110);
                                    sendCallback("queryTerminal",failMap);
                                }

                            }
                        });
                    }
                } else {
                    resMap.putInt("code",-100);
                    sendCallback("queryTerminal",resMap);
                }
            }

        });
    }
    @ReactMethod
    public void createTrackId(int curTidInt,final Callback callback){
        debug("开始创建轨迹ID，终端设备ID为：",curTidInt);
        trackClient.addTrack(new AddTrackRequest(serviceId, curTidInt), new SimpleOnTrackListener() {
            @Override
            public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
                if (addTrackResponse.isSuccess()){
                    debug("createTrackId","创建轨迹ID成功，设备ID",curTidInt,"，轨迹ID",addTrackResponse.getTrid());
                    callback.invoke(true,Integer.parseInt(addTrackResponse.getTrid()+""));
                }else{
                    String info="创建轨迹ID失败，错误码："+addTrackResponse.getErrorCode()+"，错误信息："+addTrackResponse.getErrorMsg();
                    debug("createTrackId",info);
                    callback.invoke(false,info);
                }
            }
        });
    }
    private void startTrack() {
        // Track ids of zero or less are replaced by the current time in whole seconds; for
        // example, a clock of 12,345,678 ms gives 12,345. The value stays in mTrackId, so later
        // events report it.
        if (mTrackId<=0) {
            mTrackId = System.currentTimeMillis()/1000;
        }
        // Both callers set mTerminalId just before calling: startTrackModeById after checking that
        // it is positive, startTrackMode from the client's response.
        TrackParam trackParam = new TrackParam(serviceId, mTerminalId);
        // On Android O and later the service is given a notification, and an "initNotification"
        // event is sent before "startTrack".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            trackParam.setNotification(createNotification());
            sendCallback("initNotification","创建通知成功！");
        }
        trackParam.setTrackId(mTrackId);
        debug("启动鹰眼采集服务：",mTerminalId,"，轨迹ID："+mTrackId);
        // The outcome comes back through onStartTrackCallback of the shared listener, which starts
        // gathering when the status is accepted.
        trackClient.startTrack(trackParam, trackLifecycleListener);
    }
    /**
     * Joins the arguments with no separator into one debug log line, writing " null" for null
     * items; for example, ("id", 7, null) logs "id7 null".
     */
    private void debug(Object... trackInfo){
        String logInfo="";
        if (trackInfo!=null){
            for (int i=0;i<trackInfo.length;i++){
                Object info=trackInfo[i];
                if (info==null){
                    logInfo+=" null";
                }else{
                    logInfo+= info.toString();
                }
            }
        }
        Log.d(TAG,logInfo);
    }
    /**
     * 开启回调监听器
     */
    SimpleOnTrackLifecycleListener trackLifecycleListener = new SimpleOnTrackLifecycleListener() {

        // Every event from this listener carries code 100. Here status is sent raw, while the
        // other callbacks remap it.
        @Override
        public void onBindServiceCallback(int i, String s) {
            WritableMap resMap = Arguments.createMap();
            resMap.putInt("code",100);
            resMap.putInt("status",i);
            resMap.putString("message",s);
            sendCallback("bindService",resMap);
        }

        /**
         * 启动鹰眼服务回调
         */
        @Override
        public void onStartTrackCallback(int status, String message) {
            WritableMap resMap = Arguments.createMap();
            resMap.putInt("code",100);
            int reportedStatus = 100;
            // 2005 and 2006 report status 100 and 2007 reports 200. These paths start gathering
            // with this same listener, so its gather callbacks follow. Any other status is
            // reported plus 10000, so 2001 becomes 12001, and no gathering starts.
            if ((status == 2005) || (status == 2006)) {
                debug("启动信息采集：",mTerminalId,"-",mTrackId);
                trackClient.startGather(this);
            } else if (status == 2007) {
                reportedStatus=200;
                debug("启动信息采集：",mTerminalId,"-",mTrackId);
                trackClient.startGather(this);
            } else {
                // 其他错误
                reportedStatus=status+10000;
            }
            resMap.putInt("status",reportedStatus);
            resMap.putString("message",message);
            sendCallback("startTrack",resMap);
        }

        /**
         * 关闭鹰眼服务回调
         */
        @Override
        public void onStopTrackCallback(int status, String message) {
            WritableMap resMap = Arguments.createMap();
            resMap.putInt("code",100);
            int reportedStatus = 100;
            // Only 2014 stops gathering and reports 100; any other status is reported plus 10000,
            // so 2015 becomes 12015, and gathering is left running.
            if (status == 2014) {
                // 成功停止
                trackClient.stopGather(this);
            }else {
                // 未成功停止
                reportedStatus=status+10000;
            }
            resMap.putInt("status",reportedStatus);
            resMap.putString("message",message);
            sendCallback("stopTrack",resMap);
        }

        /**
         * 连接终端服务回调
         */
        @Override
        public void onStartGatherCallback(int status, String message) {

            WritableMap resMap = Arguments.createMap();
            resMap.putInt("code",100);
            // 2010 maps to 100 and 2009 to 200; anything else is offset by 10000, so every
            // nonnegative raw status other than these two is reported as at least 10000.
            int reportedStatus = status;
            if (status == 2010) {
                reportedStatus=100;
            }else if (status == 2009){
                reportedStatus=200;
            } else {
                reportedStatus=status+10000;
            }
            resMap.putInt("status",reportedStatus);
            resMap.putString("message",message);
            sendCallback("startGather",resMap);
        }

        /**
         * 断开终端服务回调
         */
        @Override
        public void onStopGatherCallback(int status, String message) {
            WritableMap resMap = Arguments.createMap();
            resMap.putInt("code",100);
            int reportedStatus = status;
            // Only 2013 maps to 100; every other status is reported plus 10000.
            if (status == 2013) {
                reportedStatus=100;
            } else {
                reportedStatus=status+10000;
            }
            resMap.putInt("status",reportedStatus);
            resMap.putString("message",message);
            sendCallback("stopGather",resMap);
        }
    };

    /**
     * 重置定位模块
     */
    private void resetModule(){
        // stopTrack is sent only when a terminal id is set, with the track id added when that is
        // positive. Either way both ids are cleared right after the request, without waiting for
        // its result.
        if (mTerminalId>0){
            TrackParam trackParam = new TrackParam(serviceId, mTerminalId);
            if (mTrackId>0){
                trackParam.setTrackId(mTrackId);
            }
            debug("关闭现存鹰眼后台轨迹采集：",mTerminalId+" - ",mTrackId);
            trackClient.stopTrack(trackParam,trackLifecycleListener);
        }else{
            debug("当前终端ID为：",mTerminalId,"，无需关闭服务！");
        }
        mTrackId = -1;
        mTerminalId = -1;
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification createNotification() {
        // The builder with a channel id exists only from Android O, so the older constructor is
        // kept for earlier versions. The React context serves when the app has no current activity.
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel uses low importance, so the ongoing notification shows without making a
            // sound.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID_SERVICE_RUNNING, "cn.dalmerel.track.service", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(mContext.getApplicationContext(), CHANNEL_ID_SERVICE_RUNNING);
        } else {
            builder = new Notification.Builder(mContext.getApplicationContext());
        }

        Activity activity = mContext.getCurrentActivity();
        Intent nfIntent = activity != null ? new Intent(activity, activity.getClass())
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(mContext.getPackageName());
        // Tapping the notification brings the existing activity forward instead of stacking a new
        // copy. With no current activity it opens the app's launcher activity.
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The title and text are fixed Chinese strings shown while the service runs, and the small
        // icon is the app's launcher icon.
        builder.setContentIntent(PendingIntent.getActivity(mContext, 0, nfIntent, 0)) // 设置PendingIntent
                .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                .setContentTitle("货斯基运行中") // 设置标题
                .setContentText("货斯基里程返油运行中"); // 设置上下文内容

        return builder.build();
    }
}
