/*
 * Writes and reads the push connection's frames and holds the one output stream that send writes
 * to. A connection is attached with its handle and stream. send writes only when given that same
 * non-zero handle, so a caller holding an old handle gets -1 instead of writing to a newer
 * connection. detach clears the stream only for the handle that is attached. write and read work
 * on any stream given to them and need no attached stream.
 */
package cn.jpush.android.service;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The wire format between the push service and its server. A frame is a command byte, a request
 * id (long) and a UTF payload.
 */
public final class PushProtocol {
    public static final int LOGIN = 1;
    public static final int HEARTBEAT = 2;
    public static final int MESSAGE = 3;
    public static final int MESSAGE_ACK = 4;
    public static final int REQUEST = 10;

    /**
     * The handle of the connection whose stream is in out; 0 means none.
     */
    private static long attached;
    private static DataOutputStream out;

    private PushProtocol() {
    }

    /** A received frame. */
    public static final class Frame {
        public final int command;
        public final long rid;
        public final String payload;

        public Frame(int command, long rid, String payload) {
            this.command = command;
            this.rid = rid;
            this.payload = payload;
        }
    }

    static synchronized void attach(long handle, OutputStream stream) {
        attached = handle;
        out = new DataOutputStream(stream);
    }

    static synchronized void detach(long handle) {
        // A late detach of an old connection leaves a newer attached one in place.
        if (attached == handle) {
            attached = 0L;
            out = null;
        }
    }

    /** Writes a frame on the connection with that handle; 0 when sent, -1 when not. */
    public static synchronized int send(long handle, int command, long rid, String payload) {
        // Handle 0 is never accepted, even when nothing is attached.
        if (handle == 0L || handle != attached || out == null) {
            return -1;
        }
        try {
            write(out, command, rid, payload);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static void write(DataOutputStream stream, int command, long rid, String payload) throws IOException {
        stream.writeByte(command);
        stream.writeLong(rid);
        // A null payload goes out as an empty string. writeUTF takes at most 65535 bytes of
        // modified UTF-8 and throws UTFDataFormatException, an IOException, beyond that, which
        // send turns into -1.
        stream.writeUTF(payload == null ? "" : payload);
        stream.flush();
    }

    public static Frame read(DataInputStream stream) throws IOException {
        // The command byte is read unsigned, 0 to 255, matching the low eight bits that writeByte
        // wrote.
        int command = stream.readUnsignedByte();
        long rid = stream.readLong();
        return new Frame(command, rid, stream.readUTF());
    }

    static int login(long handle, String appKey) {
        return send(handle, LOGIN, 0L, appKey);
    }

    public static int HbJPush(long handle, Long uid, int sid, long sessionTime, short imLoginFlag) {
        // A null uid goes as request id 0. The payload joins sid, session time and flag with
        // commas, so sid 3, time 60 and flag 1 give "3,60,1".
        return send(handle, HEARTBEAT, uid == null ? 0L : uid, sid + "," + sessionTime + "," + imLoginFlag);
    }
}
