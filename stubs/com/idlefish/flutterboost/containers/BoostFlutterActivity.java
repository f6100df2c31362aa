// Stand-in for flutter_boost's com.idlefish.flutterboost.containers.BoostFlutterActivity: a container page that shows its Flutter url (no Flutter UI renders here).
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BoostFlutterActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";
    /** The result a closed page hands back (a map), in the container's result intent. */
    public static final String RESULT_KEY = "_flutter_result_";

    /**
     * Only opaque exists in this enum, unlike flutter_boost's BackgroundMode, which also has
     * transparent.
     */
    public enum BackgroundMode {
        opaque
    }

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder();
    }

    /**
     * The page reads only the url extra, so the params and background mode that the builder stores
     * have no effect here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView urlView = new TextView(this);
        urlView.setText(getIntent().getStringExtra(EXTRA_URL));
        setContentView(urlView);
    }

    public static class NewEngineIntentBuilder {
        private String url = "";
        private Map<String, Object> params = new HashMap<>();
        private BackgroundMode backgroundMode = BackgroundMode.opaque;

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map<String, Object> params) {
            this.params = params == null ? new HashMap<String, Object>() : params;
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, BoostFlutterActivity.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_PARAMS, (Serializable) new HashMap<>(params))
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name());
        }
    }
}
