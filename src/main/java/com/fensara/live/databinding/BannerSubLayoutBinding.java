package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the banner sub layout; no views are declared in this type.
 */
public final class BannerSubLayoutBinding implements ViewBinding {}
