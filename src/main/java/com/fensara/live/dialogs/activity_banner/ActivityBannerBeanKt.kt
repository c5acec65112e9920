/*
 * Turns a banner Config into a navigation action chosen by its skipType string, with skipInfo as
 * the target. The target can be a live room found through two chained network calls, an in-app web
 * page, an external viewer, a chat, or a fixed native screen. The Boolean result reports whether
 * the type was recognised, not whether navigation succeeded.
 */
@file:JvmName("ActivityBannerBeanKt")

package com.fensara.live.dialogs.activity_banner

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.constraintlayout.core.parser.StaticHelpers

import com.live.profile_edit.ContactSourceType
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.liv.usercenter.feedback.FeedbackActivity
import com.fensara.live.biz.live.BroadcastLiveStatus
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.detail.v2.DetailV2Activity
import com.fensara.live.biz.live.rank.agency.AgencyRankActivity
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Returns false when either field is null or the type is not one of the listed strings.
 */
fun Config.skip(context: Context): Boolean {
    if (skipType == null || skipInfo == null) return false
    when (skipType) {
        "LiveRoom" -> {
            // The broadcast status is requested for this single id, and only the first entry of
            // the returned list is read.
            LiveApiService.getBroadcastStatus(listOf(skipInfo), object : Callback<BaseResponse<List<BroadcastLiveStatus>>>() {
                override fun onSuccess(response: BaseResponse<List<BroadcastLiveStatus>>?) {
                    val baseResponse = response as BaseResponse<*>?
                    if (baseResponse.isSuccess()) {
                        val broadcastLiveStatus = (baseResponse?.data as List<BroadcastLiveStatus>?)?.firstOrNull()
                        val channelId = broadcastLiveStatus?.channelId
                        // With no channel id, it falls back to the detail page for skipInfo, but
                        // only if that entry has a non-empty userId. A failed or empty response
                        // opens nothing.
                        if (channelId.isNullOrEmpty()) {
                            val userId = (baseResponse?.data as List<BroadcastLiveStatus>?)?.firstOrNull()?.userId

                            if (!userId.isNullOrEmpty()) {
                                DetailV2Activity.openDetail(skipInfo!!)
                            }

                        } else {
                            // With a channel id, a second request fetches the SearchLiveRoomItem
                            // that the room opener needs.
                            LiveApiService.getChannelStatus(channelId, "", object : Callback<Any>() {
                                override fun onSuccess(response: Any?) {
                                    val channelResponse = response as BaseResponse<*>?
                                    val detailItem = channelResponse?.data as SearchLiveRoomItem?
                                    if (channelResponse.isSuccess() && detailItem != null) {
                                        // Opening is launched on Dispatchers.Main, so
                                        // resolveRoomStatus and open run on the main thread
                                        // whichever thread delivered the callback.
                                        GlobalScope.launch(Dispatchers.Main) {
                                            val openRoom = OpenRoomFactory.resolveRoomStatus()
                                            openRoom.open(detailItem, "activity_banner", null)
                                        }
                                    }else{
                                        // Reached when the channel request fails or returns no
                                        // room item.
                                        StaticHelpers.showToast("request_failed", "getString(StringKey.request_failed)", ToastUtils)
                                    }
                                }
                            })
                        }
                    }
                }
            })
            // Returns at once while both requests finish later, so true here means only that the
            // lookup started.
            return true
        }

        "H5PageInner", "H5Page", "LandingPage" -> {
            // These three types share one in-app web screen, which receives skipInfo as its "url"
            // extra.
            val intent = Intent(context, HtmlWebViewActivity::class.java)
            intent.putExtra("url", skipInfo)
            context.startActivity(intent)
            return true
        }

        "H5PageOuter" -> {
            try {
                // The try block catches the case where nothing can handle the URI. The exception
                // is only printed, and true is still returned. FLAG_ACTIVITY_NEW_TASK allows
                // starting from a non-Activity context.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(skipInfo))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        "IMUser" -> {
            // Opens a chat with skipInfo as the peer and tags it with the ACTIVITY_BANNER source.
            ContactModel.getInstance().openChat(context, skipInfo, false, ContactSourceType.ACTIVITY_BANNER)
            return true
        }

        "NativePage" -> {
            // Only these two skipInfo values open a screen. Any other value opens nothing yet
            // still returns true.
            if (skipInfo == "AgencyRank") {
                AgencyRankActivity.start(context)
            } else if (skipInfo == "feedback") {
                context.startActivity(Intent(context, FeedbackActivity::class.java))
            }
            return true
        }

        else -> {
            // Unrecognised types pass the key and ToastUtils to StaticHelpers.showToast and report false.
            StaticHelpers.showToast("unknown_type", "getString(StringKey.unknown_type)", ToastUtils)
            return false
        }
    }
}
