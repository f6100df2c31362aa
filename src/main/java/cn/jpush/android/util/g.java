package cn.jpush.android.util;

import cn.jpush.b.a.a.i;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Reads of a received packet's body; a short read marks the packet as broken instead of throwing.
 */
public final class g {
    private g() {
    }

    public static int b(ByteBuffer buffer, i packet) {
        try {
            return buffer.getShort();
        } catch (BufferUnderflowException e) {
            packet.broken = true;
            return 0;
        }
    }

    public static void a(ByteBuffer buffer, byte[] dest, i packet) {
        try {
            buffer.get(dest);
        } catch (BufferUnderflowException e) {
            packet.broken = true;
        }
    }
}
