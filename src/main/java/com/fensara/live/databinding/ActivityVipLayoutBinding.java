package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the VIP layout; no views are declared in this type.
 */
public final class ActivityVipLayoutBinding implements ViewBinding {}
