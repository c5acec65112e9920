/*
 * Shows a one-time reward dialog to existing users, outside review packages and only while the
 * "1.1.2" preference flag is true. It zips two RecommendBroadcasterSource observables, one for the
 * reward and one for a channel id, on the io scheduler. It then shows ExistingUserRewardDialog on
 * the main thread. The nested callbacks turn network responses into emissions or ResponseException
 * errors on an ObservableEmitter. Either the dialog's dismissal or an error completes the task.
 */
package com.fensara.live.tasks.dialogtask

import android.annotation.SuppressLint
import android.app.Activity
import com.fensara.live.biz.live.ExistingUserReward
import com.fensara.live.biz.live.PageData
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.recommendbroadcaster.RecommendBroadcasterSource
import com.fensara.live.biz.live.userreward.ExistingUserRewardDialog
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.isSuccess
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 老用户奖励弹窗任务
 */
class ExistingUserRewardDialogTask(private val context: Activity) : Task("ExistingUserRewardDialogTask") {
    @SuppressLint("CheckResult")
    override fun execute(callback: OnDialogTaskCallback) {
        LogUtil.getInstance().debug("log2", "执行弹窗任务：ExistingUserRewardDialogTask")
        if (StrategyManager.getInstance().strategy.isReviewPkg) {
            callback.onTaskFinished()
            return
        }
        //1.1.2版本首次启动时才展示
        val isFirstLaunch = SharedPreferenceUtil.getBoolean3("1.1.2", true)
        if (!isFirstLaunch) { //已经展示过
            LogUtil.getInstance().debug("log2", "existing user reward dialog has been shown")
            callback.onTaskFinished()
            return
        }
        LogUtil.getInstance().debug("log2", "check existing user reward")
        val rewardObservable = Observable.create(RecommendBroadcasterSource.existingUserRewardSource as ObservableOnSubscribe<ExistingUserReward>)
        //直播间频道ID
        val channelIdObservable = Observable.create(RecommendBroadcasterSource.channelIdSource as ObservableOnSubscribe<String>)
        //并行发送请求
        Observable.zip<ExistingUserReward, String, Pair<ExistingUserReward, String>>(
            rewardObservable,
            channelIdObservable
        ) { reward: ExistingUserReward, channelId: String ->
            Pair(reward, channelId)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ pair: Pair<ExistingUserReward, String> ->
            LogUtil.getInstance().debug("log2", "get existing user reward success")
            val dialog = ExistingUserRewardDialog(context, pair.first, pair.second)
            // Completion is tied to the user closing the dialog, not to it being shown.
            dialog.setOnDismissListener(DismissCallbackListener(callback))
            dialog.show()
            //标志已展示
            SharedPreferenceUtil.putBoolean3("1.1.2", false)
            LogUtil.getInstance().debug("log2", "version:1.1.2 first launch")
        }) { throwable: Throwable ->
            LogUtil.getInstance().debug("log2", "get existing user reward fail")
            LogUtil.getInstance().error("log2", throwable.localizedMessage)
            callback.onTaskFinished()
        }
    }

    /**
     * Emits the channel id of the first live room in a successful search page; every other outcome
     * becomes an error on the emitter.
     */
    class ChannelIdCallback(private val emitter: ObservableEmitter<String>) :
        Callback<BaseResponse<PageData<SearchLiveRoomItem>>>() {
        override fun onError(t: Throwable) {
            if (!emitter.isDisposed) {
                emitter.onError(t)
            }
        }

        override fun onSuccess(
            response: BaseResponse<PageData<SearchLiveRoomItem>>?
        ) {
            if (isSuccess(response)) {
                val searchLiveRoomItem = response?.data?.records?.firstOrNull()
                if (searchLiveRoomItem != null) {
                    //找到了
                    emitter.onNext(searchLiveRoomItem.channelId!!)
                    return
                }
            }
            //没有找到
            if (!emitter.isDisposed) {
                // This is also reached when the call succeeded but records was empty or null,
                // giving ResponseException(response).
                emitter.onError(ResponseException(response))
            }
        }

    }

    /**
     * Emits the reward body only when the response succeeds and carries data; a success without
     * data is an error.
     */
    class ExistingUserRewardCallback(private val emitter: ObservableEmitter<ExistingUserReward>) :
        Callback<BaseResponse<ExistingUserReward>>() {
        override fun onError(t: Throwable) {
            //数据失败
            if (!emitter.isDisposed) {
                emitter.onError(t)
            }
        }

        override fun onSuccess(
            response: BaseResponse<ExistingUserReward>?
        ) {
            if (isSuccess(response) && response?.data != null) {
                emitter.onNext(response.data!!)
            } else {
                if (!emitter.isDisposed) {
                    emitter.onError(ResponseException(response))
                }
            }
        }

    }

}
