/*
 * Holds the current push connection state in a static field and broadcasts to the app's own
 * package only when that state really changes. The state starts as b, and the broadcast's
 * "connected" extra is true only when the new state is a.
 */
package cn.jpush.android.helpers;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.ConnectionState;

/** Keeps the state of the push connection and tells the app when it changes. */
public final class ConnectingHelper {
    public static final String ACTION_CONNECTION = "cn.jpush.android.action.CONNECTION";
    /**
     * Starts as b, so a first change to b sends nothing.
     */
    private static ConnectionState state = ConnectionState.b;
    private static short imLoginFlag;

    private ConnectingHelper() {
    }

    public static short getIMLoginFlag() {
        return imLoginFlag;
    }

    public static ConnectionState getState() {
        return state;
    }

    public static void sendConnectionChanged(Context context, ConnectionState newState) {
        // Repeating the current state sends no broadcast, so receivers only hear about real
        // changes.
        if (state == newState) {
            return;
        }
        state = newState;
        Intent intent = new Intent(ACTION_CONNECTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("connected", newState == ConnectionState.a);
        context.sendBroadcast(intent);
    }
}
