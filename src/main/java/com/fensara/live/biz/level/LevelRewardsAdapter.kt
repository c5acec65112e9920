/*
 * Shows level rewards, each locked or unlocked by comparing its level with currentLevel. Clicks
 * are passed to LevelRewardsClickListener with 0 for locked and 1 for unlocked. update rebuilds
 * rewards from sourceList around currentLevel, so callers set both before calling it. showPreview
 * opens a decorator preview dialog for a reward.
 */
package com.fensara.live.biz.level

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.decorator.dialog.From
import com.fensara.live.databinding.ItemLevelRewardsBinding
import com.fensara.live.utils.extractEnglishText

class LevelRewardsAdapter(val context: Context, val rewards: MutableList<LevelEquityResp>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var sourceList = arrayListOf<LevelEquityResp>()
    /**
     * The starting value of -1 leaves every reward at level 0 or above shown as locked.
     */
    var currentLevel = -1
    /**
     * Computed once from the signed-in account. It is null if account info is absent at first
     * access, and that result is kept.
     */
    val userInfo by lazy {
        (AccountModel.accountInfo?.userInfo)?.let {
            LiveRoomMsgLinkDataUser(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dataBinding: ItemLevelRewardsBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.item_level_rewards,
            parent,
            false
        ) as ItemLevelRewardsBinding
        return ViewHodler(dataBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHodler
        val hodler = holder.binding
        rewards.getOrNull(position) ?.let {
            hodler.tvName.text = it.name?.extractEnglishText() ?: ""
            if (it.decorator == null) {
                Glide.with(context).load(it.image).into(hodler.sivReward)
            } else {
                Glide.with(context).load(it.decorator?.thumbnailUrl).into(hodler.sivReward)
            }
            // A reward with no level is treated as level 20, both for the lock check and for the
            // label.
            if(currentLevel < ( it.level?: 20)){
                hodler.layerPermission.visibility= View.VISIBLE
                hodler.tvLevel.text= "LV"+( it.level?: 20)
                hodler.clReward.setOnClickListener (LevelRewardsClickListener(this,it,0))
            }else {
                hodler.layerPermission.visibility= View.GONE
                hodler.clReward.setOnClickListener (LevelRewardsClickListener(this,it,1))
            }
        }
    }

    override fun getItemCount(): Int = rewards.size

    /**
     * Decorator rewards copy the decorator's type, source, name and font color. Plain rewards are
     * previewed as type 6 using their own image and name. The context must be an Activity and
     * userInfo non-null, or the cast or !! throws.
     */
    fun showPreview(reward: LevelEquityResp, userInfo: LiveRoomMsgLinkDataUser?, level: Int?) {
        val activity = context as Activity
        val preview = DecoratorItem()
        reward.decorator?.let { dec ->
            preview.setDecoratorType(dec.decoratorType)
            preview.setSourceUrl(dec.sourceUrl)
            preview.setName(dec.name.extractEnglishText())
            preview.setFontColor(dec.fontColor)
        }?:run {
            preview.setDecoratorType(6)
            preview.setSourceUrl(reward.image)
            preview.setName(reward.name)
        }
        val from = From.LEVEL
        from.level = level
        preview.let { pre ->
            com.fensara.live.biz.live.decorator.dialog.DecoratorPreviewDialog(
                activity, pre, userInfo!!,
                from
            ).show()
        }
    }

    class ViewHodler(val binding: ItemLevelRewardsBinding) : RecyclerView.ViewHolder(binding.root) {
    }
    @SuppressLint("NotifyDataSetChanged")
    fun update() {
        rewards.clear()
        sourceList.forEach { item ->
            val itemLevel = item.level?:return@forEach
            if (itemLevel < currentLevel) {
                 if(item.decorator!=null&& item.decorator?.decoratorType !in (3..5)){
                     return@forEach
                 }
                 rewards.add(item)
                 return@forEach
            }
            else if (itemLevel == currentLevel || itemLevel == currentLevel + 1) {
                rewards.add(item)
                return@forEach
            }
            val sameItem = if (item.decorator == null) {
                rewards.firstOrNull { it.name == item.name } // 匹配同名称奖励物品
            } else {
                rewards.firstOrNull { it.decorator?.decoratorType == item.decorator?.decoratorType }// 匹配同装饰类型奖励物品
            }
            // Example with currentLevel 5 and an incoming level 8 item. A kept match at level 7 or
            // below is replaced only if currentLevel is at least 8, so here it stays. A kept match
            // at level 9 is replaced, because 5 <= 9. Either way the lower-level reward survives.
            sameItem ?.let {
                // 已有同类奖励时, 按等级决定是否替换
                if (  if (it.level?.toInt()?:0 <= itemLevel) { currentLevel >= itemLevel }
                else { currentLevel <= (it.level?:0)}
                ) rewards.set(rewards.indexOf(it), item)
            }?: rewards.add(item)
        }
        // A full refresh is used because entries can be added, dropped or replaced at any
        // position.
        notifyDataSetChanged()
    }
}
