/*
 * Ignores its String and flags the presenter so its next refresh check forces a refresh.
 */
package com.fensara.live.biz.live.walls

class ForceRefreshSetter(private val presenter: SingleLiveWallPresenter) : (String) -> Unit {
  override operator fun invoke(noUsed: String) {
    presenter.forceRefresh.set(true)
  }
}
