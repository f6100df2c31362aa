/*
 * Holds a single public ip string that toString prints quoted.
 */
package com.ralsalor.retail.member.data;

public class IpBean {
    public String ip;

    @Override
    public String toString() {
        return "IpBean{" +
                "ip='" + ip + '\'' +
                '}';
    }
}
