/*
 * Declares an abstract fragment base that adds no members to BaseFragment.
 */
package com.live.user_center.wallet.charm_v2;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.framework.fragment.BaseFragment;

@StabilityInferred(parameters = 0)
public abstract class BaseCharmFlowFragment extends BaseFragment {
}
