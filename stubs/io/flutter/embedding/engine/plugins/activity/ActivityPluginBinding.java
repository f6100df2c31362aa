// Stand-in for Flutter's io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Offers only the activity, unlike Flutter's.
 */
public interface ActivityPluginBinding {
    Activity getActivity();
}
