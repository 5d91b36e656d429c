/*
 * Collects SDK analytics events, turns each into a JSON string and hands it to an EventQueue that
 * sends them in timed rounds. Before start() builds the queue, strings wait in pendingEvents, and
 * start() moves them across. Each enqueue or addItem calls scheduleFlush, which posts flushTask on
 * the handler after flushDelayMs. flushTask folds the collected item batches into one ad-request
 * event, then runs sendTask on a single-thread executor. sendTask calls queue.flush() unless
 * paused, and schedules again while the app is in the foreground and the flush returns true.
 */
package com.elderix.sdk.event;

import android.os.Handler;

import com.elderix.sdk.core.AppLifecycle;
import com.elderix.sdk.observer.EventObserver;
import com.elderix.sdk.config.AdConfig;
import com.elderix.sdk.config.SdkConstants;
import com.elderix.sdk.config.SdkConfig;
import com.elderix.sdk.net.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    /**
     * Groups item ids by weight for one event name; the TreeMap keeps weights in ascending order,
     * so toJson visits them in that order.
     */
    private class ItemBatch {
        private Map<Integer, JSONArray> batches = null;

        public ItemBatch() {
            this.batches = new TreeMap<Integer, JSONArray>();
        }

        /**
         * Returns null when no weight has been added or when building the object throws; e.g.
         * add(2,"a"), add(1,"b"), add(2,"c") gives {"1":["b"],"2":["a","c"]}.
         */
        public JSONObject toJson() {
            int num = this.batches.size();
            try {
                if (num > 0) {
                    JSONObject batch = new JSONObject();
                    for (Integer weight : this.batches.keySet()) {
                        batch.put(String.valueOf(weight), this.batches.get(weight));
                    }
                    return batch;
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Duplicates are kept: adding the same id twice under one weight puts it in the array
         * twice.
         */
        public void add(int weight, String itemId) {
            JSONArray batch = this.batches.get(weight);
            if (batch == null) {
                batch = new JSONArray();
                this.batches.put(weight, batch);
            }
            batch.put(itemId);
        }
    }

    /**
     * Passed into every EventRecord built here; nothing in this class changes it.
     */
    private int batchLimit = 10;
    private SdkConfig settings = null;
    private EventQueue queue = null;
    private ExecutorService executor = null;
    private Handler handler = null;
    private String appId = null;
    private String clientId = null;
    private String appName = null;
    private int sdkVersion = 0;
    /**
     * True from the moment a flush is posted until sendTask starts, so scheduleFlush posts nothing
     * more in between.
     */
    private boolean flushScheduled = false;
    /**
     * Stays false until start() runs with a config, so scheduleFlush does nothing before the queue
     * exists.
     */
    private boolean enabled = false;
    /**
     * These defaults hold until start() copies values from AdConfig; a negative delay stops
     * scheduleFlush from posting at all.
     */
    private long flushDelayMs = 15000;
    private long minVideoDuration = 3000;
    private boolean paused = false;
    /**
     * Set only in the constructor; when true, enqueue drops every event.
     */
    private boolean disabled = false;
    /**
     * Holds event strings enqueued before start() creates the queue.
     */
    private List<String> pendingEvents = null;
    private EventObserver observer = null;
    private List<String> tags = null;
    /**
     * Maps an event name from addItem to its weighted id groups; emptied each time flushBatches
     * builds its event.
     */
    private Map<String, ItemBatch> itemBatches = null;
    private Runnable flushTask = new Runnable() {

        @Override
        public void run() {
            try {
                // Item batches go first, so their ad-request event is queued before sendTask
                // flushes; flushScheduled is still true here, so that enqueue posts no extra
                // flush.
                flushBatches();
                executor.execute(EventReporter.this.sendTask);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    };

    private Runnable sendTask = new Runnable() {

        @Override
        public void run() {
            boolean needsContinue = false;
            try {
                // Cleared before flushing so events added during the send can schedule the next
                // round.
                EventReporter.this.flushScheduled = false;
                if (!paused) {
                    // While paused nothing is sent and needsContinue stays false, so no follow-up
                    // is scheduled until resume() or a new event.
                    needsContinue = queue.flush();
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            try {
                // Keeps draining only in the foreground and only when flush returned true;
                // otherwise the next enqueue or addItem schedules the flush.
                if (settings.getLifecycleState() == AppLifecycle.LifecycleState.Phase.FOREGROUND && needsContinue) {
                    scheduleFlush();
                }
            } catch (Exception e2) {
                Logger.error(e2);
            }
        }
    };

    /**
     * Copies app id, client id, name, SDK version and tags from settings once; device id, model
     * and server URL are read again for each record.
     */
    public EventReporter(Handler handler, SdkConfig settings, boolean disabled) {
        this.handler = handler;
        this.settings = settings;
        this.appId = this.settings.getAppId();
        this.clientId = this.settings.getClientId();
        this.appName = this.settings.getAppName();
        this.sdkVersion = this.settings.getSdkVersion();
        this.tags = this.settings.getTags();
        this.disabled = disabled;
        this.pendingEvents = new LinkedList();
        this.itemBatches = new HashMap();
    }

    private EventRecord createRequest(AdEventType eventType, EventCategory category) {
        return new EventRecord(this.appId, this.batchLimit, AdEventType.getValue(eventType), this.settings.getDeviceId(), this.settings.getDeviceModel(), category, this.clientId, this.settings.getServerUrl(), this.tags, this.appName, this.sdkVersion, SdkConstants.DEFAULT);
    }

    /**
     * Same as createRequest, but takes the event type string as given instead of mapping an
     * AdEventType.
     */
    private EventRecord createCustomRequest(String eventType, EventCategory category) {
        return new EventRecord(this.appId, this.batchLimit, eventType, this.settings.getDeviceId(), this.settings.getDeviceModel(), category, this.clientId, this.settings.getServerUrl(), this.tags, this.appName, this.sdkVersion, SdkConstants.DEFAULT);
    }

    private void dispatch(EventRecord eventRecord) {
        JSONObject evt = eventRecord.toJsonObject();
        // A record whose JSON form is null is dropped without notice.
        if (evt != null) {
            enqueue(evt.toString());
        }
    }

    private synchronized void enqueue(String evt) {
        // Null strings are ignored, and with disabled set nothing is buffered or queued.
        if (!(evt == null || this.disabled)) {
            if (this.queue == null) {
                this.pendingEvents.add(evt);
            } else {
                try {
                    this.queue.add(evt);
                    scheduleFlush();
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
    }

    /**
     * Called from start() after enabled is set, so the scheduleFlush here posts; a string that
     * fails to add is logged and dropped, and the buffer is cleared either way.
     */
    private synchronized void flushPending() {
        if (this.pendingEvents.size() != 0) {
            for (String evt : this.pendingEvents) {
                try {
                    this.queue.add(evt);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            scheduleFlush();
            this.pendingEvents.clear();
        }
    }

    /**
     * Sends one AD_REQUEST event whose REQUESTS field maps each event name to its weight groups,
     * e.g. {"click":{"1":["b"],"2":["a","c"]}}; if building the object throws, the map is kept for
     * the next flush.
     */
    private void flushBatches() {
        if (this.itemBatches.size() != 0) {
            try {
                JSONObject itemBatch = new JSONObject();
                for (String key : this.itemBatches.keySet()) {
                    itemBatch.put(key, this.itemBatches.get(key).toJson());
                }
                // Cleared once the object is built, so a JSON error while creating or filling the
                // request after this point loses these items.
                this.itemBatches.clear();
                dispatch(createRequest(AdEventType.AD_REQUEST, EventCategory.ADREQ).put(EventField.REQUESTS, itemBatch));
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private void scheduleFlush() {
        // Posts only when started, when no flush is already posted, when a handler exists and when
        // the delay is not negative.
        if (this.enabled && !this.flushScheduled && this.handler != null && this.flushTask != null && this.flushDelayMs >= 0) {
            this.flushScheduled = true;
            this.handler.postDelayed(this.flushTask, this.flushDelayMs);
        }
    }

    /**
     * Clears the pause flag and posts a flush, which happens only when started and none is already
     * posted.
     */
    public void resume() {
        this.paused = false;
        scheduleFlush();
    }

    public void sendAppClose(int duration) {
        try {
            dispatch(createRequest(AdEventType.CLOSE, EventCategory.APP).put(EventField.DURATION, duration));
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    public void sendRemove(int slot, int start) {
        try {
            dispatch(createRequest(AdEventType.REMOVE, EventCategory.AD).put(EventField.ITEM_ID, slot).put(EventField.IMPRESSIONS, start));
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    /**
     * The IDFA field is added only when settings returns one, a level of -1 leaves DEVICE_LEVEL
     * out, and any JSON error is logged and the event not sent.
     */
    public void sendRegister(int osType, String osVersion, String model, String manufacturer, String appVersion, int sdkVersion, int level, String carrier) {
        try {
            EventRecord register = createRequest(AdEventType.REGISTER, EventCategory.APP).put(EventField.OS_TYPE, osType).put(EventField.OS_VERSION, osVersion).put(EventField.DEVICE_MODEL, model).put(EventField.MANUFACTURER, manufacturer).put(EventField.APP_VERSION, appVersion).put(EventField.SDK_VERSION, sdkVersion).put(EventField.CARRIER, carrier);
            String idfa = this.settings.getIdfa();
            if (idfa != null) {
                register.put(EventField.IDFA, idfa);
            }
            if (level != -1) {
                register.put(EventField.DEVICE_LEVEL, level);
            }
            dispatch(register);
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    /**
     * Only the first call with a non-null config takes effect. The stored observer is applied
     * because setListener may have run before the queue existed, and enabled is set before
     * flushPending so buffered events get a flush scheduled.
     */
    public void start(AdConfig conf, File file) {
        if (this.queue == null && conf != null) {
            this.flushDelayMs = conf.getFlushDelay();
            this.minVideoDuration = conf.getMinVideoDuration();
            this.queue = new EventQueue(file, conf.getQueueLimit());
            this.queue.setObserver(this.observer);
            this.executor = Executors.newSingleThreadExecutor();
            this.enabled = true;
            flushPending();
        }
    }

    /**
     * Stored for a queue that start() creates later, and passed straight on if the queue already
     * exists.
     */
    public void setListener(EventObserver listener) {
        this.observer = listener;
        if (this.queue != null) {
            this.queue.setObserver(listener);
        }
    }

    /**
     * The data object is merged into the base AD record for the given type.
     */
    public void sendAdEvent(AdEventType evt, JSONObject data) {
        dispatch(createRequest(evt, EventCategory.AD).merge(data));
    }

    public void sendBackgroundFetch(String batteryStatus, int batteryLevel, int remainingSpace) {
        try {
            EventRecord eventRecord = createRequest(AdEventType.BACKGROUND_FETCH, EventCategory.APP);
            eventRecord.put(EventField.BATTERY_STATUS, batteryStatus);
            eventRecord.put(EventField.BATTERY_LEVEL, batteryLevel);
            eventRecord.put(EventField.REMAINING_SPACE, remainingSpace);
            dispatch(eventRecord);
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    /**
     * Items are grouped by event name, then weight, and sent only when flushTask runs
     * flushBatches; before start() scheduleFlush does nothing, so they wait for the first flush
     * after start.
     */
    public void addItem(String evt, String itemId, int weight) {
        ItemBatch itemBatch = this.itemBatches.get(evt);
        if (itemBatch == null) {
            this.itemBatches.put(evt, new ItemBatch());
            itemBatch = this.itemBatches.get(evt);
        }
        itemBatch.add(weight, itemId);
        scheduleFlush();
    }

    public void sendCustomEvent(String evt, JSONObject data) {
        dispatch(createCustomRequest(evt, EventCategory.CUSTOM).merge(data));
    }

    /**
     * Affects only records built after this call; events already queued keep the old tags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void sendFetch(JSONObject data) {
        dispatch(createRequest(AdEventType.FETCH, EventCategory.AD).merge(data));
    }

    /**
     * latLon, when not null, must hold latitude at index 0 and longitude at index 1; a level of -1
     * leaves DEVICE_LEVEL out.
     */
    public void sendOpen(double[] latLon, int level) {
        try {
            EventRecord newRequest = createRequest(AdEventType.OPEN, EventCategory.APP);
            if (level != -1) {
                newRequest.put(EventField.DEVICE_LEVEL, level);
            }
            newRequest.put(EventField.NO_RETARGETING, this.settings.isNoRetargeting());
            if (latLon != null) {
                newRequest.put(EventField.LATITUDE, latLon[0]);
                newRequest.put(EventField.LONGITUDE, latLon[1]);
            }
            dispatch(newRequest);
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    /**
     * Only stops sendTask from sending; events are still queued and flushes still posted.
     */
    public void pause() {
        this.paused = true;
    }

    /**
     * Builds the same fields as sendRegister, under the UPGRADE type.
     */
    public void sendUpgrade(int osType, String osVersion, String model, String manufacturer, String appVersion, int sdkVersion, int level, String carrier) {
        try {
            EventRecord upgrade = createRequest(AdEventType.UPGRADE, EventCategory.APP).put(EventField.OS_TYPE, osType).put(EventField.OS_VERSION, osVersion).put(EventField.DEVICE_MODEL, model).put(EventField.MANUFACTURER, manufacturer).put(EventField.APP_VERSION, appVersion).put(EventField.SDK_VERSION, sdkVersion).put(EventField.CARRIER, carrier);
            String idfa = this.settings.getIdfa();
            if (idfa != null) {
                upgrade.put(EventField.IDFA, idfa);
            }
            if (level != -1) {
                upgrade.put(EventField.DEVICE_LEVEL, level);
            }
            dispatch(upgrade);
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    public void sendVideoView(JSONObject data) {
        // optInt gives 0 when the duration is missing, so such views are dropped while the minimum
        // is positive; with the default 3000, a duration of 2500 is dropped and 3000 is sent.
        if (data.optInt(EventField.getKey(EventField.DURATION)) >= this.minVideoDuration) {
            dispatch(createRequest(AdEventType.VIDEO_VIEW, EventCategory.AD).merge(data));
        }
    }
}
