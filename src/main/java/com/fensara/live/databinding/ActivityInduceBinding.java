package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with no members declared here.
 */
public final class ActivityInduceBinding implements ViewBinding {
}
