/*
 * Adds an entityId to Base and ties it into the name-based accessors, cloning and trimming. Each
 * override checks "entityId" first and otherwise delegates to Base, so the two classes together
 * answer for all the names Base knows plus this one.
 */
package com.ralsalor.retail.member.data.base;

public abstract class BaseDiff extends Base{

	/**
	 * 序列ID
	 */
	private static final long serialVersionUID = 1L;
	//-------
	public static final String ENTITYID ="ENTITYID";
	/**
	 * aliasName 组织ID
	 */
	private String entityId;

	/**
	 * @return entityId 组织ID
	 */
	public String getEntityId() {
		return entityId;
	}

	/**
	 * @param entityId 组织ID
	 */
	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	//-------

	@Override
	public Object get(String name) {
		// Handles only "entityId"; every other name falls through to Base, which returns null for
		// names it does not know.
		if("entityId".equals(name))
			return this.entityId;
		return super.get(name);
	}

	@Override
	public void set(String name, Object value) {
		if("entityId".equals(name))
			this.entityId = (String)value;
		else
			super.set(name, value);
	}

	@Override
	public String getString(String name) {
		if("entityId".equals(name))
			return this.entityId;
		return super.getString(name);
	}

	@Override
	public void setString(String name, String value) {
		if("entityId".equals(name))
			this.entityId = value;
		else
			super.setString(name, value);
	}

	/**
	 * Takes a BaseDiff, so it overloads Base.doClone rather than overriding it; which one runs
	 * depends on the argument's static type.
	 */
	protected void doClone(BaseDiff bean) {
		super.doClone(bean);
		bean.entityId = this.entityId;
	}

	/**
	 * Runs Base's trimming first and then trims entityId in the same null-safe way.
	 */
	public void doTrimBind() {
		super.doTrimBind();
		this.entityId = this.entityId == null ? null : this.entityId.trim();
	}
}
