/*
 * Counts how many fields are marked changed and switches the activity to save mode while the count
 * is positive and to finished mode at zero; minus never lets the count drop below zero.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import com.ralsalor.retail.member.activity.TitleActivity;

public class WeiXinCountWatcher
{
	public int changeCount; // 如果不为0，说明具体某个field变化了。
	public TitleActivity activity;
	public WeiXinCountWatcher(TitleActivity activity)
	{
		this.activity = activity;
		this.changeCount = 0;
		check();
	}
	public void add()
	{
		changeCount++;
		check();
	}

	private void check()
	{
		if (changeCount == 0) {
			activity.change2saveFinishMode();
		} else {
			activity.change2saveMode();
		}
	}

	public void minus()
	{
		changeCount--;
		if (changeCount < 0)
		{
			changeCount = 0;
		}
		check();

	}

}
