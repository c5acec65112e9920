@file:JvmName("DebouncedOnClickListenerKt")

package com.galderen.base.widget

import android.view.View

import com.facebook.internal.iONjB_2

fun View.setDebouncedOnClickListener(mOnClickListener: (View?) -> Unit?){
    // Each call installs a new listener, so its debounce window starts fresh.
    setOnClickListener(DebouncedOnClickListener(iONjB_2(mOnClickListener, 4)))
}
