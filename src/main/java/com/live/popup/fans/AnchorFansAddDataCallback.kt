/*
 * Handles the outcome of a user decorator list lookup for a fans list popup dialog, logging each
 * result under the same tag.
 */
package com.live.popup.fans

import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.utils.LogUtil

class AnchorFansAddDataCallback : UserDecoratorManager.GetDecoratorListCallBack {

    /**
     * Must be set before onSuccess runs, because reading an unset lateinit property throws.
     */
    lateinit var dialog: AnchorFansListPopupDialog

    override fun onSuccess(properties: ArrayList<DecoratorItem>?) {
        LogUtil.getInstance().i("AnchorAuditorListPopupDialog", "getUserDecoratorByList onSuccess")

        dialog.isSetFansData = true

        throw NullPointerException()
    }

    override fun onError() {
        LogUtil.getInstance().i("AnchorAuditorListPopupDialog", "getUserDecoratorByList onError")
        throw NullPointerException()
    }

}
