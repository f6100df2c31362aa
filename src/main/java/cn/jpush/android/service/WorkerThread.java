/*
 * Keeps the apps' requests in a map by request id and does all its work on this thread's own
 * looper, so only that thread touches the map and the connected flag. A request is stored, and
 * sent at once when connected. onConnected sends every stored request again. A request leaves the
 * map when its answer arrives or when its timeout fires; the timeout still runs after an answer,
 * finding nothing to remove.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import cn.jpush.android.util.Logger;
import cn.jpush.proto.common.request.Request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the apps' requests to the push server off the main thread. Requests wait while there is
 * no connection and are dropped when their timeout passes without an answer.
 */
public class WorkerThread extends HandlerThread {
    private static final String TAG = "WorkerThread";
    private final Handler handler;
    private final Map<Long, Request> pending = new LinkedHashMap<Long, Request>();
    private boolean connected;

    public WorkerThread(Context context, PushHandler pushHandler) {
        super(TAG);
        // The thread is started in the constructor because getLooper waits for a started thread's
        // looper. The context and pushHandler are not kept.
        start();
        this.handler = new Handler(getLooper());
    }

    public void sendRequest(final Request request, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A request with the same rid replaces the earlier one.
                pending.put(request.rid, request);
                if (connected) {
                    send(request);
                }
            }
        });
        // The timeout is in milliseconds and counts from this call, not from the send. It is
        // posted after the store runnable, so on the same looper it always runs after it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a request that is still pending gets logged, so an answered one times out
                // silently.
                if (pending.remove(request.rid) != null) {
                    Logger.warn(TAG, "request " + request.rid + " timed out");
                }
            }
        }, timeout);
    }

    private void send(Request request) {
        // The payload joins type, app key and body with commas. The send result is ignored, and
        // the request stays pending until it is answered or times out.
        PushProtocol.send(ConnectTask.connectionHandle.get(), PushProtocol.REQUEST, request.rid,
                request.type + "," + request.appKey + "," + request.body);
    }

    public void onConnected() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                // Requests sent before a disconnect and still unanswered are sent again on
                // reconnect.
                for (Request request : pending.values()) {
                    send(request);
                }
            }
        });
    }

    public void onDisconnected() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = false;
            }
        });
    }

    void onResponse(final long rid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                pending.remove(rid);
            }
        });
    }
}
