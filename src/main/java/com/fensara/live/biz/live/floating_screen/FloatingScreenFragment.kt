/*
 * Shows floating notices over a live room: lucky-gift, draw-prize, party-game and big-gift banners
 * go in one container, and caller/callee call notices go in another. Four socket streams from
 * LiveRoomSocketEventCenter push messages straight into the notice container. Three view-model
 * state flows carry the channel id, a pause flag and the current call notice. Public setters write
 * those flows, and the collectors started in initData apply only results whose code is Successful.
 * Taps on party-game and big-gift items go to floatItemClickListener with the item's channel id.
 */
package com.fensara.live.biz.live.floating_screen

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mingu.live.R
import com.fensara.live.biz.live.LiveOnFloatMessage
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.PartyRoomGameLuckyTipMsg
import com.fensara.live.biz.live.luckygift.BigGiftNoticeItemView
import com.fensara.live.biz.live.luckygift.DrawPrizeNoticeItemView
import com.fensara.live.biz.live.luckygift.NoticeItemView
import com.fensara.live.biz.live.luckygift.PartyGameNoticeItemView
import com.fensara.live.biz.live.widget.MarqueeWithoutGhost
import com.fensara.live.databinding.FragmentFloatingScreenBinding
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.framework.fragment.BindingBaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FloatingScreenFragment : BindingBaseFragment<FragmentFloatingScreenBinding>() {

    private var layoutId = R.layout.fragment_floating_screen
    private var floatMsgDisposable: Disposable? = null
    private var floatV2Disposable: Disposable? = null
    private var drawPrizeDisposable: Disposable? = null
    private var partyGameTipObserver: LambdaObserver<PartyRoomGameLuckyTipMsg>? = null
    /**
     * Set by the host to receive taps on party-game and big-gift items; taps are dropped while it
     * is null.
     */
    var floatItemClickListener: OnFloatItemClick? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this), so getViewModel and the collectors
     * in initData share one instance and its flows.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: FloatingScreenViewModel by lazy {
        ViewModelProvider(this)[FloatingScreenViewModel::class.java]
    }

    override fun getLayoutId(): Int = layoutId

    fun getViewModel() = viewModel

    // Clears the call notice and un-pauses the notice container.
    fun resetNotices() {
        viewModel.callNoticeState.value = Result(null, ResultCode.Successful)
        viewModel.visibilityState.value = Result(false, ResultCode.Successful)
    }

    /**
     * A null id is passed through too; the noticeState collector hands it to setChannelId
     * unchanged.
     */
    fun postChannelId(id: String?) {
        viewModel.noticeState.value = Result(id, ResultCode.Successful)
    }

    @SuppressLint
    override fun initData() {
        // collectLatest cancels handling of an older value when a newer one arrives; the three
        // collectors run independently on lifecycleScope.
        lifecycleScope.launch {
            viewModel.noticeState.collectLatest {
                if (it.code == ResultCode.Successful) {
                    binding.luckyGiftNoticeContainer.channelId = it.data
                }
            }
        }
        lifecycleScope.launch {
            viewModel.visibilityState.collectLatest {
                if (it.code == ResultCode.Successful) {
                    // Only an explicit true pauses the container; false or null data un-pauses it,
                    // which resetNotices relies on.
                    binding.luckyGiftNoticeContainer.setPause(it.data == true)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.callNoticeState.collectLatest {
                if (it.code == ResultCode.Successful) {
                    // A null payload clears the call container and anything else shows caller and
                    // callee, so resetNotices ends any visible call notice.
                    if (it.data == null) {
                        binding.callNoticeContainer.hide()
                    } else {
                        binding.callNoticeContainer.showNotice(it.data?.caller, it.data?.callee)
                    }
                }
            }
        }

        // AutoDispose ties each subscription to the activity lifecycle, and each is also disposed
        // in onDestroyView, whichever comes first.
        floatMsgDisposable = LiveRoomSocketEventCenter.floatMsgRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe { pkg ->
                pkg.message?.let { list ->
                    if (!list.isEmpty()) {
                        (pkg.message as List<LiveOnFloatMessage>).forEach { msg ->
                            msg.linkUserData = pkg.linkUserData
                            // Each message in a package gets the package's linkUserData before
                            // display; a null or empty list shows nothing.
                            binding.luckyGiftNoticeContainer.addToWaitingQueue(msg)
                        }
                    }
                }
            }

        floatV2Disposable = LiveRoomSocketEventCenter.floatV2Subject
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe { pkg ->
                pkg?.let {
                    binding.luckyGiftNoticeContainer.addToWaitingQueue(it)
                }
            }

        drawPrizeDisposable = LiveRoomSocketEventCenter.drawPrizeRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe { msg ->
                binding.luckyGiftNoticeContainer.addToWaitingQueue(msg)
            }

        // Unlike the other three streams, this one has no AutoDispose, so onDestroyView is its
        // only disposal.
        partyGameTipObserver = LiveRoomSocketEventCenter.gameLuckyTipComeInRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { msg ->
                binding.luckyGiftNoticeContainer.addToWaitingQueue(msg)
            } as LambdaObserver<PartyRoomGameLuckyTipMsg>?
    }

    override fun initView() {
        // Registers one item view per notice kind with the container, in the order normal,
        // draw-prize, party-game, big-gift.
        binding.luckyGiftNoticeContainer.run {
            addNoticeView(NoticeItemView(context).apply {
                // Tapping the item stops its marquee; the factory set here gives noticeMarquee
                // MarqueeWithoutGhost instances.
                setOnClickListener { binding.giftTipScroll.stop() }
                binding.giftTipScroll.mMarqueeFactory = { MarqueeWithoutGhost(binding.giftTipScroll) }
            })
            addNoticeView(DrawPrizeNoticeItemView(context).apply {
                setOnClickListener {
                    binding.giftTipScroll.stop()
                }
                binding.giftTipScroll.mMarqueeFactory = {
                    MarqueeWithoutGhost(
                        binding.giftTipScroll
                    )
                }
            })
            addNoticeView(PartyGameNoticeItemView(context).apply {
                clickListener = {
                    // A null or empty channel id is ignored, so the listener only ever gets a
                    // non-empty id tagged "game_float".
                    channelId?.let {
                        if (!TextUtils.isEmpty(it)) {
                            floatItemClickListener?.onItemClick(it, "game_float")
                        }
                    }
                }
            })
            addNoticeView(BigGiftNoticeItemView(context).apply {
                clickListener = {
                    channelId?.let {
                        if (!TextUtils.isEmpty(it)) {
                            // Same rule as the party-game item, but with the tag "big_float".
                            floatItemClickListener?.onItemClick(it, "big_float")
                        }
                    }
                }
            })
        }
    }

    /**
     * Disposes all four socket subscriptions when the view goes away, so their callbacks stop
     * reaching binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        floatMsgDisposable?.dispose()
        floatV2Disposable?.dispose()
        drawPrizeDisposable?.dispose()
        partyGameTipObserver?.dispose()
    }

    /**
     * id is the non-empty channel id of the tapped item, and type is "game_float" or "big_float".
     */
    interface OnFloatItemClick {
        fun onItemClick(id: String, type: String)
    }
}
