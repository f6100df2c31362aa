/*
 * Holds two file paths for a download, the final save path and a temporary path, through plain
 * getters and setters that check no values.
 */
package com.cyterel.lib.communication.data;

public class DownloadParameter {
	private String saveFilePath;
	private String tempFilePath;

	/**
	 * @return 获取文件保存路径
	 */
	public String getSaveFilePath() {
		return saveFilePath;
	}

	public void setSaveFilePath(String saveFilePath) {
		this.saveFilePath = saveFilePath;
	}

	public String getTempFilePath() {
		return tempFilePath;
	}

	public void setTempFilePath(String tempFilePath) {
		this.tempFilePath = tempFilePath;
	}

}
