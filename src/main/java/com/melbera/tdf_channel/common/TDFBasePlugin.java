/*
 * Base Flutter plugin that opens one method channel per subclass and routes each incoming call by
 * reflection to a subclass method of the same name that takes a TDFEvent. onAttachedToEngine
 * registers the channel with this class as handler. onMethodCall wraps the call's arguments and a
 * one-shot reply callback in a TDFEvent before dispatch. Callback replies go back through
 * result.success as a map with "status" and "data" keys, so failures reach Dart as data rather
 * than as channel errors. The activity hooks only log.
 */
package com.melbera.tdf_channel.common;

import android.support.annotation.NonNull;
import android.util.Log;

import com.melbera.tdf_channel.callback.TDFPluginCallback;
import com.melbera.tdf_channel.constants.CallbackConstants;
import com.melbera.tdf_channel.event.TDFEvent;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class TDFBasePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

  // MARK: - Private Variables
  private final String TAG = "TDFBasePlugin";
  private final String channelNamePrefix = "tdf_channel_method";

  // MARK: - Public Methods
  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    // The channel name is the prefix, a slash and the subclass suffix, e.g. suffix "audio" gives
    // "tdf_channel_method/audio"; the Dart side must use the same name.
    final MethodChannel methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), this.channelNamePrefix + "/" + getChannelNameSuffix());
    methodChannel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    String method = call.method;

    final TDFEvent event = new TDFEvent();
    event.arguments = call.arguments;
    event.callback = new TDFPluginCallback() {
      @Override
      public void success(Object arguments) {
        // isReply makes the callback one-shot: whichever of success or error fires first answers
        // the call, and later calls are dropped, since a Result may be answered only once.
        if (!event.isReply) {
          event.isReply = true;
          Map<String, Object> resultObj = new HashMap<>();
          resultObj.put("status", CallbackConstants.successedCallKey);
          resultObj.put("data", arguments);
          result.success(resultObj);
        }
      }

      @Override
      public void error(Object arguments) {
        if (!event.isReply) {
          event.isReply = true;
          Map<String, Object> resultObj = new HashMap<>();
          resultObj.put("status", CallbackConstants.failureCallKey);
          resultObj.put("data", arguments);
          // Failures are still sent with result.success; Dart tells them apart by the failure
          // status value.
          result.success(resultObj);
        }
      }
    };

    // Dispatch to a subclass method named like the call that takes a TDFEvent
    try {
      // getDeclaredMethod only sees methods declared by the runtime class itself, not inherited
      // ones, and the handler must take exactly one TDFEvent parameter; setAccessible lets it be
      // private.
      Method m = this.getClass().getDeclaredMethod(method, TDFEvent.class);
      m.setAccessible(true);
      m.invoke(this, event);
    } catch (NoSuchMethodException e) {
      Log.e(this.TAG, "NoSuchMethodException:" + e.toString());
      // No handler with that name and signature exists, so Dart gets a not-implemented reply.
      result.notImplemented();
    } catch (IllegalAccessException e) {
      Log.e(this.TAG, "IllegalAccessException:" + e.toString());
      result.notImplemented();
    } catch (InvocationTargetException e) {
      Log.e(this.TAG, "InvocationTargetException:" + e.toString(), e.getCause());
      // A handler that throws is answered with its cause's string as failure data, unless it
      // already replied, in which case isReply drops this.
      event.callback.error(String.valueOf(e.getCause()));
    } finally {
      Log.e(this.TAG, "finally");
    }
  }

  // MARK: - FlutterPlugin
  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {

  }

  // MARK: - ActivityAware
  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding activityPluginBinding) {
    Log.d(this.TAG, "onAttachedToActivity");
    Log.d(this.TAG, activityPluginBinding.getActivity().toString());
    Log.d(this.TAG, String.valueOf(activityPluginBinding.getActivity().hashCode()));
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding activityPluginBinding) {
    Log.d(this.TAG, "onReattachedToActivityForConfigChanges");
    Log.d(this.TAG, activityPluginBinding.getActivity().toString());
    Log.d(this.TAG, String.valueOf(activityPluginBinding.getActivity().hashCode()));
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    Log.d(this.TAG, "onDetachedFromActivityForConfigChanges");
  }

  @Override
  public void onDetachedFromActivity() {
    Log.d(this.TAG, "onDetachedFromActivity");
  }

  // MARK: - Abstract Methods
  public abstract String getChannelNameSuffix();
}
