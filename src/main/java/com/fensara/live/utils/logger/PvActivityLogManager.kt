package com.fensara.live.utils.logger

/**
 * Page views of the app's screens: BaseActivity and BaseFragment start a page when shown and end
 * it when left.
 */
object PvActivityLogManager : PvLogManager()
