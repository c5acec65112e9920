package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the earth layout dialog.
 */
public final class DialogEarthLayoutBinding implements ViewBinding {
}
