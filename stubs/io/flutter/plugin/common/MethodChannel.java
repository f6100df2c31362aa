// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel (platform side: receives calls from Dart).
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Hands the handler straight to the messenger, with no codec wrapping.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * Lacks error(), which Flutter's Result has.
     */
    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
