/*
 * Base for text listeners that need only afterTextChanged: the other two TextWatcher callbacks are
 * empty, so subclasses implement just that one.
 */
package com.ralsalor.retail.app.fire.utils;

import android.text.TextWatcher;

/**
 * 只关心 afterTextChanged 的输入监听。
 */
public abstract class ValueChange implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
