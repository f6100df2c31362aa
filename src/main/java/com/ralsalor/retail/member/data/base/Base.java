/*
 * Shared root for persisted beans: it holds identity, operation time, optimistic-lock version,
 * validity flag, creation time and operator id. Besides plain getters and setters it implements
 * IBind, reaching id, _id, createTime, isValid, lastVer and opTime by field name as objects or
 * strings. Subclasses extend each name-based method by checking their own names first and then
 * delegating here, and they chain doClone and doTrimBind the same way. equals, hashCode and
 * toString all work by reflection over fields.
 */
package com.ralsalor.retail.member.data.base;

import com.ralsalor.lib.widget.core.IBind;
import com.ralsalor.util.ConvertUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public abstract class Base implements Serializable, Cloneable, IBind{

	/**
	 * 序列ID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Two separate identifiers; each is handled on its own by the name-based accessors, doClone
	 * and doTrimBind.
	 */
	private String id;
	private String _id;
	//-------
	public static final String ID = "ID";
	public static final String OPTIME = "OPTIME";
	public static final String LASTVER = "LASTVER";
	/**
	 * Short values 1 and 0 that match the isValid flag, so isValid can be compared with
	 * TRUE.equals(...).
	 */
	public static final Short TRUE  = 1;
	public static final Short FALSE  = 0;
	public static final String ISVALID = "ISVALID";
	public static final String CREATETIME = "CREATETIME";
	public static final String OPUSERID = "OPUSERID";

	/**
	 * aliasName 操作时间
	 */
	private Long opTime;
	/**
	 * aliasName 乐观锁
	 */
	private Integer lastVer;

	/**
	 * aliasName 数据是否有效标识
	 */
	private Short isValid;

	/**
	 * aliasName 创建时间
	 */
	private Long createTime;


	/**
	 * Read and written only through getOpUserId and setOpUserId; the name-based accessors and
	 * doClone do not handle it.
	 */
	private String opUserId;


	/**
	 * @return opTime 可以转为Long或Date
	 */
	public Long getOpTime() {
		return opTime;
	}

	/**
	 * @param opTime 操作时间
	 */
	public void setOpTime(Long opTime) {
		this.opTime = opTime;
	}

	/**
	 * @return id
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return lastVer
	 */
	public Integer getLastVer() {
		return lastVer;
	}

	/**
	 * @param lastVer 乐观锁
	 */
	public void setLastVer(Integer lastVer) {
		this.lastVer = lastVer;
	}

	/**
	 * @return isValid 返回类型为0或1
	 */
	public Short getIsValid() {
		return isValid;
	}

	/**
	 * @param isValid 数据是否有效标识
	 */
	public void setIsValid(Short isValid) {
		this.isValid = isValid;
	}

	/**
	 * Unboxes lastVer, so a null version throws NullPointerException; a version of 3 becomes 4.
	 */
	public void increaseVersion() {
		this.lastVer = this.lastVer + 1;
	}

	public Long getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public String getOpUserId() {
		return opUserId;
	}

	public void setOpUserId(String opUserId) {
		this.opUserId = opUserId;
	}
	//-------

	@Override
	public boolean equals(Object obj) {
		// Compares field by field via reflection, so subclass fields take part; hashCode below
		// uses the same reflective scheme, which keeps the two consistent.
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy; it does not throw here because the class implements
        // Cloneable.
        return super.clone();
	}

	@Override
	public Object get(String name) {
		// Names must match the camel-case field names exactly; an unknown name returns null, which
		// subclasses reach after checking their own names.
		if("id".equals(name))
			return id;
		else if("_id".equals(name))
			return _id;
		else if("createTime".equals(name))
			return this.createTime;
		else if("isValid".equals(name))
			return this.isValid;
		else if("lastVer".equals(name))
			return this.lastVer;
		else if("opTime".equals(name))
			return this.opTime;
		return null;
	}

	@Override
	public void set(String name, Object value) {
		// Casts value to the field's type, so a wrong type such as an Integer for createTime
		// throws ClassCastException; an unknown name is silently ignored.
		if("id".equals(name))
			id = (String)value;
		else if("_id".equals(name))
			_id = (String)value;
		else if("createTime".equals(name))
			this.createTime = (Long)value;
		else if("isValid".equals(name))
			this.isValid = (Short)value;
		else if("lastVer".equals(name))
			this.lastVer = (Integer)value;
		else if("opTime".equals(name))
			this.opTime = (Long)value;
	}

	@Override
	public String getString(String name) {
		// Number fields are turned into text through ConvertUtils, while the id fields are
		// returned as they are.
		if("id".equals(name))
			return id;
		else if("_id".equals(name))
			return _id;
		else if("createTime".equals(name))
			return ConvertUtils.toString(this.createTime);
		else if("isValid".equals(name))
			return ConvertUtils.toString(this.isValid);
		else if("lastVer".equals(name))
			return ConvertUtils.toString(this.lastVer);
		else if("opTime".equals(name))
			return ConvertUtils.toString(this.opTime);
		return null;
	}

	@Override
	public void setString(String name, String value) {
		// Parses text with ConvertUtils into the numeric types; an unknown name leaves every field
		// untouched.
		if("id".equals(name))
			this.id = value;
		else if("_id".equals(name))
			this._id = value;
		else if("createTime".equals(name))
			this.createTime = ConvertUtils.toLong(value);
		else if("isValid".equals(name))
			this.isValid = ConvertUtils.toShort(value);
		else if("lastVer".equals(name))
			this.lastVer = ConvertUtils.toInteger(value);
		else if("opTime".equals(name))
			this.opTime = ConvertUtils.toLong(value);
	}

	/**
	 * Copies this object's fields into the given bean; subclass overloads call this first and then
	 * copy their own fields.
	 */
	protected void doClone(Base bean) {
		bean.id = this.id;
		bean._id = this._id;
		bean.createTime = this.createTime;
		bean.isValid = this.isValid;
		bean.lastVer = this.lastVer;
		bean.opTime = this.opTime;
	}

	/**
	 * Trims surrounding whitespace from the two identifiers only and keeps null as null.
	 */
	public void doTrimBind() {
		this.id = this.id == null ? null : this.id.trim();
		this._id = this._id == null ? null : this._id.trim();
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}
}
