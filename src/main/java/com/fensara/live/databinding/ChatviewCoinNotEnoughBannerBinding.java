package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the coin shortfall chat banner; declares no views.
 */
public final class ChatviewCoinNotEnoughBannerBinding implements ViewBinding {}
