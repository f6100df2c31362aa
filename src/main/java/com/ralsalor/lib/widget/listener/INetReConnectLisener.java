/*
 * Callback given a command string and a raw List of urls.
 */
package com.ralsalor.lib.widget.listener;

import java.util.List;

public interface INetReConnectLisener {
	public void reConnect(String cmd, List urls);
}
