/*
 * Bottom-anchored dialog that embeds a one-to-one chat with the user named by the "targetId"
 * argument, plus a gift-ask strip and a floating gift animation. onCreate reads the arguments,
 * onCreateView builds the view, wires PopupClickListener to the background, send button and
 * conversation area, and creates the presenter last, which then drives the view through showGift,
 * setContainerVisibility and showFloatGift. The gift to send travels from showGift to the SEND
 * click as a tag on the send button. Dismissal releases the presenter and the chat fragment before
 * onDismissCallback runs, and delayed gift tasks are held in disposables until the view is
 * destroyed.
 */
package com.fensara.live.biz.im.conversation.popup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.compose.material.ripple.TagDispatchRunnable
import androidx.constraintlayout.motion.widget.DispatchRunnable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.app.AppConfig
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.base.cusapi.CusAnimatorListener
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.entity.UserInfo
import android.webkit.ValueCallback
import com.fensara.live.biz.gift.GiftAskModel
import com.fensara.live.biz.gift.GiftModel
import com.fensara.live.biz.gift.GiftReceive
import com.fensara.live.biz.im.callrecord.ReceiveValueHandler
import com.fensara.live.biz.im.conversation.CusConversationFragment
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.databinding.DialogConversationBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsModel
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.logger.ClientEventLog
import com.fensara.live.utils.logger.LogType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.rong.imlib.model.Conversation
import java.util.concurrent.TimeUnit

