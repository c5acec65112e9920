/*
 * Opens a chat with the reseller this listener was built for, unless that reseller is the
 * signed-in user. Outside a live channel it starts ConversationActivity. Inside one it shows
 * ConversationPopupDialog over the host fragment's activity and then sets the fragment view
 * model's dismissLiveData to true.
 */
package com.fensara.live.biz.live.recharge

import android.os.Bundle
import android.view.View
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.im.conversation.ConversationActivity
import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.utils.showDialogFragmentSafely

class ResellerChatClickListener(val reseller: Resellers, val fragment: DiamondResellerFragment): View.OnClickListener {

	override fun onClick(v: View) {
		if (reseller.userInfo?.userId?.toString() == AccountModel.getUserId()) return

		// A null or empty current channel id counts as not being in a live room.
		if (LiveRoomManager.instance.currentChannelId.isNullOrEmpty()){
			ConversationActivity.startConversationActivity(fragment.requireActivity(),reseller.userInfo?.userId.toString(),reseller.userInfo?.nickname)
		}else {
			val dialogFragment = ConversationPopupDialog()
			val bundle = Bundle()
			// The keys "targetId" and "title" carry the user id string and the nickname into the
			// dialog's arguments.
			bundle.putString("targetId", reseller.userInfo?.userId.toString())
			bundle.putString("title", reseller.userInfo?.nickname)
			dialogFragment.arguments = bundle
			dialogFragment.showDialogFragmentSafely(fragment.requireActivity().supportFragmentManager)

			fragment.viewModel.dismissLiveData.value = true
		}
	}
}
