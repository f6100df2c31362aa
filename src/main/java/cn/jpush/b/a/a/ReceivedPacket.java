package cn.jpush.b.a.a;

/**
 * A received packet, as far as the byte readers see it: whether its body ran short.
 */
public class ReceivedPacket {
    public boolean broken;
}
