/*
 * Declares the two reply paths a handler uses to answer a channel call.
 */
package com.melbera.tdf_channel.callback;

public interface TDFPluginCallback {
    void success(Object arguments);
    void error(Object arguments);
}
