package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the video player screen; no views are declared in this type.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {}
