/*
 * Turns a byte array into readable hex text. Each byte becomes two characters looked up in
 * hexChars, followed by a space; the static initializer builds hexChars when the class loads.
 */
package cn.jpush.b.a.c;

public final class HexUtils {
    private static final String hexChars;

    static {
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
                        key = 'C';
                        break;
                    case 1:
                        key = 'K';
                        break;
                    case 2:
                        key = 'M';
                        break;
                    case 3:
                        key = 'P';
                        break;
                    default:
                        key = 'e';
                        break;
                }
                chars[i] = ((char)(c ^ key));
                i++;
            } while (length > i);
        }
        hexChars = new String(chars).intern();
    }

    /**
     * Null gives an empty string; otherwise the output has three characters per byte and ends with
     * a trailing space.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // The shift binds tighter than the mask, so this is (b >> 4) & 0xF, which drops the
            // sign bits. For byte 0xAB (-85), the shift gives -6, the mask gives 10, and the low
            // nibble gives 11. Indices run from 0 to 15, so hexChars needs at least 16 characters.
            buffer.append(hexChars.charAt(0xF & bytes[i] >> 4));
            buffer.append(hexChars.charAt(0xF & bytes[i]));
            buffer.append(' ');
        }
        return buffer.toString();
    }
}
