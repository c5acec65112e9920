/*
 * Implements AssertUtil.IAssert without declaring any members of its own.
 */
package com.fensara.live.app;

import androidx.compose.runtime.internal.StabilityInferred;

import com.uc.common.util.lang.AssertUtil;

@StabilityInferred(parameters = 0)
public final class AssertImpl implements AssertUtil.IAssert {

}
