package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for this layout; its body is empty.
 */
public final class ImInappViewBinding implements ViewBinding {
}
