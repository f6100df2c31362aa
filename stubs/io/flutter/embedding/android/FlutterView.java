// Stand-in for Flutter's io.flutter.embedding.android.FlutterView (only its mode constants are used).
package io.flutter.embedding.android;

public class FlutterView {
    public enum RenderMode {
        texture
    }

    public enum TransparencyMode {
        opaque
    }
}
