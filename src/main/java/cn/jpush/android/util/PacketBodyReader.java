package cn.jpush.android.util;

import cn.jpush.b.a.a.ReceivedPacket;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Reads of a received packet's body; a short read marks the packet as broken instead of throwing.
 */
public final class PacketBodyReader {
    private PacketBodyReader() {
    }

    public static int readShort(ByteBuffer buffer, ReceivedPacket packet) {
        try {
            return buffer.getShort();
        } catch (BufferUnderflowException e) {
            packet.broken = true;
            return 0;
        }
    }

    public static void readBytes(ByteBuffer buffer, byte[] dest, ReceivedPacket packet) {
        try {
            buffer.get(dest);
        } catch (BufferUnderflowException e) {
            packet.broken = true;
        }
    }
}
