/*
 * Extension functions that give any View a debounced click handler; every alias calls
 * setDebouncedOnClickListener, and JvmName makes Java see them as static methods of
 * DebouncedOnClickListenerKt that take the View first.
 */
@file:JvmName("DebouncedOnClickListenerKt")

package com.galderen.base.widget

import android.view.View

fun View.setDebouncedOnClickListener(mOnClickListener: (View) -> Unit){
    // Each call builds a new listener with its own 500 ms timer, replacing the view's previous
    // listener; the lambda becomes the delegate through SAM conversion.
    setOnClickListener(DebouncedOnClickListener { mOnClickListener(it) })
}

fun View.setDebouncedClickListener(mOnClickListener: (View) -> Unit) = setDebouncedOnClickListener(mOnClickListener)

fun View.setOnDebouncedClickListener(mOnClickListener: (View) -> Unit) = setDebouncedOnClickListener(mOnClickListener)

fun View.setOnDebouncedOnClickListener(mOnClickListener: (View) -> Unit) = setDebouncedOnClickListener(mOnClickListener)

fun View.setDebouncedClick(mOnClickListener: (View) -> Unit) = setDebouncedOnClickListener(mOnClickListener)

fun View.onClick(mOnClickListener: (View) -> Unit) = setDebouncedOnClickListener(mOnClickListener)

fun View.debouncedOnClick(mOnClickListener: (View) -> Unit) = setDebouncedOnClickListener(mOnClickListener)

fun View.onDebouncedClick(mOnClickListener: (View) -> Unit) = setDebouncedOnClickListener(mOnClickListener)

fun View.debounceOnClick(mOnClickListener: (View) -> Unit) = setDebouncedOnClickListener(mOnClickListener)
