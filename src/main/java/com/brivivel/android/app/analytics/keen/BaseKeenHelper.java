/*
 * Queues analytics events to Keen. `initializeKeen` sets up the shared `KeenClient` with project
 * keys and base URL from resources, and stores the active report scope. Each instance owns a
 * background handler thread and a collection name. `sendReport` drops the event unless the client
 * is initialized and the subclass's `getScope()` equals the stored scope. Otherwise, on the
 * background thread, it merges `buildParams()` with the given key/value pairs and queues the
 * result.
 */
package com.brivivel.android.app.analytics.keen;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import timber.log.Timber;

import com.brivivel.android.app.R;

import io.keen.client.android.AndroidKeenClientBuilder;
import io.keen.client.java.KeenClient;
import io.keen.client.java.KeenProject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports analytics to Keen.
 */
public abstract class BaseKeenHelper {

    /**
     * Is used to filter keen stats by scope
     */
    public final static String SCOPE_APP = "builderAppScope";

    /**
     * Shared by all instances and set only by `initializeKeen`. While it is null or empty,
     * `sendReport` drops every report.
     */
    private static String keenReportScope;
    private final Handler reportHandler;

    private final String collectionName;

    public static void initializeKeen(Context context, String scope) {
        // Any failure is logged and swallowed. If it happens before the scope assignment, the
        // scope stays unset and all later reports are dropped.
        try {
            final KeenClient keenClient = new AndroidKeenClientBuilder(context).build();
            KeenClient.initialize(keenClient);
            keenClient.setDefaultProject(new KeenProject(context.getString(R.string.keen_project_id),
                    context.getString(R.string.keen_write_key),
                    context.getString(R.string.keen_read_key)));

            // These properties are attached by the client to every event it queues.
            KeenClient.client().setGlobalProperties(new HashMap<String, Object>() {{
                put("platform", "Android");
                put("build", "v2.7.12.12");
            }});

            keenReportScope = scope;
            KeenClient.client().setBaseUrl(context.getString(R.string.keen_base_url));
        } catch (Exception e) {
            Timber.e(e, "Keen initialization error");
        }
    }

    /**
     * Each instance starts its own thread, and queued reports run on that thread's looper, one
     * after another in posting order.
     */
    public BaseKeenHelper(String collectionName) {
        final HandlerThread thread = new HandlerThread("KeenReportHandlerThread");
        thread.start();
        reportHandler = new Handler(thread.getLooper());
        this.collectionName = collectionName;
    }

    /**
     * `entities` is a flat list of alternating key and value strings.
     */
    protected void sendReport(String... entities) {
        if (!KeenClient.isInitialized()) {
            return;
        }

        if (TextUtils.isEmpty(keenReportScope) ||
                !keenReportScope.equals(getScope())) {
            return;
        }

        Timber.d("Keen send report: %s", Arrays.asList(entities));
        reportHandler.post(() ->  {
            final Map<String, Object> map = buildParams();
            // Walks the list in pairs and skips any pair with a null key or value. For example,
            // ("a","1","b",null) adds only a=1 on top of the base params.
            for (int i = 0; i < entities.length; i += 2) {
                String key = entities[i];
                String value = entities[i + 1];
                if (key != null && value != null) {
                    map.put(key, value);
                }
            }
            KeenClient.client().queueEvent(collectionName, map);
        });
    }

    /**
     * Returns a fresh mutable map because `sendReport` adds its pairs into it.
     */
    protected Map<String, Object> buildParams() {
        return new HashMap<>();
    }
    
    protected abstract String getScope();

    public void reportInstall() {
        sendReport("action", "install");
    }

    public void reportSession() {
        sendReport("action", "session");
    }
}
