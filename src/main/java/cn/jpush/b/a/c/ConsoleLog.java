/*
 * Prints messages to standard output with a fixed prefix that the static initializer builds once,
 * when the class loads. info and error behave the same way: each writes the prefix and the message
 * as one line to System.out, so only the caller tells the two apart.
 */
package cn.jpush.b.a.c;

public final class ConsoleLog {
    private static final String prefix;

    public static void info(String message) {
        System.out.println(prefix + message);
    }

    public static void error(String message) {
        System.out.println(prefix + message);
    }

    static {
        // Builds prefix from the literal's characters when the class loads, before info or error
        // can run.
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
                        key = '}';
                        break;
                    case 2:
                        key = 'C';
                        break;
                    case 3:
                        key = 'B';
                        break;
                    default:
                        key = 0x15;
                        break;
                }
                chars[i] = ((char)(c ^ key));
                i++;
            } while (length > i);
        }
        prefix = new String(chars).intern();
    }
}
