package com.fendanix.utils;

import com.fendanix.ui.view.MyTextChanged;

/**
 * The same after-change-only TextWatcher as MyTextChanged, under the name the password screens use.
 */
public abstract class MyEditTextWatch extends MyTextChanged {
}
