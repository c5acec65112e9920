package com.fensara.live.biz.liv.usercenter.user_task

/**
 * Function object that ignores the tab and returns its index unchanged.
 */
object TabIndexSelector : (Int, TabResp) -> Any {
    override fun invoke(index: Int, tab: TabResp): Any {
        return index
    }
}
