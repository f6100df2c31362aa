/*
 * Runs the push connection as an Android service: it opens a connection on a single-thread
 * executor, keeps it alive with heartbeats, retries with back-off after a disconnect, and carries
 * out commands sent in as start intents. Timers are handler messages: 1005 is posted after a
 * connect and after a heartbeat timeout, 1011 holds a pending retry, 1022 is armed when a
 * heartbeat is sent and removed when its response arrives, and 1004, 1006 and 1003 come from
 * intents. The static callbacks (onConnected, onDisconnected, onHeartbeatResponse,
 * onHeartbeatTimeout) update the fields connected, retryCount, missedHeartbeats and
 * lastHeartbeatTime. Together with the static ConnectTask.connectionHandle, these fields decide
 * whether to connect again, wait, or send a heartbeat. onCreate must run before onStartCommand,
 * because it creates the handler, binder and worker thread that the other methods use.
 */
package cn.jpush.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import cn.jpush.android.GlobalState;
import cn.jpush.android.PushBinder;
import cn.jpush.android.SdkState;
import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.helpers.NotificationIdQueue;
import cn.jpush.android.helpers.PushBinderImpl;
import cn.jpush.android.helpers.StatusReportHelper;
import cn.jpush.android.util.JsonReportUtils;
import cn.jpush.android.util.LoginReporter;
import cn.jpush.android.util.PeriodicReporter;
import cn.jpush.android.util.ReportSender;
import cn.jpush.android.util.StringUtils;
import cn.jpush.android.util.Logger;
import cn.jpush.proto.common.builder.RequestFactory;
import cn.jpush.proto.common.request.JsonRequest;
import cn.jpush.proto.common.request.Request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service
{
    /**
     * Holds the 74 strings built by the static initializer. Every log tag, intent action, extras
     * key and the alarm service name used below is read from this table by index.
     */
    static final String[] stringTable;
    /**
     * Set to false in onCreate when the environment check fails or the report utilities say the
     * service is off. While false, onStartCommand handles no intents and only posts message 1003.
     */
    private boolean serviceEnabled;
    /**
     * Assigned once in the static initializer and later passed to StatusReportHelper.report.
     */
    public static String sessionTag;
    /**
     * Id of the thread that ran onCreate, kept in a static field so other code can compare against
     * it.
     */
    public static long mainThreadId;
    /**
     * Becomes true in onConnected and false in onDisconnected. If connectionHandle is nonzero
     * while this is false, a connection attempt is still under way (see isReconnectNeeded).
     */
    boolean connected;
    /**
     * Replaced on every startConnect. onDestroy, onHeartbeatTimeout and handleFailure close the
     * current task.
     */
    ConnectTask connectTask;
    /**
     * A new single-thread executor is created for each connection attempt, and the previous one is
     * shut down first, so at most one ConnectTask runs from this service.
     */
    ExecutorService executor;
    PushHandler handler;
    /**
     * Exponent of the retry back-off. It is reset to 0 in onConnected and increased by one after
     * every disconnect.
     */
    int retryCount;
    /**
     * Stays null until onCreate, so onBind returns null if it is called earlier.
     */
    private PushBinder binder;
    /**
     * Created only when onCreate finds the service enabled. It receives connect and disconnect
     * notices and outgoing requests.
     */
    WorkerThread workerThread;
    /**
     * Counts heartbeat timeouts since the last response or connect. isHeartbeatMissed treats two
     * or more timeouts as a dead link.
     */
    int missedHeartbeats;
    /**
     * Wall-clock millis of the last heartbeat response on the current connection. It starts at 0,
     * so the first non-forced sendHeartbeat always passes the 30-second throttle.
     */
    long lastHeartbeatTime;
    /**
     * Set to false in the static initializer and passed to the status report. Nothing in this
     * class changes it afterwards.
     */
    public static boolean pendingFlag;
    /**
     * Set to false in the static initializer and passed to the status report together with
     * pendingFlag.
     */
    public static boolean reconnectEnabled;

    // Decodes the string table and the session tag.
    static {
        // One slot per table entry. The filled indices run from 0 through 73.
        String[] strings = new String[74];
        int index = 0;
        // state -1 means no slot has been written yet. The default branch of the switch below
        // handles it and fills slot 0.
        int state = -1;
        String encoded = "";
        // Each pass of this outer loop takes the next encoded input, transforms it character by
        // character, and stores the result in the slot given by index.
        label:
        while (true) {
            char[] chars = encoded.toCharArray();
            int len = chars.length;
            int start = 0;
            // The inner loop alternates between transforming one character and checking whether
            // start has reached the end. Each character is therefore transformed once before the
            // string is built.
            boolean needsXor = len <= 1;

            while (true) {
                if (needsXor) {
                    int pos = start;
                    while (true) {
                        char decoded = chars[start];
                        // Position modulo 5 picks one of the XOR keys in the ternary chain below.
                        // Characters five positions apart share the same key.
                        int keyIndex = pos % 5;
                        chars[start] = (char) (decoded
                                ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 && keyIndex == 3 ? 12 : 75 : 6 : 78));
                        pos++;
                        if (len != 0) {
                            break;
                        }
                        start = len;
                    }
                    // Moves past the character just transformed, so the next end check sees the
                    // updated position.
                    start = pos;
                    needsXor = false;
                    continue;
                }
                if (len <= start) {
                    // Interned so that equal strings share one instance. The table values are
                    // later compared with equals against intent actions.
                    String str = new String(chars).intern();
                    // state records which slot was filled last. Case k writes slot k+1 and moves
                    // to state k+1, so the chain walks every slot in order.
                    switch (state) {
                        case 0:
                            strings[index] = str;
                            encoded = "";
                            state = 1;
                            index = 2;
                            continue label;
                        case 1:
                            strings[index] = str;
                            encoded = "";
                            state = 2;
                            index = 3;
                            continue label;
                        case 2:
                            strings[index] = str;
                            encoded = "";
                            state = 3;
                            index = 4;
                            continue label;
                        case 3:
                            strings[index] = str;
                            encoded = "";
                            state = 4;
                            index = 5;
                            continue label;
                        case 4:
                            strings[index] = str;
                            encoded = "";
                            state = 5;
                            index = 6;
                            continue label;
                        case 5:
                            strings[index] = str;
                            encoded = "";
                            state = 6;
                            index = 7;
                            continue label;
                        case 6:
                            strings[index] = str;
                            encoded = "";
                            state = 7;
                            index = 8;
                            continue label;
                        case 7:
                            strings[index] = str;
                            encoded = "";
                            state = 8;
                            index = 9;
                            continue label;
                        case 8:
                            strings[index] = str;
                            encoded = "";
                            state = 9;
                            index = 10;
                            continue label;
                        case 9:
                            strings[index] = str;
                            encoded = "";
                            state = 10;
                            index = 11;
                            continue label;
                        case 10:
                            strings[index] = str;
                            encoded = "";
                            state = 11;
                            index = 12;
                            continue label;
                        // Same step as the cases before it. Only the order of the assignments
                        // differs, and the result is unchanged.
                        case 11:
                            strings[index] = str;
                            index = 13;
                            encoded = "";
                            state = 12;
                            continue label;
                        case 12:
                            strings[index] = str;
                            index = 14;
                            state = 13;
                            encoded = "";
                            continue label;
                        case 13:
                            strings[index] = str;
                            index = 15;
                            state = 14;
                            encoded = "";
                            continue label;
                        case 14:
                            strings[index] = str;
                            index = 16;
                            state = 15;
                            encoded = "";
                            continue label;
                        case 15:
                            strings[index] = str;
                            index = 17;
                            state = 16;
                            encoded = "";
                            continue label;
                        case 16:
                            strings[index] = str;
                            index = 18;
                            state = 17;
                            encoded = "";
                            continue label;
                        case 17:
                            strings[index] = str;
                            index = 19;
                            state = 18;
                            encoded = "";
                            continue label;
                        case 18:
                            strings[index] = str;
                            index = 20;
                            state = 19;
                            encoded = "";
                            continue label;
                        case 19:
                            strings[index] = str;
                            index = 21;
                            state = 20;
                            encoded = "";
                            continue label;
                        case 20:
                            strings[index] = str;
                            index = 22;
                            state = 21;
                            encoded = "";
                            continue label;
                        case 21:
                            strings[index] = str;
                            index = 23;
                            state = 22;
                            encoded = "";
                            continue label;
                        case 22:
                            strings[index] = str;
                            index = 24;
                            state = 23;
                            encoded = "";
                            continue label;
                        case 23:
                            strings[index] = str;
                            index = 25;
                            state = 24;
                            encoded = "";
                            continue label;
                        case 24:
                            strings[index] = str;
                            index = 26;
                            state = 25;
                            encoded = "";
                            continue label;
                        case 25:
                            strings[index] = str;
                            index = 27;
                            state = 26;
                            encoded = "";
                            continue label;
                        case 26:
                            strings[index] = str;
                            index = 28;
                            state = 27;
                            encoded = "";
                            continue label;
                        case 27:
                            strings[index] = str;
                            index = 29;
                            state = 28;
                            encoded = "";
                            continue label;
                        case 28:
                            strings[index] = str;
                            index = 30;
                            state = 29;
                            encoded = "";
                            continue label;
                        case 29:
                            strings[index] = str;
                            index = 31;
                            state = 30;
                            encoded = "";
                            continue label;
                        case 30:
                            strings[index] = str;
                            index = 32;
                            state = 31;
                            encoded = "";
                            continue label;
                        case 31:
                            strings[index] = str;
                            index = 33;
                            state = 32;
                            encoded = "";
                            continue label;
                        case 32:
                            strings[index] = str;
                            index = 34;
                            state = 33;
                            encoded = "";
                            continue label;
                        case 33:
                            strings[index] = str;
                            index = 35;
                            state = 34;
                            encoded = "";
                            continue label;
                        case 34:
                            strings[index] = str;
                            index = 36;
                            state = 35;
                            encoded = "";
                            continue label;
                        case 35:
                            strings[index] = str;
                            index = 37;
                            state = 36;
                            encoded = "";
                            continue label;
                        case 36:
                            strings[index] = str;
                            index = 38;
                            state = 37;
                            encoded = "";
                            continue label;
                        case 37:
                            strings[index] = str;
                            index = 39;
                            state = 38;
                            encoded = "";
                            continue label;
                        case 38:
                            strings[index] = str;
                            index = 40;
                            state = 39;
                            encoded = "";
                            continue label;
                        case 39:
                            strings[index] = str;
                            index = 41;
                            state = 40;
                            encoded = "";
                            continue label;
                        case 40:
                            strings[index] = str;
                            index = 42;
                            state = 41;
                            encoded = "";
                            continue label;
                        case 41:
                            strings[index] = str;
                            index = 43;
                            state = 42;
                            encoded = "";
                            continue label;
                        case 42:
                            strings[index] = str;
                            index = 44;
                            state = 43;
                            encoded = "";
                            continue label;
                        case 43:
                            strings[index] = str;
                            index = 45;
                            state = 44;
                            encoded = "";
                            continue label;
                        case 44:
                            strings[index] = str;
                            index = 46;
                            state = 45;
                            encoded = "";
                            continue label;
                        case 45:
                            strings[index] = str;
                            index = 47;
                            state = 46;
                            encoded = "";
                            continue label;
                        case 46:
                            strings[index] = str;
                            index = 48;
                            state = 47;
                            encoded = "";
                            continue label;
                        case 47:
                            strings[index] = str;
                            index = 49;
                            state = 48;
                            encoded = "";
                            continue label;
                        case 48:
                            strings[index] = str;
                            index = 50;
                            state = 49;
                            encoded = "";
                            continue label;
                        case 49:
                            strings[index] = str;
                            index = 51;
                            state = 50;
                            encoded = "";
                            continue label;
                        case 50:
                            strings[index] = str;
                            index = 52;
                            state = 51;
                            encoded = "";
                            continue label;
                        case 51:
                            strings[index] = str;
                            index = 53;
                            state = 52;
                            encoded = "";
                            continue label;
                        case 52:
                            strings[index] = str;
                            index = 54;
                            state = 53;
                            encoded = "";
                            continue label;
                        case 53:
                            strings[index] = str;
                            index = 55;
                            state = 54;
                            encoded = "";
                            continue label;
                        case 54:
                            strings[index] = str;
                            index = 56;
                            state = 55;
                            encoded = "";
                            continue label;
                        case 55:
                            strings[index] = str;
                            index = 57;
                            state = 56;
                            encoded = "";
                            continue label;
                        case 56:
                            strings[index] = str;
                            index = 58;
                            state = 57;
                            encoded = "";
                            continue label;
                        case 57:
                            strings[index] = str;
                            index = 59;
                            state = 58;
                            encoded = "";
                            continue label;
                        case 58:
                            strings[index] = str;
                            index = 60;
                            state = 59;
                            encoded = "";
                            continue label;
                        case 59:
                            strings[index] = str;
                            index = 61;
                            state = 60;
                            encoded = "";
                            continue label;
                        case 60:
                            strings[index] = str;
                            index = 62;
                            state = 61;
                            encoded = "";
                            continue label;
                        case 61:
                            strings[index] = str;
                            index = 63;
                            state = 62;
                            encoded = "";
                            continue label;
                        case 62:
                            strings[index] = str;
                            index = 64;
                            state = 63;
                            encoded = "";
                            continue label;
                        case 63:
                            strings[index] = str;
                            index = 65;
                            state = 64;
                            encoded = "";
                            continue label;
                        case 64:
                            strings[index] = str;
                            index = 66;
                            state = 65;
                            encoded = "";
                            continue label;
                        case 65:
                            strings[index] = str;
                            index = 67;
                            state = 66;
                            encoded = "";
                            continue label;
                        case 66:
                            strings[index] = str;
                            index = 68;
                            state = 67;
                            encoded = "";
                            continue label;
                        case 67:
                            strings[index] = str;
                            index = 69;
                            state = 68;
                            encoded = "";
                            continue label;
                        case 68:
                            strings[index] = str;
                            index = 70;
                            state = 69;
                            encoded = "";
                            continue label;
                        case 69:
                            strings[index] = str;
                            index = 71;
                            state = 70;
                            encoded = "";
                            continue label;
                        case 70:
                            strings[index] = str;
                            index = 72;
                            state = 71;
                            encoded = "";
                            continue label;
                        case 71:
                            strings[index] = str;
                            index = 73;
                            state = 72;
                            encoded = "";
                            continue label;
                        // Last entry. Slot 73 is written, and the full table is published to
                        // stringTable only after every slot is filled.
                        case 72: {
                            strings[index] = str;
                            stringTable = strings;
                            // A separate input goes through the same per-character XOR transform,
                            // and its result becomes sessionTag.
                            char[] chars2 = "".toCharArray();
                            int len2 = chars2.length;
                            int start2 = 0;
                            boolean needsXor2 = len2 <= 1;

                            while (true) {
                                if (needsXor2) {
                                    int pos2 = start2;
                                    while (true) {
                                        char decoded2 = chars2[start2];
                                        int keyIndex2 = pos2 % 5;
                                        chars2[start2] = (char) (decoded2
                                                ^ (keyIndex2 != 0 ? keyIndex2 != 1 ? keyIndex2 != 2 && keyIndex2 == 3 ? 12 : 75 : 6 : 78));
                                        pos2++;
                                        if (len2 != 0) {
                                            break;
                                        }
                                        start2 = len2;
                                    }
                                    start2 = pos2;
                                    needsXor2 = false;
                                    continue;
                                }
                                if (len2 <= start2) {
                                    PushService.sessionTag = new String(chars2).intern();
                                    // Both status-report flags start out false. They are assigned
                                    // after sessionTag, just before the initializer exits.
                                    reconnectEnabled = false;
                                    pendingFlag = false;
                                    // Leaves the outer loop, which ends the initializer. This is
                                    // the only way out of it.
                                    break label;
                                }
                                needsXor2 = true;
                            }
                        }
                        // Reached only for the starting state -1. It fills slot 0 and hands over
                        // to case 0 for slot 1.
                        default:
                            strings[index] = str;
                            encoded = "";
                            state = 0;
                            index = 1;
                            continue label;
                    }
                }

                needsXor = true;
            }
        }
    }

    /**
     * Starts with the service enabled and not connected, with all counters at zero. onCreate may
     * later turn the service off.
     */
    public PushService() {
        this.serviceEnabled = true;
        this.connected = false;
        this.retryCount = 0;
        this.missedHeartbeats = 0;
        this.lastHeartbeatTime = 0L;
        this.binder = null;
    }

    /**
     * Returns the binder built in onCreate. It is null if onCreate has not run.
     */
    @Override
    public IBinder onBind(final Intent intent) {
        Logger.debugTrace();
        return this.binder;
    }

    /**
     * Sets up the handler, binder and worker thread, clears stale registration data, and schedules
     * a repeating alarm. The alarm is scheduled even when the service turns out to be disabled.
     */
    @Override
    public void onCreate() {
        Logger.infoTrace();
        new StringBuilder(PushService.stringTable[9]).append(Thread.currentThread().getId());
        Logger.verboseTrace();
        // Records in shared global state that the service is running. onDestroy clears this flag.
        GlobalState.serviceRunning = true;
        this.binder = new PushBinderImpl(this);
        mainThreadId = Thread.currentThread().getId();
        ServiceInterface.setServiceStarted(this.getApplicationContext(), true);
        super.onCreate();
        // The handler is created after super.onCreate. Every timer message used later needs it,
        // including message 1003 when the service is disabled.
        this.handler = new PushHandler(this);
        Logger.debug(PushService.stringTable[3], PushService.stringTable[13]);
        // If the environment check fails, serviceEnabled becomes false, and no worker thread or
        // registration check is set up.
        if (GlobalState.checkEnvironment(this.getApplicationContext())) {
            this.serviceEnabled = JsonReportUtils.isServiceEnabled(this.getApplicationContext());
            if (!this.serviceEnabled) {
                Logger.warn(PushService.stringTable[3], PushService.stringTable[8]);
            } else {
                this.workerThread = new WorkerThread(this.getApplicationContext(), this.handler);
                final Context applicationContext = this.getApplicationContext();
                final String storedAppKey = SdkState.getStoredAppKey();
                // When a stored key exists that is not the table's sentinel entry and differs from
                // the current app key, ignoring case, the old registration is cleared and a report
                // is sent. This keeps state from a different app key from carrying over.
                if (!StringUtils.isEmpty(storedAppKey) && !PushService.stringTable[14].equals(storedAppKey)
                        && !GlobalState.appKey.equalsIgnoreCase(storedAppKey)) {
                    Logger.debug(PushService.stringTable[11], PushService.stringTable[10]);
                    SdkState.clearRegistration();
                    ReportSender.send(applicationContext);
                }
                JsonReportUtils.onServiceCreate(this.getApplicationContext());
            }
        } else {
            this.serviceEnabled = false;
        }
        Logger.verboseTrace();
        // The heartbeat interval is stored in seconds. For example, 300 gives 300000 ms, and the
        // first alarm fires 300000 ms after now.
        final long interval = SdkState.getHeartbeatInterval() * 1000L;
        final long triggerAt = System.currentTimeMillis() + interval;
        // Request code 0 and flags 0, targeting AlarmReceiver. Repeated onCreate calls resolve to
        // the same broadcast.
        final PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
        ((AlarmManager) this.getSystemService(PushService.stringTable[12])).setInexactRepeating(0, triggerAt, interval, broadcast);
        // When the periodic task is enabled, a PeriodicTask starts right away with delay 0.
        // onHeartbeatResponse schedules the later runs.
        if (GlobalState.periodicTaskEnabled) {
            this.scheduleConnect(0L);
        }
    }

    /**
     * Tears down in order: clear the running flag, drop every pending handler message so no timer
     * fires into a dead service, stop the worker thread, close the connection if one is open, then
     * stop the executor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        new StringBuilder(PushService.stringTable[15]).append(android.os.Process.myPid());
        Logger.debugTrace();
        GlobalState.serviceRunning = false;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        JsonReportUtils.onServiceDestroy(this.getApplicationContext());
        if (this.workerThread != null) {
            // quitSafely exists only from API 18 (JELLY_BEAN_MR2). It lets already-queued messages
            // finish, while quit on older releases drops them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.workerThread.quitSafely();
            }
            else {
                this.workerThread.quit();
            }
        }
        // The task is closed only when a connection handle is live. A handle of 0 means there is
        // nothing to close.
        if (this.connectTask != null && ConnectTask.connectionHandle.get() != 0L) {
            this.connectTask.close();
        }
        if (this.executor != null && !this.executor.isShutdown()) {
            shutdownExecutor(this.executor);
        }
    }

    /**
     * Synchronized so that two callers cannot each build an executor and start two ConnectTasks at
     * once. It does nothing when the network is down.
     */
    private synchronized void startConnect() {
        Logger.debug(PushService.stringTable[3], new StringBuilder(PushService.stringTable[70]).append(android.os.Process.myPid()).toString());
        if (!JsonReportUtils.isNetworkConnected(this.getApplicationContext())) {
            Logger.info(PushService.stringTable[3], PushService.stringTable[71]);
            return;
        }
        // Any previous executor is stopped first (waiting up to about 200 ms in shutdownExecutor),
        // so the old attempt cannot overlap with the new one.
        if (this.executor != null && !this.executor.isShutdown()) {
            Logger.debugTrace();
            shutdownExecutor(this.executor);
        }
        this.executor = Executors.newSingleThreadExecutor();
        this.connectTask = new ConnectTask(this.getApplicationContext(), this.handler, false);
        this.executor.execute(this.connectTask);
    }

    /**
     * Starts a connection only when one is needed. It returns early if an attempt is in progress,
     * or if the link is connected with fewer than two missed heartbeats.
     */
    final void ensureConnected() {
        Logger.verbose(PushService.stringTable[3], PushService.stringTable[6]);
        if (this.isReconnectNeeded()) {
            Logger.debug(PushService.stringTable[3], PushService.stringTable[5]);
            return;
        }
        if (this.connected && !this.isHeartbeatMissed()) {
            Logger.debug(PushService.stringTable[3], PushService.stringTable[7]);
            return;
        }

        // Clears a pending retry (1011) and a pending 1005 message, so that an earlier timer
        // cannot fire while the new attempt is still running.
        this.handler.removeMessages(1011);
        this.handler.removeMessages(1005);
        this.startConnect();
    }

    /**
     * Posts message 1011 after a back-off delay, unless a retry is already pending. The delay
     * doubles with each retry and is capped at half the heartbeat interval.
     */
    final void scheduleRetry() {
        Logger.debug(PushService.stringTable[3], PushService.stringTable[19] + this.retryCount);
        final int networkType = JsonReportUtils.getNetworkType(this.getApplicationContext());
        // Exponential back-off, capped at half the heartbeat interval
        int intValue = (int)(3.0 * Math.pow(2.0, this.retryCount) * 1000.0);
        final int maxDelay = SdkState.getHeartbeatInterval() * 1000 / 2;
        if (intValue > maxDelay) {
            intValue = maxDelay;
        }
        // After five failed attempts, retrying continues only when the network type is 1.
        // Otherwise it stops until something else calls ensureConnected or startConnect.
        if (this.retryCount >= 5 && networkType != 1) {
            Logger.debugTrace();
            return;
        }
        // At most one retry message is queued at a time. A call made while one is pending only
        // logs.
        if (!this.handler.hasMessages(1011)) {
            Logger.debug(PushService.stringTable[3], new StringBuilder(PushService.stringTable[18]).append(intValue).toString());
            this.handler.sendEmptyMessageDelayed(1011, (long)intValue);
        }
        else {
            Logger.debugTrace();
        }
    }

    /**
     * True while a handle exists but onConnected has not yet run, meaning an attempt is still
     * under way.
     */
    final boolean isReconnectNeeded() {
        return ConnectTask.connectionHandle.get() != 0L && !this.connected;
    }

    /**
     * A single missed heartbeat is tolerated. The link counts as dead once two have been missed in
     * a row.
     */
    final boolean isHeartbeatMissed() {
        return this.missedHeartbeats > 1;
    }

    /**
     * Called when a connection is set up. It resets retryCount and missedHeartbeats, broadcasts
     * state a, posts 1005 after 15 seconds, and notifies the worker thread. It assumes
     * workerThread was created in onCreate.
     */
    static void onConnected(PushService service, long connection) {
        Logger.debug(PushService.stringTable[3], new StringBuilder(PushService.stringTable[16]).append(connection).toString());
        service.connected = true;
        service.retryCount = 0;
        service.missedHeartbeats = 0;
        ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), ConnectionState.a);
        service.handler.sendEmptyMessageDelayed(1005, 15000L);
        service.workerThread.onConnected();
    }

    /**
     * Only logs the handle and the error code. State and retries are left to onDisconnected.
     */
    static void onConnectFailed(PushService service, long connection, int code) {
        Logger.debug(PushService.stringTable[3],
                new StringBuilder(PushService.stringTable[73]).append(connection).append(PushService.stringTable[72]).append(code).toString());
    }

    /**
     * Stops the given executor. The service argument is not used.
     */
    static void releaseExecutor(PushService service, ExecutorService executorService) {
        shutdownExecutor(executorService);
    }

    /**
     * Sends a heartbeat on the current handle unless one went out in the last 30 seconds, or force
     * is set. For example, a non-forced call 20 seconds after the last response only logs at
     * verbose level.
     */
    static void sendHeartbeat(PushService service, boolean force) {
        if (force || System.currentTimeMillis() - service.lastHeartbeatTime >= 30000L) {
            Logger.debug(PushService.stringTable[3], PushService.stringTable[67]);
            // Clears a queued 1005 message. This happens even when the send below is skipped
            // because a connect is busy or the link is down.
            service.handler.removeMessages(1005);
            if (!ConnectTask.busy.get() && service.connected) {
                Long uid = SdkState.getUid();
                int sid = SdkState.getSid();
                long sessionTime = SdkState.getSessionTime();
                short imLoginFlag = ConnectingHelper.getIMLoginFlag();
                new StringBuilder(PushService.stringTable[68]).append(sessionTime).append(PushService.stringTable[69]).append(imLoginFlag);
                Logger.debugTrace();
                // Uses the stored uid, sid, session time and login flag on the handle held by
                // ConnectTask.
                PushProtocol.HbJPush(ConnectTask.connectionHandle.get(), uid, sid, sessionTime, imLoginFlag);
                // Heartbeat timeout check
                if (!service.handler.hasMessages(1022)) {
                    // Arms a 10-second check that onHeartbeatResponse removes when the matching
                    // reply arrives. Only one check is armed at a time.
                    service.handler.sendEmptyMessageDelayed(1022, 10000L);
                }
                return;
            }
        }
        Logger.verboseTrace();
    }

    /**
     * Handles a lost connection: it notifies the worker thread, clears the connection state,
     * broadcasts state b, stops the executor, and schedules a retry when the network is up.
     */
    static void onDisconnected(PushService service, long connection) {
        Logger.debug(PushService.stringTable[3], new StringBuilder(PushService.stringTable[20]).append(connection).toString());
        boolean stopped = SdkState.getServiceStopState(service.getApplicationContext()) > 0;
        // After the stop action (stop state 1) has cleared the handle, the disconnect is expected,
        // so no retry is scheduled.
        if (ConnectTask.connectionHandle.get() == 0L && stopped) {
            Logger.debugTrace();
            return;
        }
        service.workerThread.onDisconnected();
        service.connected = false;
        service.missedHeartbeats = 0;
        ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), ConnectionState.b);
        shutdownExecutor(service.executor);
        if (JsonReportUtils.isNetworkConnected(service.getApplicationContext())) {
            // scheduleRetry runs before the increment below, so the first retry after a drop uses
            // retryCount 0, which is 3 seconds.
            service.scheduleRetry();
        }
        // Incremented even when the network is down, so the back-off keeps growing across offline
        // disconnects.
        service.retryCount++;
    }

    /**
     * Handles a heartbeat reply: it confirms the link, then runs the due reports and local
     * notifications.
     */
    static void onHeartbeatResponse(PushService service, long connection) {
        Logger.debug(PushService.stringTable[3], new StringBuilder(PushService.stringTable[17]).append(connection).toString());
        // A reply carrying an old connection handle is ignored, so it cannot reset the counters of
        // the current link.
        if (connection != ConnectTask.connectionHandle.get()) {
            Logger.debugTrace();
            return;
        }
        if (service.handler.hasMessages(1022)) {
            service.handler.removeMessages(1022);
        }
        service.lastHeartbeatTime = System.currentTimeMillis();
        service.missedHeartbeats = 0;
        // Pending local notifications are checked on each confirmed heartbeat, so they fire on the
        // heartbeat cadence.
        LocalNotificationManager.getInstance(service.getApplicationContext()).triggerPending(service.getApplicationContext());
        if (SdkState.isLoginReportEnabled()) {
            LoginReporter.report(service.getApplicationContext());
        }
        if (SdkState.isPeriodicReportEnabled()) {
            PeriodicReporter.run(service.getApplicationContext());
        }
        // The status report needs both conditions: it must be due and it must be enabled.
        if (SdkState.isStatusReportDue(service.getApplicationContext()) && SdkState.isStatusReportEnabled()) {
            StatusReportHelper.report(service.getApplicationContext(), true, sessionTag, pendingFlag, reconnectEnabled);
        }
        if (GlobalState.periodicTaskEnabled) {
            // Starts another PeriodicTask thread with delay 3600. A new thread is started for
            // every heartbeat reply while the feature is enabled.
            service.scheduleConnect(3600L);
        }
    }

    /**
     * Counts a missed heartbeat and then picks one of three outcomes: wait longer, give up on the
     * link, or try again soon.
     */
    static void onHeartbeatTimeout(PushService service) {
        service.missedHeartbeats++;
        Logger.debug(PushService.stringTable[3], new StringBuilder(PushService.stringTable[1]).append(service.missedHeartbeats).toString());
        Logger.verbose(PushService.stringTable[3], PushService.stringTable[0]);
        PushHandler handler;
        long delay;
        // If an attempt is still in progress, 1005 is posted again after 10 seconds instead of
        // reconnecting.
        if (service.isReconnectNeeded()) {
            Logger.debug(PushService.stringTable[3], PushService.stringTable[4]);
            handler = service.handler;
            delay = 10000L;
        } else {
            // If the link is down, or two heartbeats have been missed, the current task is closed
            // and a back-off retry is scheduled. For example, missedHeartbeats going from 1 to 2
            // ends up here.
            if (!service.connected || service.isHeartbeatMissed()) {
                ConnectTask task = service.connectTask;
                if (task != null) {
                    task.close();
                }
                service.scheduleRetry();
                return;
            }
            // Connected with one missed heartbeat: 1005 is posted again after 5 seconds.
            Logger.debug(PushService.stringTable[3], PushService.stringTable[2]);
            handler = service.handler;
            delay = 5000L;
        }
        handler.sendEmptyMessageDelayed(1005, delay);
    }

    /**
     * Logs the reason and then always stops the service through the finally block, even if
     * building the log message throws.
     */
    private void handleFailure(String few, final String s) {
        try {
            (new StringBuilder(PushService.stringTable[66])).append(s);
            Logger.debugTrace();
            if (StringUtils.isEmpty(few) || StringUtils.isEmpty(s)) {
                // The formatted text is used only on the error path, which is taken when either
                // argument is null or empty.
                String.format(stringTable[65], few, s);
                Logger.errorTrace();
            }
        }
        catch (Exception e) {
            // Failures while logging are ignored; the service is stopped regardless
        }
        finally {
            // A queued 1005 message is removed so no timer fires while the service is stopping.
            if (this.handler.hasMessages(1005)) {
                Logger.verboseTrace();
                this.handler.removeMessages(1005);
            }
            // Broadcasts state b before closing the task, so listeners see the drop even when no
            // task exists.
            ConnectingHelper.sendConnectionChanged(this.getApplicationContext(), ConnectionState.b);
            if (this.connectTask != null) {
                this.connectTask.close();
            } else {
                Logger.warnTrace();
            }
            this.workerThread.onDisconnected();
            // stopSelf comes last, after the connection and the worker thread have been told to
            // wind down.
            this.stopSelf();
        }
    }

    /**
     * Shuts down an executor: a graceful shutdown, then a forced one. Each waits up to 100 ms, so
     * a caller is held for about 200 ms at most. A null executor is ignored.
     */
    private static void shutdownExecutor(final ExecutorService executorService) {
        Logger.verboseTrace();
        if (executorService == null) {
            return;
        }
        executorService.shutdown();
        try {
            if (!executorService.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
                executorService.shutdownNow();
                if (!executorService.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
                    Logger.verboseTrace();
                }
            }
        }
        catch (InterruptedException e) {
            // If the wait is interrupted, the executor is stopped at once and the interrupt flag
            // is set again, so callers further up can still see it.
            executorService.shutdownNow();
            Logger.verboseTrace();
            Thread.currentThread().interrupt();
        }
        Logger.verboseTrace();
    }

    /**
     * Runs a PeriodicTask with the given delay on its own new thread, so the caller is never
     * blocked.
     */
    private void scheduleConnect(final long delay) {
        Logger.debugTrace();
        new Thread(new PeriodicTask(this, delay)).start();
    }

    /**
     * Always returns 1, which is START_STICKY, asking the system to restart the service after it
     * is killed. The intent action selects the branch, and the extras carry its arguments.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        Logger.debug(PushService.stringTable[3], PushService.stringTable[38] + intent + PushService.stringTable[63] + GlobalState.sdkVersion
                + PushService.stringTable[37] + ConnectTask.connectionHandle.get());
        // While the service is disabled, no intent is handled. Message 1003 is posted after 100 ms
        // instead.
        if (!this.serviceEnabled) {
            Logger.debug(PushService.stringTable[3], PushService.stringTable[59]);
            this.handler.sendEmptyMessageDelayed(1003, 100L);
            return 1;
        }
        String action = null;
        Bundle extras = null;
        if (intent != null) {
            action = intent.getAction();
            extras = intent.getExtras();
        }
        if (extras != null) {
            new StringBuilder(PushService.stringTable[46]).append(extras.toString());
            Logger.verboseTrace();
        }
        // A null intent, as the system delivers on a sticky restart, or an intent missing an
        // action or extras, is accepted without doing anything.
        if (action == null || extras == null) {
            return 1;
        }
        Logger.debug(PushService.stringTable[3], PushService.stringTable[23] + action);
        if (PushService.stringTable[55].equals(action)) {
            final String string = extras.getString(PushService.stringTable[44]);
            final int type = extras.getInt(PushService.stringTable[28]);
            // A request needs both a payload string and a nonzero type. If either is missing, only
            // an error is logged.
            if (string == null || type == 0) {
                Logger.error(PushService.stringTable[3], PushService.stringTable[29]);
            }
            else {
                final Request request = RequestFactory.create(string, type).build(GlobalState.appKey);
                int timeout;
                // Types 3 and 4 get a 300000 ms (5 min) timeout. Every other type gets 60000 ms.
                if (type == 3 || type == 4) {
                    timeout = 300000;
                }
                else {
                    timeout = 60000;
                }
                // Type 1 also decides whether push is enabled. When shouldResume allows it, the
                // stop state is cleared and a connection is started before the request is queued.
                if (type == 1) {
                    if (ServiceInterface.shouldResume(this.getApplicationContext())) {
                        SdkState.setPushEnabled(this.getApplicationContext(), true);
                        SdkState.setServiceStopState(this.getApplicationContext(), 0);
                        ServiceInterface.setServiceStarted(this.getApplicationContext(), true);
                        this.startConnect();
                    }
                    else {
                        SdkState.setPushEnabled(this.getApplicationContext(), false);
                    }
                }
                this.workerThread.sendRequest(request, timeout);
            }
            return 1;
        }
        // Refreshes network state. With a live handle, it posts 1005 at once, or delays through
        // 1004 when a delay is given. Without a handle, it tries to connect.
        if (PushService.stringTable[21].equals(action)) {
            JsonReportUtils.refreshNetworkState(this);
            if (ConnectTask.connectionHandle.get() != 0L) {
                final int delay = extras.getInt(PushService.stringTable[36], 0);
                if (!StringUtils.isEmpty(extras.getString(PushService.stringTable[22]))) {
                    // Given a nonzero delay, such as 2000, pending 1005 and 1004 messages are
                    // dropped and a single 1004 is posted 2000 ms later.
                    if (delay != 0) {
                        this.handler.removeMessages(1005);
                        this.handler.removeMessages(1004);
                        this.handler.sendEmptyMessageDelayed(1004, (long)delay);
                    }
                    else {
                        this.handler.removeMessages(1005);
                        // A pending delayed 1004 takes precedence. 1005 is posted immediately only
                        // when no 1004 is queued.
                        if (!this.handler.hasMessages(1004)) {
                            this.handler.sendEmptyMessage(1005);
                        }
                    }
                }
                else {
                    this.handler.sendEmptyMessage(1005);
                }
            }
            else {
                this.ensureConnected();
            }
        }
        else if (PushService.stringTable[60].equals(action)) {
            JsonReportUtils.refreshNetworkState(this);
            final String connectionState = extras.getString(PushService.stringTable[61]);
            if (!StringUtils.isEmpty(connectionState)) {
                // State a with no handle triggers ensureConnected. State a with a live handle
                // posts 1006. State b only logs.
                if (connectionState.equals(ConnectionState.a.name())) {
                    Logger.debugTrace();
                    if (ConnectTask.connectionHandle.get() == 0L) {
                        this.ensureConnected();
                    }
                    else {
                        this.handler.sendEmptyMessage(1006);
                    }
                }
                else {
                    connectionState.equals(ConnectionState.b.name());
                    Logger.debugTrace();
                }
            }
            else {
                Logger.debugTrace();
            }
        }
        else if (PushService.stringTable[43].equals(action)) {
            SdkState.setServiceStopState(this.getApplicationContext(), 0);
            if (ConnectTask.connectionHandle.get() == 0L) {
                this.startConnect();
                return 1;
            }
            Logger.debugTrace();
            return 1;
        }
        else if (PushService.stringTable[41].equals(action)) {
            SdkState.setServiceStopState(this.getApplicationContext(), 1);
            this.handleFailure(extras.getString(PushService.stringTable[31]), GlobalState.appKey);
            return 1;
        }
        else if (PushService.stringTable[48].equals(action)) {
            extras.getString(PushService.stringTable[30]);
            return 1;
        }
        else if (PushService.stringTable[52].equals(action)) {
            if (extras.getInt(PushService.stringTable[57], -1) == -1) {
                return 1;
            }
            Logger.debugTrace();
            return 1;
        }
        else if (PushService.stringTable[53].equals(action)) {
            if (ConnectTask.connectionHandle.get() == 0L) {
                this.startConnect();
            }
            final String string3 = extras.getString(PushService.stringTable[25]);
            final String string4 = extras.getString(PushService.stringTable[50]);
            final long rid = extras.getLong(PushService.stringTable[32], 0L);
            // Nothing is sent when both fields are missing. When only one is present, the JSON
            // body carries just that field.
            if (string3 == null && string4 == null) {
                return 1;
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                if (string3 != null) {
                    jsonObject.put(PushService.stringTable[25], string3);
                }
                if (string4 != null) {
                    jsonObject.put(PushService.stringTable[50], string4);
                }
                // Sent with the rid from the extras (0 when absent) and a 20000 ms timeout.
                this.workerThread.sendRequest(new JsonRequest(rid, GlobalState.appKey, jsonObject.toString()), 20000);
                return 1;
            }
            catch (JSONException e) {
                (new StringBuilder(PushService.stringTable[56])).append(e.getMessage());
                Logger.warnTrace();
                return 1;
            }
        }
        else if (PushService.stringTable[33].equals(action)) {
            SdkState.setServiceStopState(this.getApplicationContext(), 0);
            if (ConnectTask.connectionHandle.get() == 0L) {
                this.startConnect();
                return 1;
            }
            Logger.debugTrace();
            return 1;
        }
        else if (PushService.stringTable[58].equals(action) || PushService.stringTable[24].equals(action)) {
            return 1;
        }
        else if (PushService.stringTable[35].equals(action)) {
            final int int1 = extras.getInt(PushService.stringTable[40]);
            new StringBuilder(PushService.stringTable[54]).append(int1);
            Logger.verboseTrace();
            switch (int1) {
                default: {
                    return 1;
                }

                case 5:
                {
                    SdkState.setPushEnabled(this.getApplicationContext(), extras.getBoolean(PushService.stringTable[47]));
                    return 1;
                }
                case 6:
                {
                    final LocalNotificationManager manager = LocalNotificationManager.getInstance(this.getApplicationContext());
                    // Hands the serialized local notification to the shared manager. It is fired
                    // later, when a heartbeat reply triggers pending notifications.
                    manager.add(this.getApplicationContext(), (JPushLocalNotification) extras.getSerializable(PushService.stringTable[62]));
                    return 1;
                }
                case 7:
                {
                    LocalNotificationManager.getInstance(this.getApplicationContext()).remove(this.getApplicationContext(), extras.getLong(PushService
                        .stringTable[39]));
                    return 1;
                }
                case 8:
                {
                    LocalNotificationManager.getInstance(this.getApplicationContext()).clear(this.getApplicationContext());
                    return 1;
                }
                // Records a shown notification id once, then enforces the configured maximum.
                case 9:
                {
                    final int notificationId = extras.getInt(PushService.stringTable[49]);
                    if (!NotificationIdQueue.contains(notificationId)) {
                        NotificationIdQueue.add(notificationId);
                    }
                    // Drop the oldest notification once the limit is exceeded
                    if (NotificationIdQueue.size() > SdkState.getMaxNotificationCount(this.getApplicationContext())) {
                        final int oldestId = NotificationIdQueue.poll();
                        if (oldestId != 0) {
                            NotificationHelper.cancel(this.getApplicationContext(), oldestId);
                        }
                    }
                    return 1;
                }
                case 1:
                {
                    final String days = extras.getString(PushService.stringTable[26]);
                    final String hours = extras.getString(PushService.stringTable[64]);
                    SdkState.setPushTime(this.getApplicationContext(), days, hours);
                    return 1;
                }
                case 2:
                {
                    // Lowering the limit cancels the excess at once. For example, a limit of 3
                    // with 5 queued ids cancels the oldest 2. The new limit is stored either way.
                    final int maxCount = extras.getInt(PushService.stringTable[51]);
                    final int current = NotificationIdQueue.size();
                    if (maxCount < current) {
                        final int excess = current - maxCount;
                        new StringBuilder(PushService.stringTable[45]).append(excess);
                        Logger.verboseTrace();
                        NotificationHelper.cancelOldest(this.getApplicationContext(), excess);
                    }
                    SdkState.setMaxNotificationCount(this.getApplicationContext(), maxCount);
                    return 1;
                }
                case 3:
                {
                    SdkState.setSilenceTime(this.getApplicationContext(), extras.getString(PushService.stringTable[42]));
                    return 1;
                }
                case 10:
                {
                    NotificationHelper.cancelAll(this.getApplicationContext());
                    return 1;
                }
                case 4:
                {
                    SdkState.setNotificationStyle(this.getApplicationContext(), extras.getString(PushService.stringTable[27]));
                    return 1;
                }
            }
        }
        else {
            (new StringBuilder(PushService.stringTable[34])).append(action);
            Logger.warnTrace();
            return 1;
        }
        // Only the network-change and connection-state branches reach this point. Every other
        // branch returns earlier.
        JsonReportUtils.onCommandHandled();
        return 1;
    }

    /**
     * Logs and then defers to the default behavior, so the service asks not to receive onRebind.
     */
    @Override
    public boolean onUnbind(final Intent intent) {
        Logger.errorTrace();
        return super.onUnbind(intent);
    }
}
