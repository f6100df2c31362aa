// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger: channel name to platform-side handler.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
