package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Empty view-binding type without view fields.
 */
public final class MetuliveViewGiftCallDiamondsNotEnoughBinding implements ViewBinding {
}
