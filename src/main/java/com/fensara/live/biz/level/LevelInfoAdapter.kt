/*
 * Binds one card per entry in items, comparing the entry's numeric level with the user's level in
 * info to pick one of three layouts: a passed-level hint, a progress section, or an upgrade hint.
 * The progress section appears for the user's current level when a higher entry follows it. The
 * caller fills items and sets info, and both are read only at bind time. The entry after a
 * position is treated as the next level and the last entry as the highest, so the list order
 * decides both.
 */
package com.fensara.live.biz.level

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.databinding.ItemLevelLayoutBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.widget.RoundRectDrawable

class LevelInfoAdapter(val context: Context, var info: LevelInfo) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = arrayListOf<IblVipLevelItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dataBinding: ItemLevelLayoutBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.item_level_layout,
            parent,
            false
        ) as ItemLevelLayoutBinding
        return ViewHodler(dataBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHodler
        // This is null on the last row, so a current-level row at the end of the list falls to the
        // fallback branch instead of showing progress.
        val next = items.getOrNull(position + 1)
        val item = items.getOrNull(position)?:return
        // If an entry's level string is not an integer, nothing is rebound, and a recycled holder
        // keeps what its previous item showed.
        item.level.toIntOrNull()?.let {
            // The LevelDifferenceUI is cached on the item, so later rebinds of the same entry
            // reuse it.
            if (item.levelDifferenceUI == null) {
                item.levelDifferenceUI = LevelDifferenceUI(it)
            }
            holder.binding.apply {

                levelGradeBg.setImageResource(item.levelDifferenceUI!!.backgroundRes)
                // The image is cleared when no flag resource exists, so a recycled view does not
                // keep another level's flag.
                val backgroundResId = getLevelFlagRes(it)
                backgroundResId?.let {
                    ivLevel.setImageResource(backgroundResId)
                } ?: ivLevel.setImageDrawable(null)
                // Medal artwork covers levels 1 to 10; any other level, such as 0 or 11, clears
                // the medal.
                val medalResId = when (it) {
                    1 -> R.drawable.ic_live_level_medal_big_1
                    2 -> R.drawable.ic_live_level_medal_big_2
                    3 -> R.drawable.ic_live_level_medal_big_3
                    4 -> R.drawable.ic_live_level_medal_big_4
                    5 -> R.drawable.ic_live_level_medal_big_5
                    6 -> R.drawable.ic_live_level_medal_big_6
                    7 -> R.drawable.ic_live_level_medal_big_7
                    8 -> R.drawable.ic_live_level_medal_big_8
                    9 -> R.drawable.ic_live_level_medal_big_9
                    10 -> R.drawable.ic_live_level_medal_big_10
                    else ->null
                }
                medalResId?.let {
                    ivMedalLevel.setImageResource(medalResId)
                }?:run {
                    ivMedalLevel.setImageDrawable(null)
                }

                levelGradeTv.text = "LV ${item.level}"

                // The first case is a user above this level. The second is a user exactly on it
                // with a following entry. Everything else falls through: a level not reached yet,
                // or the current level on the last row.
                if (info.level > it) {
                    layerInfo.visibility = View.GONE
                    levelGradeHintTv2.visibility = View.VISIBLE
                    levelGradeHintTv2.text = StringsHelper.get("currently_above_this_level")
                } else if (info.level == it && next != null) {
                    levelGradeHintTv2.visibility = View.GONE
                    layerInfo.visibility = View.VISIBLE
                    tvExp.text = formatCompactNumber(info.rechargedCoins.toLong())

                    tvCurrentLevel.text = "LV ${item.level}"
                    tvNextLevel.text = "LV ${next.level}"

                    levelGradeHintTv.bindUpgradeHint(next)
                    // The share of the next level's threshold already recharged. For example, 1500
                    // coins against "6000" gives 0.25, shown as 25. A missing, non-numeric or
                    // non-positive threshold gives 0 instead of dividing by it.
                    val progress =
                        next.rechargedCoins.toDoubleOrNull()?.takeIf { it > 0 }?.let { target ->
                            (info.rechargedCoins.toDouble() / target)
                        } ?: 0.0
                    levelGradePb.progress = (progress * 100).toInt()
                } else {
                    layerInfo.visibility = View.GONE
                    levelGradeHintTv2.visibility = View.VISIBLE
                    levelGradeHintTv2.bindUpgradeHint(item)
                }
                // The current-level tag is set on every bind, whichever branch ran above.
                val isCurrentTag = info.level == it
                layerCurrentLeverTag.setVisibleOrGone(isCurrentTag)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * When the user's level, as a string, equals the last entry's level, this shows the max-level
     * text. Otherwise it shows the coins still needed for item's threshold: for example, "5000"
     * with 3200 recharged gives 1800. A non-integer threshold counts as 0.
     */
    fun TextView.bindUpgradeHint(item: IblVipLevelItem) {
        visibility = View.VISIBLE
        text =
            if (info.level.toString() == items.last().level) {
                StringsHelper.get("level_experience_max")
            } else {
                formatCompactNumber(((item.rechargedCoins.toIntOrNull()?:0) - info.rechargedCoins).toLong())
                val level_experience_to_upgrade = formatCompactNumber(((item.rechargedCoins.toIntOrNull()?:0) - info.rechargedCoins).toLong())
                StringsHelper.get("level_experience_to_upgrade").format(level_experience_to_upgrade)
            }
    }

    /**
     * Rounded backgrounds are built once per holder, so binding only toggles visibility.
     */
    class ViewHodler(val binding: ItemLevelLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            val cornerRadius = 100.dpToPixels()
            binding.vCurrentLevelTag.background = RoundRectDrawable.createRoundRect(Color.parseColor("#FF00FF5B"), cornerRadius)
            binding.layerCurrentLeverTag.background = RoundRectDrawable.createRoundRect(Color.parseColor("#3FFFFFFF"), cornerRadius)
        }
    }
}
