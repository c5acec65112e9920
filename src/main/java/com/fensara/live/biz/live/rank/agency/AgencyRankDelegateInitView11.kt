/*
 * Composable entry point that renders PremiumView for the delegate's rank view model, called in
 * the delegate's scope.
 */
package com.fensara.live.biz.live.rank.agency

import androidx.compose.runtime.Composable

internal class AgencyRankDelegateInitView11(
  private val delegate: AgencyRankDelegate,
) {
  @Composable
  operator fun invoke() {
    val viewModel = delegate.rankVM
    delegate.run {
      PremiumView(viewModel)
    }
  }
}
