/*
 * A frame layout that inflates the guardian-entrance layout at construction. It fills the two
 * labels with localized strings, hides both the empty-style and number-one-style containers, loads
 * the crown, badge and wing images, and sends clicks to a GuardiansClickListener built with this
 * view and index 0. Callers load the top guardian's avatar through setAvatar or loadAvatar, which
 * turn the URL into a thumbnail and fall back to a default head image on error. On detach the view
 * clears its disposables and drops its context, so later avatar loads do nothing.
 */
package com.fensara.live.biz.detail.guardian.mvp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.request.RequestOptions
import com.mingu.live.R
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.detail.Guardians
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.databinding.ViewGuardiansEntranceBinding
import com.fensara.live.strings.StringsHelper

import io.reactivex.disposables.CompositeDisposable

open class GuardianEntranceView(private var context: Context?, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private lateinit var binding: ViewGuardiansEntranceBinding

    /** The host whose guardians this entrance shows, and their contributions; the guardians page gets both. */
    var userId: String? = null
    var guardians: Guardians? = null

    init {
        // Inflated with attachToRoot false and then attached by addView below, so the binding root
        // becomes this frame's child exactly once.
        binding = DataBindingUtil.inflate<ViewGuardiansEntranceBinding>(
            LayoutInflater.from(context),
            R.layout.view_guardians_entrance, this, false
        )
        binding.weekGuardianKnight.text = StringsHelper.get("week_guardian_knight")
        binding.weekGuardianKnightEmpty.text = StringsHelper.get("week_guardian_knight_empty")
        addView(binding.root)
        binding.emptyStyleContainer.visibility = View.GONE
        binding.no1StyleContainer.visibility = View.GONE
        DrawableMachine.showImage(binding.imgCrown, "_guardian_crown_small.png")
        DrawableMachine.showImage(binding.ivGuardianNo1Small, "_guardian_no1_small.png")
        DrawableMachine.showImage(binding.emptyWing, "_guardian_wing_gray.png")
        DrawableMachine.showImage(binding.imgWing, "_guardian_wing_small.png")
        setOnClickListener(GuardiansClickListener(this, 0))
    }

    fun setAvatar(url: String?) = loadAvatar(url)

    fun loadAvatar(url: String?) {
        try {
            context?.let {
                GlideApp.withContext(it)
                    .load(OssGlideUrl.thumbnail(url))
                    .error(DrawableMachine.loadBitmapDrawable("_match_headimg_male_default.png"))
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.guardianNo1Avatar)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * clear() disposes everything added so far but leaves the container usable, unlike dispose().
     */
    val disposables = CompositeDisposable()


    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        context = null
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
