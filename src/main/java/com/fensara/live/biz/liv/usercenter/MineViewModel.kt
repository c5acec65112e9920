/*
 * Holds user-center screen state as LiveData. FetchDecoratorsCallback fills selectedDecorator and
 * decoratorList, and VerificationCodeCallback fills anchorInfo. invitationCode is a plain field
 * that cannot be observed.
 */
package com.fensara.live.biz.liv.usercenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.registration.dialog.AnchorInfoBean

class MineViewModel : ViewModel() {

    /**
     * 用户信息
     */
    val userInfo = MutableLiveData<UserInfo?>()
    // 选中的装饰品
    val selectedDecorator = MutableLiveData<DecoratorItem?>()
    // 装饰品列表
    val decoratorList = MutableLiveData<MutableList<DecoratorItem>?>()

    // 主播信息
    val anchorInfo = MutableLiveData<AnchorInfoBean?>()

    // 邀请码
    var invitationCode: String = ""
}
