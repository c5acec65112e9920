/*
 * Starts a broadcast from the anchor preview screen while a loading task runs. Live normalize data
 * is fetched directly when the Mid-East feature is on or the guide is already complete; otherwise
 * the broadcaster guide status is requested first, and a TRAIL_WAIT status shows a confirm dialog
 * and stops there. Otherwise the data goes into the live stream view model and StartCreateAction
 * runs with the cover URL and title.
 */
package com.live.preview

import androidx.lifecycle.lifecycleScope
import com.live.bean.GuideStatus
import com.live.popup.anchor_guide.BroadcasterGuideStatus
import com.live.popup.choose_room_cover.AnchorChooseRoomCoverPopupDialog
import com.live.web.AnchorLiveApiService
import com.live.web.LiveApi
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.popup.common.ConfirmDialog
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import kotlinx.coroutines.async
import okhttp3.RequestBody.Companion.toRequestBody

internal class StartLiveAction(
    private val fragment:   AnchorPreviewFragment,
    private val cover:      AnchorChooseRoomCoverPopupDialog.CoverBean,
    private val text:       String,
) {

    suspend fun start() {
        LoadingTask.runTask { loadAndStart() }
    }

    private suspend fun loadAndStart() {
        val liveNormalize = if (AreaLockedManager.isMidEastFeature() || fragment.completeGuide.value) {
            fragment.previewViewModel.fetchLiveNormalize(false)
        } else {
            // The guide-status request runs in the fragment's lifecycle scope and is awaited here,
            // so the loading task lasts until it answers.
            val response = fragment.lifecycleScope.async { fetchGuideStatus() }.await()
            // A null data field or any status other than TRAIL_WAIT takes the else branch and the
            // start proceeds.
            when (response.data?.currentStatus) {
                GuideStatus.TRAIL_WAIT.value -> {
                    // The return leaves loadAndStart, so no normalize data is stored and
                    // StartCreateAction never runs.
                    ConfirmDialog(
                        fragment.requireContext(),
                        StringsHelper.getString("tip"),
                        StringsHelper.getString("trail_wait_tip"),
                        false,
                        AnchorPreviewFragmentIgnoreConfirm,
                    ).show(); return
                }
                else -> {
                    // Keyed per user, for example completeGuide_42 for user id 42.
                    SharedPreferenceUtil.putBoolean("completeGuide_${AccountModel.instance.getUserId()}", true)
                    fragment.previewViewModel.fetchLiveNormalize(false)
                }
            }
        }
        // A null result leaves the earlier liveNormalize in place, and the start still goes ahead.
        liveNormalize?.let {
            fragment.liveStreamViewModel.liveNormalize = it
        }
        fragment.requireActivity().runOnUiThread(AnchorPreviewFragmentStartCreate(
            fragment        = fragment,
            cover           = cover.url,
            title           = text
        ))
    }
    private suspend fun fetchGuideStatus(): BaseResponse<BroadcasterGuideStatus> {
        val params      = HashMap<String, Any>()
        // The empty map serializes to {} and is sent with no media type.
        val map         = GsonHolder.gson.toJson(params).toRequestBody(null)
        // Retrofit service for the live API host
        val apiService  = RetrofitManager.create(AnchorLiveApiService.HOST, LiveApi::class.java)
        return apiService.postGuideStatus(AccountModel.instance.getSessionToken(), map)
    }
}
