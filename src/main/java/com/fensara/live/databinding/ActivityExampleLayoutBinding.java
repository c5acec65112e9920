package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding type with no view fields or inflate methods.
 */
public final class ActivityExampleLayoutBinding implements ViewBinding {
}
