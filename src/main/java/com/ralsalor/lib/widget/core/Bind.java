/*
 * Value holder keeping a string and an object array from its constructor, both returned by
 * getters; its IBind methods return null or do nothing.
 */
package com.ralsalor.lib.widget.core;

import java.io.Serializable;

public class Bind implements IBind, Serializable {

  public static final long serialVersionUID = 1L;

  private final String retrunStr;

  private final Object[] objects;

  /**
   * The varargs array is kept as passed, so an array a caller hands in is the same one getObjects
   * returns.
   */
  public Bind(String retrunStr, Object... objects) {
    this.retrunStr = retrunStr;
    this.objects = objects;
  }

  public String getRetrunStr() {
    return retrunStr;
  }

  public Object[] getObjects() {
    return objects;
  }

  @Override
  public Object get(String key) {
    return null;
  }

  @Override
  public void set(String key, Object val) {

  }

  @Override
  public Object cloneBind() {
    return null;
  }

  @Override
  public void setString(String key, String val) {

  }

  @Override
  public String getString(String key) {
    return null;
  }

  @Override
  public void doTrimBind() {

  }
}
