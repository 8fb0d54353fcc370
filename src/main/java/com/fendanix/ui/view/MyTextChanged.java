/*
 * Supplies empty before-change and on-change callbacks and leaves afterTextChanged unimplemented,
 * so a subclass writes just that one method.
 */
package com.fendanix.ui.view;

import android.text.TextWatcher;

/**
 * TextWatcher for callers that only react after the text changed.
 */
public abstract class MyTextChanged implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
