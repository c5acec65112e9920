package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the first recharge dialog.
 */
public final class DialogFirstRechargeBinding implements ViewBinding {
}
