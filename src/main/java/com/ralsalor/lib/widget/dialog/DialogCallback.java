package com.ralsalor.lib.widget.dialog;

import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;

/**
 * The dialog confirm callback under the name some screens use for it.
 */
public interface DialogCallback extends IDialogConfirmCallBack {
}
