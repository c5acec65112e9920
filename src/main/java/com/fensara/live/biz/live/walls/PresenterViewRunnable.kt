/*
 * Runs one view update for the presenter: case 0 shows loading, any other value hides the empty
 * state, and nothing happens while the view is null.
 */
package com.fensara.live.biz.live.walls

class PresenterViewRunnable(private val presenter: SingleLiveWallPresenter, private val case: Int) : Runnable {

    override fun run() {
        when (case) {
            0 -> {
                presenter.view?.showLoading()
            }
            else -> {
                presenter.view?.hideEmpty()
            }
        }
    }
}
