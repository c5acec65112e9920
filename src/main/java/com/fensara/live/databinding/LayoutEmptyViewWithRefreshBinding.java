package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declared with no fields or members of its own.
 */
public final class LayoutEmptyViewWithRefreshBinding implements ViewBinding {
}
