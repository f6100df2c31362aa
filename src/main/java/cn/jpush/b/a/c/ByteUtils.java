/*
 * Encodes and decodes strings in a length-prefixed form: a two-byte big-endian length, then the
 * string's bytes in the charset named by charsetName. The static initializer builds charsetName
 * once, when the class loads. encodeString writes that form. readShortString reads it straight
 * from a ByteBuffer, and readString reads it through PacketBodyReader together with the received
 * packet. writeInt and writeString put raw values into a caller's array at an offset, with no
 * length prefix.
 */
package cn.jpush.b.a.c;

import cn.jpush.android.util.PacketBodyReader;
import cn.jpush.b.a.a.ReceivedPacket;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class ByteUtils {
    private static final String charsetName;

    /**
     * Null and empty input both give only the two-byte prefix 0x00 0x00, so a reader sees length
     * zero. For input whose encoding takes 3 bytes, the result is 5 bytes: 0x00 0x03 and then
     * those 3 bytes.
     */
    public static byte[] encodeString(String str) {
        if ((str == null) || ("".equals(str))) {
            return new byte[] { 0, 0 };
        }
        byte[] bytes = null;
        try {
            bytes = str.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
        }
        // The length is kept in 16 bits with the high byte first, so a length of 300 (0x012C) is
        // written as 0x01 0x2C.
        short s = (short)bytes.length;
        byte[] result = new byte[2 + s];
        System.arraycopy(new byte[] { (byte)(s >>> 8), (byte)s }, 0, result, 0, 2);
        System.arraycopy(bytes, 0, result, 2, s);
        return result;
    }

    /**
     * Copies everything from the buffer's position to its limit and moves the position to the
     * limit.
     */
    public static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    public static String readShortString(ByteBuffer buffer) {
        // Reads the length as a signed short in the buffer's byte order; with the default
        // big-endian order this matches the prefix that encodeString writes.
        byte[] bytes = new byte[buffer.getShort()];
        buffer.get(bytes);
        try {
            return new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * Reads the same length-prefixed form, but both the length and the bytes come through
     * PacketBodyReader, with packet passed to each call.
     */
    public static String readString(ByteBuffer buffer, ReceivedPacket packet) {
        byte[] bytes = new byte[PacketBodyReader.readShort(buffer, packet)];
        PacketBodyReader.readBytes(buffer, bytes, packet);
        try {
            return new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * Writes value big-endian into four slots starting at offset, so 0x01020304 becomes 01 02 03
     * 04; dest needs at least offset + 4 slots or arraycopy throws.
     */
    public static void writeInt(byte[] dest, int value, int offset) {
        System.arraycopy(new byte[] { (byte)(value >>> 24), (byte)(value >>> 16), (byte)(value >>> 8), (byte)value }, 0, dest, offset, 4);
    }

    /**
     * Encodes with the platform default charset rather than charsetName and writes no length; dest
     * must have room for all the encoded bytes from offset on.
     */
    public static void writeString(byte[] dest, String str, int offset) {
        byte[] bytes = str.getBytes();
        System.arraycopy(bytes, 0, dest, offset, bytes.length);
    }

    static {
        // Builds charsetName when the class loads by transforming the literal's characters and
        // interning the result; every encode and decode above depends on it.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        // each char is XOR-ed with a key chosen by its position modulo 5
        if (length <= 1 || length > i) {
            do {
                char c = chars[i];
                char key;
                switch (i % 5) {
                    case 0:
                        key = 0x1B;
                        break;
                    case 1:
                        key = 'e';
                        break;
                    case 2:
                        key = 'S';
                        break;
                    case 3:
                        key = 0x19;
                        break;
                    default:
                        key = 'C';
                        break;
                }
                chars[i] = ((char)(c ^ key));
                i++;
            } while (length > i);
        }
        charsetName = new String(chars).intern();
    }
}
