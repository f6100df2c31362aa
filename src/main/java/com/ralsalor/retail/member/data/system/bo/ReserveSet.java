package com.ralsalor.retail.member.data.system.bo;

/**
 * Adds two display-only strings on top of the stored settings; each one is wired into get, set,
 * getString, setString, doClone and doTrimBind.
 */
public class ReserveSet extends BaseReserveSet {

	private static final long serialVersionUID = 1L;
	private String reserveFeeModeStr;

	// 自动接单
	public static final Short OUTORDERMODE_AUTO = 1;

	// 手动接单
	public static final Short OUTORDERMODE_HANDLE = 2;

	/**
	 * Fee mode values for reserveFeeMode and outFeeMode: 0 means no fee, 1 a fixed amount, 2 a
	 * ratio.
	 */
	public static final Short FEE_MODE_NULL = 0;

	public static final Short FEE_MODE_FIX = 1;

	public static final Short FEE_MODE_RATIO = 2;

	public String getReserveFeeModeStr() {
		return reserveFeeModeStr;
	}

	private String outFeeModeName;

	public String getOutFeeModeName() {
		return outFeeModeName;
	}

	public void setOutFeeModeName(String outFeeModeName) {
		this.outFeeModeName = outFeeModeName;
	}

	public void setReserveFeeModeStr(String reserveFeeModeStr) {
		this.reserveFeeModeStr = reserveFeeModeStr;
	}

	/**
	 * method for bind attribute value by attribute name
	 * 
	 * @param attrName
	 * @return Object
	 */
	@Override
	public Object get(String attrName) {
		// Checks the two display fields first and leaves every other name to BaseReserveSet.
		if ("reserveFeeModeStr".equals(attrName)) {
			return reserveFeeModeStr;
		}else if ("outFeeModeName".equals(attrName)) {
			return outFeeModeName;
		}

		return super.get(attrName);
	}

	/**
	 * method for set attribute value by attribute name
	 * 
	 * @param attrName
	 * @param val
	 * @return void
	 */
	@Override
	public void set(String attrName, Object val) {
		if ("reserveFeeModeStr".equals(attrName)) {
			this.reserveFeeModeStr = (String) val;
		}else if ("outFeeModeName".equals(attrName)) {
			this.outFeeModeName = (String) val;
		}  else {
			super.set(attrName, val);
		}
	}

	/**
	 * method for get to string content from attribute value by attribute name
	 * 
	 * @param attrName
	 * @return String
	 */
	@Override
	public String getString(String attrName) {
		if ("reserveFeeModeStr".equals(attrName)) {
			return this.reserveFeeModeStr;
		}else if ("outFeeModeName".equals(attrName)) {
			return this.outFeeModeName;
		}
		return super.getString(attrName);
	}

	/**
	 * method for get set attribute value to string content by attribute name
	 * 
	 * @param attrName
	 * @param val
	 * @return void
	 */
	@Override
	public void setString(String attrName, String val) {
		if ("reserveFeeModeStr".equals(attrName)) {
			// The cast is redundant because val is already a String; the value is stored
			// unconverted.
			this.reserveFeeModeStr = val;
		}else if ("outFeeModeName".equals(attrName)) {
			this.outFeeModeName =  val;
		} else {
			super.setString(attrName, val);
		}
	}

	/**
	 * method for switch clone Bind to entity
	 * 
	 * @param to
	 * @return void
	 */
	protected void doClone(ReserveSet to) {
		// This is an overload taking ReserveSet, not an override, so only callers holding a
		// ReserveSet reach it; cloneBind below is one such caller.
		super.doClone(to);
		to.reserveFeeModeStr = this.reserveFeeModeStr;
		to.outFeeModeName = this.outFeeModeName;
	}

	/**
	 * method for string field trim for entity
	 * 
	 * @return void
	 */
	@Override
	public void doTrimBind() {
		super.doTrimBind();
		this.reserveFeeModeStr = this.reserveFeeModeStr != null ? this.reserveFeeModeStr.trim() : this.reserveFeeModeStr;
		this.outFeeModeName = this.outFeeModeName != null ? this.outFeeModeName.trim() : this.outFeeModeName;
	}

	/**
	 * method for entity clone Bind
	 * 
	 * @return Object
	 */
	@Override
	public Object cloneBind() {
		// Creating a ReserveSet here means the ReserveSet overload of doClone runs and the two
		// display strings are copied with the rest.
		ReserveSet to = new ReserveSet();
		doClone(to);
		return to;
	}
}
