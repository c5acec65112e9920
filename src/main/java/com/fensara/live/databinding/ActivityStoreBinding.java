package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the store screen; no views are declared in this type.
 */
public final class ActivityStoreBinding implements ViewBinding {}
