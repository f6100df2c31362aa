package com.ralsalor.retail.member.netData;

/**
 * Result of reporting data. A failure carries the seconds left before another report is allowed.
 */
public class CheckReportResult extends BaseResult {
	/**
	 * Boxed Boolean, so unboxing it when unset throws NullPointerException. The existing comments
	 * describe the values as 1 and 0, but the field holds true and false.
	 */
	private Boolean isOk;

	private String val;

	/**
	 * Only meaningful when isOk is false.
	 */
	private Long remainTime;

	/**
	 * 获取 1.上报数据成功; 0.上报数据过于频繁，还剩remainTime（s）可反馈
	 *
	 * @return isOk 1.上报数据成功; 0.上报数据过于频繁，还剩remainTime（s）可反馈
	 */
	public Boolean getIsOk() {
		return isOk;
	}

	/**
	 * 设置 1.上报数据成功; 0.上报数据过于频繁，还剩remainTime（s）可反馈
	 *
	 * @param isOk 1.上报数据成功; 0.上报数据过于频繁，还剩remainTime（s）可反馈
	 */
	public void setIsOk(Boolean isOk) {
		this.isOk = isOk;
	}

	/**
	 * 获取 返回值
	 *
	 * @return val 返回值
	 */
	public String getVal() {
		return val;
	}

	/**
	 * 设置 返回值
	 *
	 * @param val 返回值
	 */
	public void setVal(String val) {
		this.val = val;
	}

	/**
	 * 获取 服务端剩余时间（秒）
	 *
	 * @return remainTime 服务端剩余时间（秒）
	 */
	public Long getRemainTime() {
		return remainTime;
	}

	/**
	 * 设置 服务端剩余时间（秒）
	 *
	 * @param remainTime 服务端剩余时间（秒）
	 */
	public void setRemainTime(Long remainTime) {
		this.remainTime = remainTime;
	}
}
