/*
 * Builds the header of the diamond seller home screen from a DiamondSellerHomeResp. bindHeader
 * picks a binder for the current level code, hides the progress layer, then lets the binder
 * restyle the shared child views. Each binder switches the root between two cloned ConstraintSets,
 * so the default and second-seller layouts share one view hierarchy. Most binders finish with
 * updateSellerProgress, which fills the progress bar and builds the upgrade hint as styled text.
 * Some of that text depends on whether setDiamondSellerVM ran first.
 */
package com.fensara.live.biz.ds.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt

import com.fensara.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.ds.DiamondSellerVM
import com.fensara.live.biz.live.DiamondSellerHomeResp
import com.fensara.live.biz.live.DiamondSellerLevel.Companion.CODE_SECOND_SELLER
import com.fensara.live.biz.live.DiamondSellerLevel.Companion.CODE_SECOND_SELLER_NEW
import com.fensara.live.biz.live.DiamondSellerLevel.Companion.CODE_SECOND_SELLER_SENIOR
import com.fensara.live.biz.live.DiamondSellerLevel.Companion.CODE_SELLER_BRONZE
import com.fensara.live.biz.live.DiamondSellerLevel.Companion.CODE_SELLER_GOLD
import com.fensara.live.biz.live.DiamondSellerLevel.Companion.CODE_SELLER_INACTIVE
import com.fensara.live.biz.live.DiamondSellerLevel.Companion.CODE_SELLER_NEW
import com.fensara.live.biz.live.DiamondSellerLevel.Companion.CODE_SELLER_SILVER
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.widget.ArtTextView
import com.fensara.live.strings.StringsHelper.getString
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatDiamonds
import com.fensara.live.widget.RoundRectDrawable

/**
 * Compound view that inflates its own layout and restyles the same child views for every seller
 * level, so a view a binder leaves untouched keeps whatever an earlier bind set on it.
 */
