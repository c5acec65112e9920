package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the video chat screen; no views are declared in this type.
 */
public final class ActivityVideoChatBinding implements ViewBinding {}
