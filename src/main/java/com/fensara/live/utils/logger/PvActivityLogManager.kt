package com.fensara.live.utils.logger

/**
 * Page-view log of the activities (BaseActivity, BaseFragment).
 */
object PvActivityLogManager : PvLogManager()
