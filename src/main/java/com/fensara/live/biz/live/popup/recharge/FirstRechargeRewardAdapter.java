/*
 * Empty final class with no members; its stability annotation is its only content.
 */
package com.fensara.live.biz.live.popup.recharge;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class FirstRechargeRewardAdapter {
}
