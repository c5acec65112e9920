/*
 * Logs the result of a user-decorator list request under the fragment's log tag and refreshes the
 * auditorium widget on both error and success.
 */
package com.live.addition

import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.utils.LogUtil
import java.util.ArrayList

class DecoratorListCallback(val fragment: AnchorLiveAdditionFragment) :
    UserDecoratorManager.GetDecoratorListCallBack {
    override fun onError() {
        LogUtil.getInstance().i(fragment.logTag, "getUserDecoratorByList onError")
        fragment.binding.auditoriumWidget.renderUserDecorators()
    }

    /**
     * The returned list is never read, so success and error lead to the same refresh.
     */
    override fun onSuccess(
        list: ArrayList<DecoratorItem>?
    ) {
        LogUtil.getInstance().i(fragment.logTag, "getUserDecoratorByList onSuccess")
        fragment.binding.auditoriumWidget.renderUserDecorators()
    }
}
