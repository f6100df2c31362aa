// Stand-in for flutter_boost's com.idlefish.flutterboost.containers.FlutterFragment: a container fragment that shows its Flutter url (no Flutter UI renders here).
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterView;

public class FlutterFragment extends Fragment {
    public static final String ARG_URL = "url";
    public static final String ARG_PARAMS = "params";
    public static final String ARG_RENDER_MODE = "render_mode";
    public static final String ARG_TRANSPARENCY_MODE = "transparency_mode";

    public static NewEngineFragmentBuilder withNewEngine() {
        return new NewEngineFragmentBuilder();
    }

    /**
     * Only the url argument is read, so the params, render mode and transparency mode that build()
     * stores change nothing here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView urlView = new TextView(inflater.getContext());
        urlView.setText(getArguments().getString(ARG_URL));
        return urlView;
    }

    public static class NewEngineFragmentBuilder {
        private String url = "";
        private Map<String, Object> params = new HashMap<>();
        private FlutterView.RenderMode renderMode = FlutterView.RenderMode.texture;
        private FlutterView.TransparencyMode transparencyMode = FlutterView.TransparencyMode.opaque;

        public NewEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineFragmentBuilder params(Map<String, Object> params) {
            this.params = params == null ? new HashMap<String, Object>() : params;
            return this;
        }

        public NewEngineFragmentBuilder renderMode(FlutterView.RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public NewEngineFragmentBuilder transparencyMode(FlutterView.TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        public FlutterFragment build() {
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            args.putSerializable(ARG_PARAMS, (Serializable) new HashMap<>(params));
            args.putString(ARG_RENDER_MODE, renderMode.name());
            args.putString(ARG_TRANSPARENCY_MODE, transparencyMode.name());
            FlutterFragment fragment = new FlutterFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
