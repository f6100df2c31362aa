// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEnginePluginRegistry: attaches plug-ins to the engine and to its activity.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

class FlutterEnginePluginRegistry implements PluginRegistry, ActivityControlSurface {
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private Activity activity;

    FlutterEnginePluginRegistry(BinaryMessenger messenger) {
        pluginBinding = new FlutterPlugin.FlutterPluginBinding(messenger);
    }

    @Override
    public void add(FlutterPlugin plugin) {
        if (plugins.containsKey(plugin.getClass())) {
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(pluginBinding);
        if (activity != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(binding());
        }
    }

    /**
     * This stub ignores the lifecycle and gives each plug-in its own binding that offers only the
     * activity, while Flutter's registry builds one binding from the activity and the lifecycle
     * and shares it.
     */
    @Override
    public void attachToActivity(Activity activity, Lifecycle lifecycle) {
        if (this.activity != null) {
            for (FlutterPlugin plugin : plugins.values()) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onDetachedFromActivity();
                }
            }
        }
        this.activity = activity;
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(binding());
            }
        }
    }

    private ActivityPluginBinding binding() {
        final Activity current = activity;
        return new ActivityPluginBinding() {
            @Override
            public Activity getActivity() {
                return current;
            }
        };
    }
}
