/*
 * Runs one connection to the push server on the thread that calls run. It connects within 10
 * seconds and logs in with the app key. The first reply must be a LOGIN frame carrying "uid,sid",
 * and those values are saved with SdkState.setRegistration. It then reads frames until the stream
 * fails, passing heartbeats and requests to PushHandler and pushed messages to PushReceiver. Every
 * run ends with exactly one message, MSG_DISCONNECTED after a login or MSG_CONNECT_FAILED
 * otherwise. close, called from another thread, ends the blocked read by closing the socket.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.GlobalState;
import cn.jpush.android.SdkState;
import cn.jpush.android.helpers.MessageHelper;
import cn.jpush.android.util.Logger;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One connection to the push server: connects, logs in with the app key, then reads frames until
 * the connection ends, telling PushService through its handler.
 */
public class ConnectTask implements Runnable {
    private static final String TAG = "ConnectTask";
    /** Handle of the live connection, 0 when there is none. */
    public static final AtomicLong connectionHandle = new AtomicLong(0L);
    /** Set while a connection is being made. */
    public static final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Handles start at 1, so 0 can stand for "no connection" in connectionHandle.
     */
    private static final AtomicLong nextHandle = new AtomicLong(1L);

    private final Context context;
    private final PushHandler handler;
    private final boolean retry;
    /**
     * Volatile because close runs on a different thread from run.
     */
    private volatile Socket socket;

    public ConnectTask(Context context, PushHandler handler, boolean retry) {
        this.context = context;
        this.handler = handler;
        this.retry = retry;
    }

    @Override
    public void run() {
        long handle = nextHandle.getAndIncrement();
        boolean loggedIn = false;
        busy.set(true);
        try {
            // The server host is null until GlobalState.checkEnvironment has parsed JPUSH_SERVER.
            // Throwing here makes the run end in MSG_CONNECT_FAILED.
            if (GlobalState.serverHost == null) {
                throw new IOException("no push server set");
            }
            Logger.debug(TAG, "connect " + GlobalState.serverHost + ":" + GlobalState.serverPort + (retry ? " (retry)" : ""));
            socket = new Socket();
            socket.connect(new InetSocketAddress(GlobalState.serverHost, GlobalState.serverPort), 10000);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            // The output stream is registered under this run's handle, so sends for this
            // connection, such as the login, go to this socket.
            PushProtocol.attach(handle, socket.getOutputStream());
            PushProtocol.login(handle, GlobalState.appKey);
            PushProtocol.Frame reply = PushProtocol.read(in);
            // A payload of "123,45" gives uid 123 and sid 45. Text that is not a number throws
            // NumberFormatException, which is caught below, and the run ends as a failed connect.
            String[] ids = reply.payload.split(",");
            if (reply.command != PushProtocol.LOGIN || ids.length < 2) {
                throw new IOException("login refused: " + reply.payload);
            }
            SdkState.setRegistration(GlobalState.appKey, Long.parseLong(ids[0]), Integer.parseInt(ids[1]),
                    System.currentTimeMillis() / 1000);
            connectionHandle.set(handle);
            loggedIn = true;
            // busy covers only the connecting and login steps, not the read loop that follows.
            busy.set(false);
            handler.obtainMessage(PushHandler.MSG_CONNECTED, handle).sendToTarget();
            // There is no normal exit from this loop: it ends only through an exception, such as
            // end of stream or a socket closed by close.
            while (true) {
                PushProtocol.Frame frame = PushProtocol.read(in);
                if (frame.command == PushProtocol.HEARTBEAT) {
                    handler.obtainMessage(PushHandler.MSG_HEARTBEAT_RESPONSE, handle).sendToTarget();
                } else if (frame.command == PushProtocol.MESSAGE) {
                    // The message is acknowledged by its rid before it is delivered. Frames with
                    // any other command are ignored.
                    PushProtocol.send(handle, PushProtocol.MESSAGE_ACK, frame.rid, "");
                    deliver(frame);
                } else if (frame.command == PushProtocol.REQUEST) {
                    handler.obtainMessage(PushHandler.MSG_REQUEST_RESPONSE, frame).sendToTarget();
                }
            }
        } catch (IOException | RuntimeException e) {
            Logger.debug(TAG, "connection " + handle + " ended: " + e);
        } finally {
            // Detaching and closing happen on every exit, so no socket or registered stream
            // outlives the run.
            busy.set(false);
            PushProtocol.detach(handle);
            closeSocket();
            if (loggedIn) {
                // The handle is cleared only if it still names this run, so a newer connection's
                // handle is left alone. After close it is already 0 and stays 0.
                connectionHandle.compareAndSet(handle, 0L);
                handler.obtainMessage(PushHandler.MSG_DISCONNECTED, handle).sendToTarget();
            } else {
                handler.obtainMessage(PushHandler.MSG_CONNECT_FAILED, handle).sendToTarget();
            }
        }
    }

    /** Hands a pushed message to PushReceiver as an ordered broadcast. */
    private void deliver(PushProtocol.Frame frame) {
        Intent intent = new Intent(MessageHelper.ACTION_MESSAGE);
        intent.setClass(context, PushReceiver.class);
        intent.putExtra(MessageHelper.EXTRA_MESSAGE, frame.payload);
        // The frame's rid, as text, becomes the message id. Both the app id and the sender id are
        // set to the app key.
        intent.putExtra(MessageHelper.EXTRA_MSG_ID, String.valueOf(frame.rid));
        intent.putExtra(MessageHelper.EXTRA_APP_ID, GlobalState.appKey);
        intent.putExtra(MessageHelper.EXTRA_SENDER_ID, GlobalState.appKey);
        // setClass sends the broadcast only to PushReceiver in this app.
        context.sendOrderedBroadcast(intent, null);
    }

    /** Ends the connection; run() then reports it. */
    public void close() {
        // The handle is cleared before the socket is closed. The read in run then throws, and the
        // finally block still sends MSG_DISCONNECTED.
        connectionHandle.set(0L);
        closeSocket();
    }

    private void closeSocket() {
        // A local copy, so the null check and the close act on the same socket even if the field
        // changes between them.
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                Logger.verbose(TAG, e.toString());
            }
        }
    }
}
