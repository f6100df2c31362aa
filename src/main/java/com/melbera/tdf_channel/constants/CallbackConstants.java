/*
 * String status values that mark a reply as success or failure.
 */
package com.melbera.tdf_channel.constants;

public class CallbackConstants {
    public static final String successedCallKey = "kTDFChannelBaseSuccessed";
    public static final String failureCallKey = "kTDFChannelBaseFailure";
}
