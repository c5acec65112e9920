package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with no fields shown; it only marks the layout as bindable.
 */
public final class ItemInduceBgBinding implements ViewBinding {
}
