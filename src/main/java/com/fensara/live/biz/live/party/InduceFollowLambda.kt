/*
 * When a timer fires, shows the induce-follow dialog for the broadcaster. It skips this if the
 * activity is gone, finishing or destroyed, or if the broadcaster is blocked or already a friend.
 * The dialog's result stream is observed on the main thread and handled by
 * InduceFollowResultLambda.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.SubscribePopDismissListener
import com.fensara.live.biz.live.SubscribePopShowListener
import com.fensara.live.biz.live.popup.follow.InduceFollowDialog
import io.reactivex.android.schedulers.AndroidSchedulers

class InduceFollowLambda(private val fragment: PartyRoomFragment, private val broadcasterInfo: UserInfo, private val activityRankLabel: Array<DecoratorItem?>): (Long) -> Unit {
    override fun invoke(tick: Long) {
        // The null check comes first because requireActivity throws when no activity is attached.
        if (fragment.activity == null) {
            return
        }
        if (fragment.requireActivity().isFinishing || fragment.requireActivity().isDestroyed) {
            return
        }
        if (ContactModel.getInstance().getCachedUser(broadcasterInfo.userId!!)?.isBlock == true) {
            return
        }
        if (broadcasterInfo.isFriend == true) {
            return
        }
        val rankLabel = activityRankLabel[0]
        val dialog = InduceFollowDialog(fragment.requireActivity(), broadcasterInfo, rankLabel)
        dialog.setOnShowListener(SubscribePopShowListener.INSTANCE)
        dialog.setOnDismissListener(SubscribePopDismissListener.INSTANCE)
        // The subscription joins compositeDisposable, so it is disposed along with the fragment's
        // other subscriptions.
        fragment.compositeDisposable.add(
            dialog.followRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe(InduceFollowResultLambda(fragment, dialog))
        )
        dialog.show()
    }
}
