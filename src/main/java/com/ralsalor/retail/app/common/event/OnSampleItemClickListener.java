/*
 * Callback that receives a code string, the clicked view and its attached data.
 */
package com.ralsalor.retail.app.common.event;

import android.view.View;

/**
 * 
 * 条目点击时的接口
 * 
 * 
 */

public interface OnSampleItemClickListener {

    void onSampleItemClick(String code, View v, Object data);
}
