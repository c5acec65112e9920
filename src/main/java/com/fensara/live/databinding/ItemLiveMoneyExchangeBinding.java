package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with no fields shown; it only marks the layout.
 */
public final class ItemLiveMoneyExchangeBinding implements ViewBinding {
}
