/*
 * Runs one of several jobs when an RxJava observable is subscribed. Mode 0 reads call records from
 * the CallRecordDataManager singleton and emits the list. Mode 1 deletes a stored record by its
 * call time. Mode 2, and any other value, pass a seat user, a view holder and the emitter to that
 * holder type's avatar loader. The first constructor pairs a seat user with a holder, and the
 * second targets the data manager. Mode and payload must match, because subscribe casts them
 * without checks.
 */
package com.fensara.live.biz.im.callrecord

import android.content.Context
import android.webkit.ValueCallback
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.CallRecordInfo
import com.fensara.live.biz.live.PartySeatUserInfo
import com.fensara.live.biz.live.party.adapter.PartyWallAdapter
import com.fensara.live.biz.live.walls.PartyLiveRoomWallItemViewHolder
import com.fensara.live.biz.live.walls.RoomItemHolder
import com.fensara.live.utils.LogUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

// The work done on subscribe is chosen by mode
class CallRecordTask : ObservableOnSubscribe<Any?> {
    val mode: Int
    val target: Any
    /**
     * Holds a view holder, a ValueCallback or a CallRecordInfo, depending on mode.
     */
    val payload: Any
    val context: Context

    constructor(
        userInfo: PartySeatUserInfo,
        holder: RoomItemHolder,
        context: Context,
        mode: Int
    ) {
        this.mode = mode
        target = userInfo
        this.payload = holder
        this.context = context
    }

    constructor(
        context: Context, callback: Any, mode: Int
    ) {
        this.mode = mode
        // Modes 0 and 1 use this constructor, and mode 1 ignores target.
        target = CallRecordDataManager.Holder.instance
        this.context = context
        payload = callback
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when (mode) {
            0 -> {
                val dataManager = target as CallRecordDataManager
                // The callback is used only on failure, when it receives an empty list; results go
                // through the emitter instead.
                val getCallRecordsCallback: ValueCallback<Any?> = payload as ValueCallback<Any?>
                try {
                    val list = dataManager.getCallRecords(context)
                    // A null list emits nothing, and this branch never calls onComplete.
                    if (list != null) {
                        emitter.onNext(list)
                    }
                } catch (e: Exception) {
                    LogUtil.getInstance().error("log2", "获取通话记录出错：${e.localizedMessage}")
                    getCallRecordsCallback.onReceiveValue(ArrayList<CallRecordInfo>())
                }
            }

            1 -> {
                val callRecordInfo = payload as CallRecordInfo
                // Opens the database for the signed-in user on first use; the !! operators throw
                // if no account, user info or user id is set.
                if (CallRecordSQL.database == null) {
                    val userId = AccountModel.accountInfo!!.userInfo!!.userId!!
                    CallRecordSQL.initDatabase(context, userId)
                }
                val dao = CallRecordSQL.database!!.callRecordDao()
                // callTime must be non-null, and this branch emits nothing afterwards.
                dao.deleteByCallTime(callRecordInfo.callTime!!)
            }

            2 -> {
                PartyWallAdapter.VH.loadAvatar(
                    target as PartySeatUserInfo,
                    payload as PartyWallAdapter.VH,
                    context,
                    emitter
                )
            }

            else -> {
                PartyLiveRoomWallItemViewHolder.loadAvatar(target as PartySeatUserInfo, payload as PartyLiveRoomWallItemViewHolder, context, emitter)
            }
        }
    }
}
