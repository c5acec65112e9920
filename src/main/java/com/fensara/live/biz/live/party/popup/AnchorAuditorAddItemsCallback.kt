/*
 * These callbacks receive the result of a user decorator list lookup and refresh the audience
 * adapter on both success and error, so the list is redrawn either way.
 */
package com.fensara.live.biz.live.party.popup

import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.utils.LogUtil
import java.util.ArrayList

class AnchorAuditorAddItemsCallback :
    UserDecoratorManager.GetDecoratorListCallBack {

    /**
     * This must be assigned before the lookup returns, because a lateinit field that is read
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PartyAnchorAuditorListPopupDialog.AnchorAuditorAdapter

    override fun onSuccess(iconItemList: ArrayList<DecoratorItem>?) {
        LogUtil.getInstance().log(
            "AnchorAuditorListPopupDialog",
            "getUserDecoratorByList onSuccess"
        )
        adapter.notifyDataSetChanged()
    }

    override fun onError() {
        LogUtil.getInstance().log(
            "AnchorAuditorListPopupDialog",
            "getUserDecoratorByList onError"
        )
        // The error path refreshes the adapter just as success does, so the rows never wait on
        // decorations.
        adapter.notifyDataSetChanged()
    }
}
