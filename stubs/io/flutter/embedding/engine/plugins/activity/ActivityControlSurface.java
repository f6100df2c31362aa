// Stand-in for Flutter's io.flutter.embedding.engine.plugins.activity.ActivityControlSurface (takes the android.arch Lifecycle the app passes).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;

public interface ActivityControlSurface {
    void attachToActivity(Activity activity, Lifecycle lifecycle);
}
