/*
 * Contract for string-keyed get and set, string variants, typed cloneBind and doTrimBind.
 */
package com.ralsalor.lib.widget.core;

public interface IBind<T> {
  Object get(String key);

  void set(String key, Object val);

  T cloneBind();

  void setString(String key, String val);

  String getString(String key);

  void doTrimBind();
}
