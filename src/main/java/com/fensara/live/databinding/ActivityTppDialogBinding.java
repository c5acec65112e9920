package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the third-party dialog; no views are declared in this type.
 */
public final class ActivityTppDialogBinding implements ViewBinding {}
