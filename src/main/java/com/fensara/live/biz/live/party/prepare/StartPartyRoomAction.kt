/*
 * Validates the party-room form held by the prepare fragment and then creates the room through the
 * live API while a loading indicator is shown. invoke reads the title, content, cover, background,
 * room type and seat count straight from the fragment, rejects a blank title or empty room type,
 * and only then launches a coroutine on the main dispatcher. Inside the loading task it builds a
 * CreateLiveRoomReq, serializes it with Gson and posts it. On success it saves the last-used
 * inputs and hands the response to emitPreparedRoom. On failure it maps some response codes
 * to a warning dialog or a toast. The fragment's roomStatus and pendingNote are the state it
 * shares with the screen.
 */
package com.fensara.live.biz.live.party.prepare

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.lifecycle.lifecycleScope
import com.live.preview.InappropriateWarningDialog
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.CreateLiveRoomReq
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.CoverInfo
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Keeps no state of its own: every read and write goes through the wrapped fragment, and being a
 * () -> Unit lets a caller invoke it like a function.
 */
class StartPartyRoomAction(private val fragment: PartyRoomPrepareFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // roomStatus is set to 1 before validation, and each early return below sets it to 3,
            // so a rejected attempt never leaves it at 1.
            roomStatus = 1
            // These values are read once, before the coroutine starts, so edits made while the
            // request runs do not change what is sent.
            val coverUrl = selectedCover?.url
            val title = tvTitleValue.text.toString()
            val content = tvContentValue.text.toString()
            // Only the first background is used; a missing config or an empty list gives null, and
            // bgCode then stays unset.
            val background = createConfig?.backgroundList?.firstOrNull()

            // Trimming rejects a whitespace-only title such as "   " as well as an empty one.
            if (title.trim().isEmpty()) {
                roomStatus = 3
                ToastUtils.showText(StringsHelper.getString("party_prepare_start_check_no_title"))
                return
            }

            if (partyType.isEmpty()) {
                roomStatus = 3
                ToastUtils.showText(StringsHelper.getString("party_prepare_start_check_no_type"))
                return
            }

            // The room type is stored before the request runs, so it is kept even if room creation
            // fails.
            SharedPreferenceUtil.putString("party_type", partyType)
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingTask.runTask(onError = onStartPartyRoomError()) {
                    val req = CreateLiveRoomReq()
                    // Optional fields are assigned only when non-null; otherwise the request keeps
                    // its own defaults.
                    AccountModel.instance.getCountry()?.let { req.country = it }
                    AccountModel.accountInfo?.userInfo?.userType?.let { req.userType = it.toString() }
                    coverUrl?.let { req.cover = it }
                    req.title = title
                    req.roomType = partyType
                    req.mode = "party"
                    req.bulletin = content
                    background?.code?.let { req.bgCode = it }
                    req.partySeatCount = seatCount
                    val body = GsonHolder.gson.toJson(req)
                    val api = RetrofitManager.instance.getApi(LiveApiService.HOST, LiveApi::class.java)
                    // toRequestBody(null) sends the JSON text with no media type attached.
                    val cResp = api.createLiveRoom(AccountModel.instance.getToken(), body.toRequestBody(null))
                    // A success code with null data still takes the failure branch.
                    if (cResp.isSuccess() && cResp.data != null) {
                        // The cover is logged as JSON, or as "" when none is selected. The same
                        // JSON is stored just below under key_last_party_cover.
                        LiveLogHelper.instance.log(LiveLogType.SaveCoverInfo, CoverInfo(selectedCover?.run { GsonHolder.gson.toJson(this) } ?: ""))
                        // 保存上一次的封面、标题、公告和座位数
                        LivePartyRoomPreviewManager.preferences?.edit()?.putString(
                            "key_last_party_cover",
                            selectedCover?.run {
                                GsonHolder.gson.toJson(this)
                            }?: ""
                        )?.apply()
                        LivePartyRoomPreviewManager.saveLastTitle(title)
                        LivePartyRoomPreviewManager.saveLastContent(content)
                        // If preferences is null, the ?. chain skips this save and the cover save
                        // above without any error.
                        LivePartyRoomPreviewManager.preferences?.edit()?.putInt("key_last_party_seat_size", seatCount)?.apply()
                        roomStatus = 2
                        // The success handler runs in a separate coroutine, so the loading task's
                        // block returns without waiting for it.
                        lifecycleScope.launch(block = emitPreparedRoom(cResp, coverUrl, background))
                    } else {
                        roomStatus = 3
                        when (cResp.code) {
                            // Only these listed codes store the server message in pendingNote; any
                            // other code just leaves roomStatus at 3 and shows nothing.
                            20011076, 20011080, 1100022, 20011103, 20011102 -> {
                                pendingNote = cResp.msg
                                roomStatus = 3
                                when(cResp.code){
                                    20011103->{
                                        // Shows the rejected cover URL in a rounded frame.
                                        // Confirming opens the profile editor to change the photos.
                                        InappropriateWarningDialog().apply {
                                            params = InappropriateWarningDialog.Params(
                                                StringsHelper.getString("live_inappropriate_cover_title"),
                                                cResp.msg,
                                                StringsHelper.getString("change_now"),
                                                coverUrl,
                                                RoundedCornerShape(8),
                                            )
                                            onConfirm = {
                                                openProfileEditAction().invoke()
                                                dismiss()
                                            }
                                        }.show(childFragmentManager, "inappropriate_warning_cover")
                                    }
                                    20011102->{
                                        // Same dialog, but it shows the account's avatar thumbnail
                                        // in a circle instead of the cover.
                                        InappropriateWarningDialog().apply {
                                            params = InappropriateWarningDialog.Params(
                                                StringsHelper.getString("live_inappropriate_avatar_title"),
                                                cResp.msg,
                                                StringsHelper.getString("change_now"),
                                                AccountModel.instance.getAvatarThumbUrl(),
                                                CircleShape,
                                            )
                                            onConfirm = {
                                                openProfileEditSecondaryAction().invoke()
                                                dismiss()
                                            }
                                        }.show(childFragmentManager, "inappropriate_warning_avatar")
                                    }
                                    else -> {
                                        // The remaining listed codes show a toast only when the
                                        // server message is non-null.
                                        pendingNote?.let {
                                            ToastUtils.showText(it)
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
