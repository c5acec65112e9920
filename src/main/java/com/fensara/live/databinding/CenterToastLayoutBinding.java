package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the centered toast layout; no views are declared in this type.
 */
public final class CenterToastLayoutBinding implements ViewBinding {}
