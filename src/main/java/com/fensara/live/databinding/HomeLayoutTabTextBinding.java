package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the tab text layout, with no fields of its own.
 */
public final class HomeLayoutTabTextBinding implements ViewBinding {
}
