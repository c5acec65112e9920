package com.fensara.live.biz.live.walls

class PresenterViewRunnable(private val presenter: SingleLiveWallPresenter, private val case: Int) : Runnable {

    override fun run() {
        when (case) {
            0 -> {
                presenter.view?.showLoading()
            }
            else -> {
                // This throws if the presenter's view is null, unlike case 0.
                presenter.view!!.hideEmpty()
            }
        }
    }
}