class ConversationPopupDialog : DialogFragment(), Contract.View {
    lateinit var binding: DialogConversationBinding
    private var conversationFragment: Fragment? = null
    lateinit var targetId: String
    private var title: String? = null
    var presenter: Contract.Presenter? = null
    /**
     * Holds the delayed task scheduled after each float-gift animation, so a new gift or the
     * view's destruction can cancel it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Invoked at the very end of onDismiss, after the presenter and chat fragment are released.
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Receives the target user's info and posts the response, together with this dialog, to the
     * main thread rather than handling it on the callback's thread.
     */
    private class InitUnitPrice2 internal constructor(private val dialog: ConversationPopupDialog) : Callback<BaseResponse<UserInfo>>() {
        override fun onSuccess(data: BaseResponse<UserInfo>?) {
            AndroidSchedulers.mainThread().scheduleDirect(
                DispatchRunnable(data, dialog, 28)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // targetId is required: a missing argument throws here, before any view is built; title
        // may be absent.
        targetId = requireArguments().getString("targetId")!!
        title = requireArguments().getString("title")
    }

    override fun showGift(model: GiftAskModel) {
        // Special users get no send button, so no gift tag is set and a SEND click cannot fire;
        // others get the gift stored under R.id.gift, which PopupClickListener reads back.
        if (AppConfig.isSpecialUser()) {
            binding.giftAskBinding.sendButton.visibility = View.GONE
        } else {
            binding.giftAskBinding.sendButton.visibility = View.VISIBLE
            binding.giftAskBinding.sendButton.setTag(R.id.gift, model.gift)
        }
        GlideApp.withContext(requireContext()).asDrawable().load(model.giftResId)
            .apply(RequestOptions.circleCropTransform()).into(binding.giftAskBinding.giftImage)
        binding.giftAskBinding.giftContent.text = model.content
        binding.giftAskBinding.giftAskContainer.background = model.containerBgResId
    }

    override fun setContainerVisibility(visibility: Int) {
        binding.giftAskBinding.giftAskContainer.visibility = visibility
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent; the window set up in onCreateDialog decides the size.
        binding = DialogConversationBinding.inflate(LayoutInflater.from(requireContext()))
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.text = title
        } else {
            binding.titleText.text = ""
        }
        // Logs a conversation event, with "missed" in place of an empty target id.
        StatHelper.getInstance().log(
            LogType.ClientEvent, ClientEventLog(
                "conversation",
                if (TextUtils.isEmpty(targetId)) "missed" else targetId
            )
        )
        binding.rootFrame.setOnClickListener(PopupClickListener(this, ClickTypes.CLOSE))
        if (arrayListOf<String>().contains(targetId)) {
            binding.conversationContainer.visibility = View.GONE
        }

        // 获取用户信息
        ContactModel.getInstance().fetchUserInfo(requireContext(), targetId, false,
            ReceiveValueHandler(this, 1) as ValueCallback<UserInfo?>)
        // The target's info is requested only when there is an id to ask for; the result goes
        // through InitUnitPrice2.
        if (!TextUtils.isEmpty(targetId)) {
            LiveApiService.getUserInfo(
                targetId,
                InitUnitPrice2(this)
            )
        }
        val accountId = AccountModel.getUserId()
        if (!TextUtils.isEmpty(accountId)) {
            LiveApiService.getUserInfo(accountId!!, null)
        }
        // Reusing a fragment already in the container keeps a restored dialog from stacking a
        // second chat over the first.
        conversationFragment = childFragmentManager.findFragmentById(R.id.fragment_container)
        if (conversationFragment == null) {
            val ft = childFragmentManager.beginTransaction()
            conversationFragment = CusConversationFragment()
            (conversationFragment as CusConversationFragment).uri =
                Uri.parse(
                    "rong://" + App.instance?.packageName
                ).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                    .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title ?: "").build()
            ft.add(R.id.fragment_container, conversationFragment!!)
            ft.commit()
        }
        binding.giftAskBinding.sendButton.text = StringsModel.getInstance().lookup("send")
        binding.giftAskBinding.sendButton.setOnClickListener(PopupClickListener(this, ClickTypes.SEND))
        binding.conversationContainer.setOnClickListener(PopupClickListener(this, ClickTypes.MORE))
        // A null title becomes "" for the presenter, as it does for the conversation uri above.
        presenter = ConversationPopupPresenter(requireContext(), this, targetId, title ?: "")
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun showFloatGift(receive: GiftReceive) {
        // Any exception in lookup, loading or animation is swallowed, leaving the gift unshown
        // instead of ending the dialog.
        try {
            val imageView = binding.floatGiftContainer.imgFloatGift
            // An unknown gift code returns with nothing shown; otherwise the entry's first
            // component is a mipmap resource name, resolved to an id at run time.
            val giftDisplay = GiftModel.instance.giftDisplays[receive.giftCode] ?: return
            val uri = giftDisplay.component1()
            @SuppressLint("DiscouragedApi") val resId = App.instance!!.resources.getIdentifier(
                uri, "mipmap", App.instance!!.packageName
            )
            Glide.with(requireContext()).load(resId).into(imageView)
            imageView.visibility = View.VISIBLE
            // Drops any delayed task left from an earlier gift so it cannot fire during this one.
            disposables.clear()
            val animatorSet = AnimatorSet()
            animatorSet.interpolator = AccelerateInterpolator()
            animatorSet.addListener(object : CusAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // The task scheduled 2000 ms after the entrance ends is kept in disposables so
                    // it can still be cancelled.
                    disposables.add(
                        AndroidSchedulers.mainThread()
                            .scheduleDirect(
                                TagDispatchRunnable(imageView, 24),
                                2000L,
                                TimeUnit.MILLISECONDS
                            ))
                }
            })
            val scaleXAnim =
                ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0.0f, 1.0f).setDuration(200L)
            val scaleYAnim =
                ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0.0f, 1.0f).setDuration(200L)
            val alphaAnim = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.0f, 1.0f)
                .setDuration(200L)
            // Scale from zero and fade-in run together as one 200 ms entrance.
            animatorSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim)
            animatorSet.start()
        } catch (ignore: Exception) {
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog built by super is discarded; this one uses the ConversationPopup style.
        super.onCreateDialog(savedInstanceState)
        val dialog =
            Dialog(requireContext(), R.style.ConversationPopup)

        // 获取Window对象以设置宽高
        dialog.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            // Height is 492/792 of the screen height, truncated: a 1584 px screen gives 1584 * 492
            // / 792 = 984 px.
            layoutParams.height =
                (ScreenUtil.getScreenHeight(requireContext()) * 492f / 792f).toInt()
            window.attributes = layoutParams
        }

        // 设置Dialog的一些属性
        dialog.apply {
            // Back and taps outside the window both cancel the dialog, which then leads to
            // onDismiss.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Order matters: the presenter stops first, then the chat fragment is removed, and only
        // then is the caller notified.
        presenter?.onDestroy()
        conversationFragment?.let {
            if (it.isAdded) {
                val ft = childFragmentManager.beginTransaction()
                ft.remove(it)
                // Allows state loss because dismissal can come after the host has saved its state,
                // when a plain commit would throw.
                ft.commitAllowingStateLoss()
            }
        }
        if (dialog is Dialog) {
            // Clearing the dialog's listeners drops its references back to this fragment.
            dialog.setOnCancelListener(null)
            dialog.setOnDismissListener(null)
        }
        onDismissCallback?.invoke()
    }

    override fun onDestroyView() {
        // Cleared before super so no pending float-gift task, which holds the image view, runs
        // after the view is gone.
        disposables.clear()
        super.onDestroyView()
    }
}
