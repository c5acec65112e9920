/*
 * Builds and shows the recommended-broadcaster popup. It binds the avatar, age and sex styling,
 * plays an SVGA effect, and wires the badge to close the dialog and the follow button to open the
 * live room. The constructor subscribes to both VM relays before pushing the broadcaster and the
 * enabled flag, because a PublishRelay drops values sent before anyone subscribes. Every
 * subscription, and the VM itself, is held in one CompositeDisposable that dismiss disposes.
 */
package com.fensara.live.biz.live.recommendbroadcaster

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.mingu.live.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.RecommendBroadcaster
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.databinding.DialogLiveRecommendBroadcasterBinding
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.dpToPixels
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class RecommendBroadcasterDialog(activity: Activity, broadcaster: RecommendBroadcaster):
    Dialog(activity, R.style.RBDS) {

    /**
     * Runs while the properties initialize, so the content view exists before init. The listener
     * gets this dialog but only reads viewModel when clicked, after construction.
     */
    val binding = DataBindingUtil.inflate<DialogLiveRecommendBroadcasterBinding>(LayoutInflater.from(activity), R.layout.dialog_live_recommend_broadcaster, null, false).also {
        setContentView(it.root)
        setCanceledOnTouchOutside(true)

        // Kind 1 only dismisses the dialog.
        it.ivBadge.setOnClickListener(DialogClickListener(this, 1))
    }

    val viewModel = VM()

    val disposables = CompositeDisposable()

    init {
        disposables.add(viewModel.broadcasterRelay
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer({ broadcaster ->
                    broadcaster as RecommendBroadcaster
                    binding.recommendBroadcaster = broadcaster
                    // A leading space separates the sex icon from the age, so age 23 shows as "
                    // 23".
                    binding.tvDescription.text = StringBuilder().apply {
                        append(' ')
                        append(broadcaster.broadcasterAge)
                    }.toString()
                    binding.tvDescription.setCompoundDrawables(ContextCompat.getDrawable(binding.tvDescription.context,when(broadcaster.sex){
                        1-> R.drawable.ic_live_male
                        else-> R.drawable.ic_live_female
                    })?.also {
                        // setCompoundDrawables draws nothing without bounds, so the icon gets an
                        // explicit 10dp square here.
                        it.setBounds(0, dpToPixels(0).toInt() , dpToPixels(10).toInt(), dpToPixels(10).toInt())
                    }, null, null, null)
                    // Sex 1 gets the male background; every other value gets the female one.
                    binding.tvDescription.setBackgroundResource(when(broadcaster.sex){
                        1 -> R.drawable.shape_live_fans_age_bg
                        else -> R.drawable.shape_live_fans_age_female_bg
                    })

                    GlideApp.with(binding.ivAvatar)
                            .load(OssGlideUrl.toOssFileGlideUrl(broadcaster.avatar))
                            .circleCrop()
                            .into(binding.ivAvatar)
                }, 0)))

        // The follow click is attached only when enabledRelay emits, which happens once, at the
        // end of init.
        disposables.add(viewModel.enabledRelay
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer({ binding.tvFollow.setOnClickListener(DialogClickListener(this, 0)) }, 1)))

        // Set before decoding starts, so the count applies when onComplete starts the animation.
        binding.svgaEffect.loops = 0

        SvgaParserManager.getInstance().decodeFromAsset("iblink_live_reminder_live.svga", object : SVGAParser.ParseCompletion {
            // On a failed decode the effect view stays empty and only a log line is written.
            override fun onError() { LogUtil.getInstance().error("live_recommend_broadcaster", "load svga fail") }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.svgaEffect.setImageDrawable(SVGADrawable(videoItem))
                binding.svgaEffect.startAnimation()
            }
        })
        // The VM's dispose delegates to its own composite, so the VM is cleaned up when the dialog
        // is dismissed.
        disposables.add(viewModel)
        // Both values are pushed after the subscriptions above exist, so the bindings and the
        // follow listener receive them.
        viewModel.broadcasterRelay.accept(broadcaster)
        viewModel.enabledRelay.accept(true)
    }

    /**
     * Nothing is shown when the dialog has no window.
     */
    override fun show() {
        window?.let { window ->
            super.show()
            // The size is applied after super.show(), and assigning the attributes back makes the
            // window take the dimen-based width and height.
            val params = window.attributes?.also {
                it.width = context.resources.getDimension(R.dimen.live_recommend_broadcaster_dialog_width).toInt()
                it.height = context.resources.getDimension(R.dimen.live_recommend_broadcaster_dialog_height).toInt()
            }
            window.attributes = params
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Once disposed, the composite also disposes anything added to it later.
        disposables.dispose()
    }

    /**
     * Created directly, not through a ViewModelProvider, so its lifetime follows the dialog rather
     * than the activity.
     */
    class VM: ViewModel(), Disposable {
        private val disposables = CompositeDisposable()
        val broadcasterRelay = BehaviorRelay.create<RecommendBroadcaster>()
        val enabledRelay = PublishRelay.create<Boolean>()

        override fun dispose() {
            disposables.dispose()
        }

        override fun isDisposed(): Boolean = disposables.isDisposed
    }
}