class DiamondSellerHeaderView
@JvmOverloads
constructor(
    context: Context,
    set: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, set, defStyleAttr) {

    // Constraints of the default header layout and of the second-seller header layout
    private val defaultConstraints = ConstraintSet()
    private val secondConstraints = ConstraintSet()

    // Each lookup runs on first access, which happens in init after the layout is inflated into
    // this view; reading one before that would return null.
    private val root by lazy { findViewById<ConstraintLayout>(com.mingu.live.R.id.root) }
    private val ivSellerLevelSmall by lazy { findViewById<ImageView>(com.mingu.live.R.id.iv_seller_level_small) }
    private val ivSellerLevel by lazy { findViewById<ImageView>(com.mingu.live.R.id.iv_seller_level) }
    private val ivReseller by lazy { findViewById<ImageView>(com.mingu.live.R.id.iv_reseller_type) }
    private val bgSellerHeader by lazy { findViewById<ImageView>(com.mingu.live.R.id.bg_seller_info) }
    private val tvSellerName by lazy { findViewById<ArtTextView>(com.mingu.live.R.id.tv_seller_name) }
    private val tvSellerLabel by lazy { findViewById<TextView>(com.mingu.live.R.id.tv_seller_label) }

    private val layerProgress by lazy { findViewById<View>(com.mingu.live.R.id.layer_seller_progress) }
    private val tvSellerValue by lazy { findViewById<TextView>(com.mingu.live.R.id.tv_seller_value) }
    private val tvSellerUpgradeValue by lazy { findViewById<TextView>(com.mingu.live.R.id.tv_seller_upgrade_value) }
    private val pbSeller by lazy { findViewById<ProgressBar>(com.mingu.live.R.id.pb_seller) }
    private val tvUpgradeHint by lazy { findViewById<TextView>(com.mingu.live.R.id.tv_upgrade_hint) }

    private val tvRechargeAmountHint by lazy { findViewById<TextView>(com.mingu.live.R.id.tv_recharge_amount_hint) }

    // Stays null until setDiamondSellerVM is called; updateSellerProgress only checks it for null
    // to decide whether the hint gets a level name.
    private var viewModel: DiamondSellerVM? = null

    // Text colors of the upgrade value as inflated, restored when a gap to the next level is shown.
    private val upgradeValueTextColors: ColorStateList
    // Text colors of the current value as inflated, restored before each bind (only gold sets its own).
    private val sellerValueTextColors: ColorStateList

    init {
        // The layout must be inflated before the constraint clones and view lookups below, since
        // both read the inflated children.
        View.inflate(context, com.mingu.live.R.layout.view_diamond_seller_home_header, this)
        upgradeValueTextColors = tvSellerUpgradeValue.textColors
        sellerValueTextColors = tvSellerValue.textColors
        // Snapshots the inflated layout's constraints so binders can restore it after the
        // second-seller constraints were applied.
        defaultConstraints.clone(root)
        // Reads constraints from a second layout resource without inflating it; applyTo later
        // moves the existing children to match it.
        secondConstraints.clone(context, com.mingu.live.R.layout.view_diamond_seller_home_header_second)
        // Read once at construction, so the reseller icon and recharge hint below do not follow
        // later changes to the user info; a null user info counts as not official.
        val isOfficialReseller = LiveUserExtraInfoModel.userExtraInfo?.isOfficialReseller == true
        ivReseller.setImageResource(
            if (isOfficialReseller) {
                R.drawable.minglive_ic_official_reseller
            } else {
                R.drawable.minglive_ic_reseller
            }
        )
        tvRechargeAmountHint.text = if (isOfficialReseller) {
            getString("diamond_seller_recharge_amount_hint")
        } else {
            getString("diamond_sec_seller_recharge_amount_hint")
        }
        // Label text is fixed here; binders only change its color and visibility.
        tvSellerLabel.text = getString("diamond_seller_downgraded_hint")
    }

    // Must be called before bindHeader for the upgrade hint to include the target level name.
    fun setDiamondSellerVM(sellerVM: DiamondSellerVM) {
        this.viewModel = sellerVM
    }


    // Strategy for one seller level; bind returns true only for the two second-seller binders,
    // which skip the progress section.
    internal interface IHeaderViewBinder {
        fun bind(resp: DiamondSellerHomeResp): Boolean
    }

    // Header for a new seller: the default layout with no small level icon.
    internal inner class NewHeaderViewBinderImpl : IHeaderViewBinder {
        override fun bind(resp: DiamondSellerHomeResp): Boolean {
            defaultConstraints.applyTo(root)
            ivSellerLevelSmall.setVisible(false)
            ivSellerLevel.setImageResource(R.drawable.ic_seller_level_none)
            bgSellerHeader.setImageResource(R.drawable.bg_normal_diamond_seller_header)
            tvSellerName.text = getString("diamond_seller_level_new")
            tvSellerName.setGradientColors(Color.parseColor("#FFFDF1F6"), Color.parseColor("#FFFF94F0"))

            pbSeller.progressDrawable = ContextCompat.getDrawable(context, R.drawable.minglive_diamond_seller_inactive_progress)

            tvSellerValue.background = RoundRectDrawable.create(Color.parseColor("#FFDB70FF"), 10.dp())

            tvSellerUpgradeValue.background = RoundRectDrawable.create(Color.parseColor("#FF642E51"), 10.dp())

            val textColor = "#FFFFA6EC".toColorInt()

            tvUpgradeHint.setTextColor(textColor)
            tvRechargeAmountHint.setTextColor(textColor)
            // INVISIBLE rather than GONE keeps the label's space, so the views constrained to it
            // stay in place.
            tvSellerLabel.visibility = INVISIBLE // layout

            // Shows the progress layer again after bindHeader hid it, and must run after the
            // backgrounds above because the reached-target case copies tvSellerValue's background.
            updateSellerProgress(resp)
            return false
        }
    }

    // Second-seller layout without a progress section, so the progress layer stays hidden from
    // bindHeader and true is returned.
    internal inner class SecondNewHeaderViewBinderImpl : IHeaderViewBinder {
        override fun bind(resp: DiamondSellerHomeResp): Boolean {
            secondConstraints.applyTo(root)
            ivSellerLevel.setImageResource(R.drawable.ic_seller_level_none)
            bgSellerHeader.setImageResource(R.drawable.bg_sec_new_diamond_seller_header)
            tvSellerName.text = getString("diamond_seller_level_sec_new")
            tvSellerName.setGradientColors("#FFFFFFFF".toColorInt(), "#FF52CBFC".toColorInt())
            return true
        }
    }

    // Same flow as SecondNewHeaderViewBinderImpl, differing only in background, title and
    // gradient.
    internal inner class SecondActiveHeaderViewBinderImpl : IHeaderViewBinder {
        override fun bind(resp: DiamondSellerHomeResp): Boolean {
            secondConstraints.applyTo(root)
            ivSellerLevel.setImageResource(R.drawable.ic_seller_level_none)
            bgSellerHeader.setImageResource(R.drawable.bg_sec_active_diamond_seller_header)
            tvSellerName.text = getString("diamond_seller_level_sec_senior")
            tvSellerName.setGradientColors("#FFFDF1F6".toColorInt(), "#FFFF94C6".toColorInt())
            return true
        }
    }

    // Gold, silver and bronze binders hide the reseller icon and show the small level icon next to
    // the title.
    internal inner class GoldHeaderViewBinderImpl : IHeaderViewBinder {
        override fun bind(resp: DiamondSellerHomeResp): Boolean {
            defaultConstraints.applyTo(root)
            ivReseller.setVisible(false)
            ivSellerLevelSmall.setVisible(true)
            ivSellerLevelSmall.setImageResource(R.drawable.ic_gold_diamond_seller_small)
            ivSellerLevel.setImageResource(R.drawable.ic_gold_diamond_seller)
            bgSellerHeader.setImageResource(R.drawable.bg_gold_diamond_seller_header)
            tvSellerName.text = getString("diamond_seller_level_gold")
            tvSellerName.setGradientColors(Color.parseColor("#FFFFF9DA"), Color.parseColor("#FFFFD854"))

            pbSeller.progressDrawable = ContextCompat.getDrawable(context, R.drawable.minglive_diamond_seller_gold_progress)

            // Only this binder sets tvSellerValue's text color, and updateSellerProgress copies
            // that color onto the upgrade value once the target is reached.
            tvSellerValue.setTextColor(Color.parseColor("#FF814F00"))
            tvSellerValue.background = RoundRectDrawable.create(Color.parseColor("#FFFFEC70"), 10.dp())

            tvSellerUpgradeValue.background = RoundRectDrawable.create(Color.parseColor("#FF251906"), 10.dp())

            // The upgrade hint is hidden for gold, although its color is still set and
            // updateSellerProgress may still fill its text.
            tvUpgradeHint.setVisible(false)

            val textColor = Color.parseColor("#FFFFD4A6")

            tvUpgradeHint.setTextColor(textColor)
            tvRechargeAmountHint.setTextColor(textColor)
            tvSellerLabel.setTextColor(textColor)
            tvSellerLabel.visibility = VISIBLE

            updateSellerProgress(resp)
            return false
        }
    }

    internal inner class SilverHeaderViewBinderImpl : IHeaderViewBinder {
        override fun bind(resp: DiamondSellerHomeResp): Boolean {
            defaultConstraints.applyTo(root)
            ivReseller.setVisible(false)
            ivSellerLevelSmall.setVisible(true)
            ivSellerLevelSmall.setImageResource(R.drawable.ic_silver_diamond_seller_small)
            ivSellerLevel.setImageResource(R.drawable.ic_silver_diamond_seller)
            bgSellerHeader.setImageResource(R.drawable.bg_silver_diamond_seller_header)
            tvSellerName.text = getString("diamond_seller_level_silver")
            tvSellerName.setGradientColors("#FFF4F1FD".toColorInt(), "#FFB294FF".toColorInt())
            pbSeller.progressDrawable = ContextCompat.getDrawable(context, R.drawable.minglive_diamond_seller_silver_progress)
            tvSellerValue.background = RoundRectDrawable.create(Color.parseColor("#FFDB70FF"), 10.dp())

            tvSellerUpgradeValue.background = RoundRectDrawable.create("#FF2E2E64".toColorInt(), 10.dp())

            val textColor = "#FFBFA6FF".toColorInt()

            tvUpgradeHint.setTextColor(textColor)
            tvRechargeAmountHint.setTextColor(textColor)
            tvSellerLabel.setTextColor(textColor)
            tvSellerLabel.visibility = VISIBLE

            updateSellerProgress(resp)
            return false
        }
    }

    internal inner class BronzeHeaderViewBinderImpl : IHeaderViewBinder {
        override fun bind(resp: DiamondSellerHomeResp): Boolean {
            defaultConstraints.applyTo(root)
            ivReseller.setVisible(false)
            ivSellerLevelSmall.setVisible(true)
            ivSellerLevelSmall.setImageResource(R.drawable.ic_normal_diamond_seller_small)
            ivSellerLevel.setImageResource(R.drawable.ic_normal_diamond_seller)
            bgSellerHeader.setImageResource(R.drawable.bg_bronze_diamond_seller_header)
            tvSellerName.text = getString("diamond_seller_level_bronze")
            tvSellerName.setGradientColors(Color.parseColor("#FFF1E7F2"), Color.parseColor("#FFEF999B"))
            pbSeller.progressDrawable = ContextCompat.getDrawable(context, R.drawable.minglive_diamond_seller_progress)

            tvSellerValue.background = RoundRectDrawable.create(Color.parseColor("#FFFF7092"), 10.dp())

            tvSellerUpgradeValue.background = RoundRectDrawable.create(Color.parseColor("#FF510721"), 10.dp())

            val textColor = Color.parseColor("#FFFFA6A6")
            tvUpgradeHint.setTextColor(textColor)
            tvRechargeAmountHint.setTextColor(textColor)
            tvSellerLabel.setTextColor(textColor)
            tvSellerLabel.visibility = VISIBLE

            updateSellerProgress(resp)
            return false
        }
    }

    // Fallback for any level code not matched in bindHeader, including a null code; it keeps the
    // default layout and shows the progress section.
    internal inner class DefaultHeaderViewBinderImpl : IHeaderViewBinder {
        override fun bind(resp: DiamondSellerHomeResp): Boolean {
            defaultConstraints.applyTo(root)
            ivSellerLevelSmall.setVisible(false)
            ivSellerLevel.setImageResource(R.drawable.ic_seller_level_none)
            bgSellerHeader.setImageResource(R.drawable.bg_sec_seller_diamond_seller_header)
            tvSellerName.text = getString("diamond_seller_level_second")
            tvSellerName.setGradientColors("#FFFDF1F6".toColorInt(), "#FFFF94F0".toColorInt())
            pbSeller.progressDrawable = ContextCompat.getDrawable(context, R.drawable.minglive_diamond_seller_silver_progress)
            tvSellerValue.background = RoundRectDrawable.create(Color.parseColor("#FFDB70FF"), 10.dp())

            tvSellerUpgradeValue.background = RoundRectDrawable.create("#FF642E51".toColorInt(), 10.dp())

            val textColor = "#FFFFA6DA".toColorInt()

            tvUpgradeHint.setTextColor(textColor)
            tvRechargeAmountHint.setTextColor(textColor)
            // This binder explicitly makes the recharge hint visible.
            tvRechargeAmountHint.visibility = VISIBLE
            tvSellerLabel.setTextColor(textColor)
            tvSellerLabel.visibility = VISIBLE

            updateSellerProgress(resp)
            return false
        }
    }

    // A fresh binder is created on each call, and the progress layer is hidden before bind runs.
    // For example, CODE_SECOND_SELLER_NEW leaves the layer hidden and returns true, while
    // CODE_SELLER_GOLD shows it again through updateSellerProgress and returns false.
    fun bindHeader(resp: DiamondSellerHomeResp): Boolean = when (resp.currentLevel?.code) {
        CODE_SELLER_NEW -> NewHeaderViewBinderImpl()
        CODE_SECOND_SELLER_SENIOR -> SecondActiveHeaderViewBinderImpl()
        CODE_SECOND_SELLER_NEW -> SecondNewHeaderViewBinderImpl()
        CODE_SELLER_GOLD -> GoldHeaderViewBinderImpl()
        CODE_SELLER_SILVER -> SilverHeaderViewBinderImpl()
        CODE_SELLER_BRONZE -> BronzeHeaderViewBinderImpl()
        else -> DefaultHeaderViewBinderImpl()
    }.also {
        // hidden first; binders that show the progress turn it back on
        layerProgress.setVisible(false)
        ivReseller.setVisible(true)
        tvUpgradeHint.setVisible(true)
        tvSellerValue.setTextColor(sellerValueTextColors)
    }.bind(resp)

    // Fills the progress section from the response, with two cases: the target is reached or there
    // is no next level, or there is still a gap toward upgradeLevel.
    private fun updateSellerProgress(resp: DiamondSellerHomeResp) {
        layerProgress.setVisible(true)
        val level = resp.upgradeLevel
        // A missing selling amount counts as zero.
        val value = resp.sellingDiamond ?: 0L
        // With no upgrade level the target defaults to 1, but the level == null check below sends
        // that case to the full branch anyway.
        val upgradeValue = level?.gteSellingDiamond ?: 1L
        // Zero or negative targets also land here, so the division in the else branch always has a
        // positive divisor.
        if (level == null || value >= upgradeValue) {
            tvSellerValue.visibility = INVISIBLE
            tvSellerUpgradeValue.text = value.formatDiamonds(false)
            // The upgrade value takes the current value's background and color, so the full bar
            // shows one badge with the seller's own amount; the Drawable instance is shared
            // between the two views.
            tvSellerUpgradeValue.background = tvSellerValue.background
            tvSellerUpgradeValue.setTextColor(tvSellerValue.currentTextColor)
            // Fills the bar to whatever maximum it has, instead of computing a percentage.
            pbSeller.progress = pbSeller.max
        } else {
            tvSellerValue.visibility = VISIBLE
            tvSellerUpgradeValue.setTextColor(upgradeValueTextColors)
            tvSellerValue.text = value.formatDiamonds(false)
            tvSellerUpgradeValue.text = upgradeValue.formatDiamonds(false)
            // Integer percentage rounded down: a value of 250 against a target of 1000 gives 25.
            pbSeller.progress = (100 * value / upgradeValue).toInt()
            // The amount still needed, for example 1000 minus 250 gives 750, and it is never
            // negative.
            val remain = (upgradeValue - value).coerceAtLeast(0L).formatDiamonds(false)
            // The format string gets the remaining amount and a level name; without a view model
            // the name argument is null, and an unmatched level code yields an empty name.
            var format = getString("diamond_seller_upgrade_hint").format(
                remain,
                if (viewModel == null) null else {
                    when (level.code) {
                        CODE_SELLER_NEW -> getString("diamond_seller_level_new")
                        CODE_SELLER_INACTIVE -> getString("diamond_seller_level_inactive")
                        CODE_SELLER_BRONZE -> getString("diamond_seller_level_bronze")
                        CODE_SELLER_SILVER -> getString("diamond_seller_level_silver")
                        CODE_SELLER_GOLD -> getString("diamond_seller_level_gold")
                        CODE_SECOND_SELLER -> getString("diamond_seller_level_second")
                        else -> ""
                    }
                }
            )
            // If the formatted text contains the placeholder tag, an image span covers exactly
            // that tag so the diamond icon is drawn in its place.
            val index = format.indexOf("<drawable>")
            val span = if (index < 0) null else DrawableSpan(
                ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds), 1f, 0, 3, 4
            )
            val orange = "#FFFFCC3B".toColorInt()
            val spannableString = SpannableString(format)
            // The span replaces how the placeholder characters are drawn, but the text itself
            // keeps them.
            if (span != null) spannableString.setSpan(
                span, index, index + "<drawable>".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Colors the first occurrence of the remaining amount; if the same digits appear
            // earlier in the text, that earlier match gets the color instead.
            if (!remain.isNullOrEmpty()) {
                val start = format.indexOf(remain)
                if (start >= 0) spannableString.setSpan(
                    ForegroundColorSpan(orange), start, start + remain.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // The hint is set only in this branch, so when the target is reached it keeps the text
            // from the previous bind.
            tvUpgradeHint.text = spannableString
        }
    }
}
