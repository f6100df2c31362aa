/*
 * Hands out random version 4 ids from java.util.UUID.
 */
package com.ralsalor.retail.member.util;

import java.util.UUID;

/**
 * Random ids.
 */
public class UUIDGenerator {

    public static UUID randomUUID() {
        return UUID.randomUUID();
    }
}
