// Stand-in for Flutter's io.flutter.plugin.common.PluginRegistry (v1 embedding registrar).
package io.flutter.plugin.common;

public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    interface Registrar {
        BinaryMessenger messenger();
    }
}
