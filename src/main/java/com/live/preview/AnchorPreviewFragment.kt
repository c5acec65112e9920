/*
 * The go-live preview over the anchor's camera: cover, title, the ask-gift copywriting editor, the
 * live rules agreement and the beauty panel. Start creates the room through the preview view
 * model; a created room publishes its channel and token to the room view model (the stream layer
 * joins the channel from there) and, after a 3-2-1 countdown, the room item that moves the
 * activity from preview to live. A refused creation shows the server's message.
 */
package com.live.preview

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.galderen.base.widget.setDebouncedClickListener
import com.live.AnchorLiveRoomViewModel
import com.live.bean.LiveRoomEssential
import com.live.popup.choose_room_cover.AnchorChooseRoomCoverPopupDialog
import com.live.stream.AnchorStreamViewModel
import com.live.web.AnchorLiveApiService
import com.mingu.live.R
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.databinding.FragmentAnchorPreviewFragmentBinding
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.framework.fragment.BindingBaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class AnchorPreviewFragment : BindingBaseFragment<FragmentAnchorPreviewFragmentBinding>() {

    val previewViewModel: AnchorPreviewViewModel by lazy {
        ViewModelProvider(this)[AnchorPreviewViewModel::class.java]
    }
    val liveRoomViewModel: AnchorLiveRoomViewModel by lazy {
        ViewModelProvider(requireActivity())[AnchorLiveRoomViewModel::class.java]
    }
    val liveStreamViewModel: AnchorStreamViewModel by lazy {
        ViewModelProvider(requireActivity())[AnchorStreamViewModel::class.java]
    }

    /**
     * Whether this user already went through the broadcaster guide; StartLiveAction skips the
     * guide-status request when it is set.
     */
    val completeGuide = MutableStateFlow(AnchorPreviewFragmentGuideCompleted())

    override fun getLayoutId(): Int = R.layout.fragment_anchor_preview_fragment

    override fun initView() {
        binding.disposables = CompositeDisposable()
        binding.copywritingStatus = InitStatus(binding)
        binding.roomTitleEdit.setText(SharedPreferenceUtil.getString("key_last_live_title", ""))
        // The last cover is kept as JSON by createRoom; a broken entry is dropped.
        SharedPreferenceUtil.getString("key_last_live_cover", "").takeIf { it.isNotEmpty() }?.let {
            try {
                setCover(GsonHolder.gson.fromJson(it, AnchorChooseRoomCoverPopupDialog.CoverBean::class.java), false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initListener() {
        binding.backButton.setDebouncedClickListener { requireActivity().finish() }
        val chooseCover = View.OnClickListener {
            AnchorChooseRoomCoverPopupDialog(requireContext()).apply {
                listener = AnchorPreviewFragmentDialogListener(this@AnchorPreviewFragment)
            }.show()
        }
        binding.coverImage.setOnClickListener(chooseCover)
        binding.coverShortcutLayout.setOnClickListener(chooseCover)
        binding.liveRewardsButton.setOnClickListener(AnchorPreviewClickListener(this, 0))
        binding.normalizeText.setOnClickListener(AnchorPreviewClickListener(this, 1))
        binding.liveProtocolButton.setOnClickListener { lifecycleScope.launch { onGuideClick() } }
        binding.checkIcon.setOnClickListener {
            previewViewModel.updateAgreeState(!previewViewModel.agreeNormalizeState.value)
        }
        binding.faceBeautyButton.setOnClickListener {
            binding.infoLayout.visibility = View.GONE
            binding.faceLayout.visibility = View.VISIBLE
        }
        binding.saveFaceBeautyButton.setOnClickListener {
            binding.faceLayout.visibility = View.GONE
            binding.infoLayout.visibility = View.VISIBLE
        }
        binding.startButton.setDebouncedClickListener { onStartClick() }
    }

    override fun initData() {
        lifecycleScope.launch {
            previewViewModel.agreeNormalizeState.collect { updateCheckIcon(it) }
        }
        previewViewModel.askCopywritingResult.observe(viewLifecycleOwner) {
            binding.copywritingStatus?.onLoaded(it.data)
        }
        AnchorLiveApiService.getAskCopywriting(FetchAskCopyWritingCallback(previewViewModel))
        previewViewModel.createRoomResult.observe(viewLifecycleOwner) { result ->
            val resp = result.data ?: return@observe
            when (result.code) {
                ResultCode.Successful -> {
                    liveRoomViewModel.liveRoomEssential.value = LiveRoomEssential(resp.channelId ?: "", resp.rtcToken ?: "")
                    playStartCountDownAnimation(null, 3)
                }
                ResultCode.Error -> ToastUtils.showToast(resp.errorStr ?: "")
                else -> Unit
            }
        }
    }

    /**
     * A cover needs the rules agreed first; the rules dialog records the agreement. Then the
     * broadcast starts with the chosen cover and the typed title.
     */
    private fun onStartClick() {
        val cover = previewViewModel.coverLiveData.value
        if (cover == null) {
            ToastUtils.showToast(StringsHelper.getString("party_prepare_start_check_no_cover"))
            return
        }
        if (!previewViewModel.agreeNormalizeState.value) {
            LiveRegulationsDialog().also { dialog ->
                dialog.confirmCallback = StartLiveAgreeAction(this, dialog)
                dialog.lifecycleScope.launch(block = AnchorPreviewFragmentStartLiveCollector(dialog, this@AnchorPreviewFragment))
            }.show(childFragmentManager, "LiveRegulationsDialog")
            return
        }
        lifecycleScope.launch {
            StartLiveAction(this@AnchorPreviewFragment, cover, binding.roomTitleEdit.text.toString()).start()
        }
    }

    /**
     * A cover flagged as a violation is not taken; when the user picked it, a warning offers the
     * profile editor to change the photos.
     */
    fun setCover(bean: AnchorChooseRoomCoverPopupDialog.CoverBean, fromUser: Boolean) {
        if (bean.violation) {
            if (fromUser) {
                InappropriateWarningDialog().also { dialog ->
                    dialog.params = InappropriateWarningDialog.Params(
                        StringsHelper.getString("live_inappropriate_cover_title"),
                        StringsHelper.getString("live_select_inappropriate_cover_toast"),
                        StringsHelper.getString("confirm"),
                        bean.url,
                        RoundedCornerShape(8.dp)
                    )
                    dialog.onConfirm = AnchorPreviewFragmentProfileEditAction(dialog)
                }.show(childFragmentManager, "InappropriateWarningDialog")
            }
            return
        }
        previewViewModel.coverLiveData.value = bean
        Glide.with(binding.coverImage).load(bean.url).into(binding.coverImage)
        binding.coverAddIcon.visibility = if (bean.url.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Shows [count] big in the middle of the preview with a zoom-out fade; the listener steps down
     * to 1 and then enters the room.
     */
    fun playStartCountDownAnimation(textView: TextView?, count: Int) {
        val text = textView ?: TextView(requireContext()).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 96f)
            gravity = Gravity.CENTER
            binding.rootLayout.addView(
                this,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
        val ref = Ref.ObjectRef<TextView>().apply { element = text }
        val animation = AnimationSet(true).apply {
            addAnimation(ScaleAnimation(1.5f, 0.5f, 1.5f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
            addAnimation(AlphaAnimation(1f, 0f))
            duration = 1000
            setAnimationListener(AnchorPreviewFragmentCountdownListener(ref, count, this@AnchorPreviewFragment))
        }
        text.startAnimation(animation)
    }

    override fun onDestroyView() {
        binding.disposables?.dispose()
        super.onDestroyView()
    }
}
