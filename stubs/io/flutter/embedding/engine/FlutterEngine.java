// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine: no Dart VM; it holds the messenger and the plug-ins attached to it.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterEnginePluginRegistry pluginRegistry;

    public FlutterEngine(Context context) {
        pluginRegistry = new FlutterEnginePluginRegistry(dartExecutor);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return pluginRegistry;
    }
}
