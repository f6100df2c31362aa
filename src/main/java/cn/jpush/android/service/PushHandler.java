/*
 * Dispatches messages posted to the main looper to PushService steps. Codes 1 to 5 are connection
 * events whose obj carries a Long handle or a response frame. Codes 1003 to 1022 are timer and
 * control messages with no object. Each branch calls PushService on the main thread, so these
 * steps run one at a time.
 */
package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.util.Logger;

/** Runs PushService's timers and the connection's events on the main thread. */
public class PushHandler extends Handler {
    static final int MSG_CONNECTED = 1;
    static final int MSG_CONNECT_FAILED = 2;
    static final int MSG_DISCONNECTED = 3;
    static final int MSG_HEARTBEAT_RESPONSE = 4;
    static final int MSG_REQUEST_RESPONSE = 5;

    private final PushService service;

    public PushHandler(PushService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CONNECTED:
                PushService.onConnected(service, (Long) msg.obj);
                break;
            case MSG_CONNECT_FAILED:
                // A failed connect reports -1, releases the service's executor and schedules a
                // retry. retryCount is raised only after scheduleRetry, so that call sees the
                // count from before this failure.
                PushService.onConnectFailed(service, (Long) msg.obj, -1);
                PushService.releaseExecutor(service, service.executor);
                service.scheduleRetry();
                service.retryCount++;
                break;
            case MSG_DISCONNECTED:
                PushService.onDisconnected(service, (Long) msg.obj);
                break;
            case MSG_HEARTBEAT_RESPONSE:
                PushService.onHeartbeatResponse(service, (Long) msg.obj);
                break;
            case MSG_REQUEST_RESPONSE:
                // obj must be a PushProtocol.Frame here; its request id lets WorkerThread drop the
                // matching pending request.
                service.workerThread.onResponse(((PushProtocol.Frame) msg.obj).rid);
                break;
            case 1003:
                service.stopSelf();
                break;
            case 1004:
            case 1006:
                PushService.sendHeartbeat(service, true);
                break;
            case 1005:
                PushService.sendHeartbeat(service, false);
                break;
            case 1011:
                service.ensureConnected();
                break;
            case 1022:
                PushService.onHeartbeatTimeout(service);
                break;
            default:
                // Unlisted codes are only logged.
                Logger.warn("PushHandler", "unknown message " + msg.what);
        }
    }
}
