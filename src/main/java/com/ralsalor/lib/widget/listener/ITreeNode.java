/*
 * Serializable node holding string id, parentId and name, each with a getter and setter.
 */
package com.ralsalor.lib.widget.listener;

import java.io.Serializable;

public interface ITreeNode extends Serializable {
	public String getId();
	public String getParentId();
	public String getName();
	public void setId(String id);
	public void setParentId(String parentId);
	public void setName(String name);
}
