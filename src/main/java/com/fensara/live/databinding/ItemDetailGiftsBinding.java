package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares ViewBinding but has no members, so it offers no view references.
 */
public final class ItemDetailGiftsBinding implements ViewBinding {
}
