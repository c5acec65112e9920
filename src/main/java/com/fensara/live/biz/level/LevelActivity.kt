/*
 * Shows the user's level screen: a pager of level cards, a three-column rewards grid and a
 * vertical list of levels, all fed by LevelViewModel live data. Each levelInfo update refills both
 * the pager and the list, and on first load moves the pager to the user's own level. Settling on a
 * page writes that card's level number into levelValue. The rewards adapter rebuilds from
 * whichever observer sees both a chosen level and a filled equity list, so the two data sets may
 * arrive in either order.
 */
package com.fensara.live.biz.level

import android.os.Bundle
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.databinding.ActivityLevelLayoutBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.dpToPx
import com.fensara.live.widget.DividerItemDecoration

@Route(path = "/user/level")
class LevelActivity : BaseActivity() {

    private lateinit var binding: ActivityLevelLayoutBinding
    private val viewModel by lazy { ViewModelProviders.of(this)[LevelViewModel::class.java] }
    private val levelInfoAdapter: LevelInfoAdapter by lazy { LevelInfoAdapter(this, LevelInfo()) }
    private val levelRewardsAdapter: LevelRewardsAdapter by lazy { LevelRewardsAdapter(this, mutableListOf()) }
    private val levelAdapter: LevelAdapter by lazy { LevelAdapter(this, arrayListOf<Any>()) }
    /**
     * Stays -1 until the first onPageSelected, so lookups by this index return null before any
     * page is chosen.
     */
    private var currentPosition: Int = -1
    /**
     * A level that waits for a levelInfo list containing it; the next levelInfo update uses it
     * once and clears it.
     */
    private var restoreLevel: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setDarkStatusIcons(window, false)
        StatusBarHelper.makeStatusBarTransparent(this)
        finishOnBack = true
        binding = DataBindingUtil.setContentView(this, R.layout._activity_level_layout)
        binding.titleTv.text = StringsHelper.get("my_level")
        binding.tipLayout.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)

        // 设置level顶部卡片
        binding.levelPager.adapter = levelInfoAdapter
        (binding.levelPager[0] as RecyclerView).apply {
            setPadding(30.dpToPixels().toInt(), 0, 30.dpToPixels().toInt(), 0)
            clipToPadding = false
        }

        // level 权益列表
        binding.rewardsRecycler.layoutManager = GridLayoutManager(this, 3)
        binding.rewardsRecycler.adapter = levelRewardsAdapter
        binding.rewardsRecycler.addItemDecoration(GridItemDecoration(8.dpToPx().toInt(), 76.dpToPixels().toInt()))

        // level 列表
        binding.levelRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.levelRecycler.adapter = levelAdapter
        binding.levelRecycler.addItemDecoration(DividerItemDecoration(8.dpToPx().toInt(), true, 1))

        // 监听滚动
        binding.levelPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                val levelInfoResp = levelInfoAdapter.items.getOrNull(currentPosition)
                // The card's level string is used as a number; if it is missing or not numeric,
                // position plus one stands in, so page index 2 gives level 3.
                val levelValue = levelInfoResp?.level?.toIntOrNull() ?: (currentPosition + 1)
                // The level is written only once the scroll settles, so dragging past several
                // pages does not rebuild the rewards for each one.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (viewModel.levelValue.value != levelValue) {
                        viewModel.levelValue.value = levelValue
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                // This only seeds the first level; later page changes wait for the idle state
                // above.
                if (viewModel.levelValue.value == null) {
                    val levelInfoResp = levelInfoAdapter.items.getOrNull(currentPosition)
                    viewModel.levelValue.value = levelInfoResp?.level?.toIntOrNull() ?: (currentPosition + 1)
                }
            }
        })

        // The title bar's only frame is its back button (id "back"), which closes the screen.
        binding.frameLayout.setOnClickListener { finish() }

        // 观察values
        viewModel.levelInfo.observe(this) { levelInfo: LevelInfo ->
            levelInfoAdapter.info = levelInfo
            levelInfoAdapter.items.clear()
            levelInfoAdapter.items.addAll(levelInfo.userLevelList.orEmpty())
            levelInfoAdapter.notifyDataSetChanged()

            levelAdapter.updateItems(levelInfo.userLevelList)
            // firstLoad is kept in the view model, so the jump to the user's own level happens
            // once, not after every refetch in onResume or after recreation.
            if (viewModel.firstLoad) {
                viewModel.firstLoad = false
                // The match is by string, e.g. user level 5 matches the entry whose level is "5";
                // with no match the pager stays where it is.
                val index = levelInfo.userLevelList?.indexOfFirst { "${levelInfo.level}" == it.level } ?: -1
                if (index >= 0) {
                    binding.levelPager.setCurrentItem(index, false)
                }
            }
            restoreLevel?.also { level ->
                restoreLevel = null
                val index = levelInfo.userLevelList?.indexOfFirst { "$level" == it.level } ?: -1
                if (index >= 0) {
                    binding.levelPager.setCurrentItem(index, false)
                }
            }
        }

        viewModel.levelEquityList.observe(this) { list ->
            synchronized(levelRewardsAdapter) {
                levelRewardsAdapter.sourceList.clear()
                levelRewardsAdapter.sourceList.addAll(list)
                // A new equity list is applied only once a level is chosen; otherwise the
                // levelValue observer runs the update later.
                if (levelRewardsAdapter.currentLevel != -1) {
                    levelRewardsAdapter.update()
                }
            }
        }

        viewModel.levelValue.observe(this) { level: Int ->
            synchronized(levelRewardsAdapter) {
                // Re-emitting the same level does not rebuild the grid.
                if (levelRewardsAdapter.currentLevel != level) {
                    levelRewardsAdapter.currentLevel = level
                    if (levelRewardsAdapter.sourceList.isNotEmpty()) {
                        levelRewardsAdapter.update()
                    }
                }
            }
        }

        // A level already held by the view model, as after recreation, is restored here;
        // when the list holds no match yet, the level waits for the next levelInfo update.
        viewModel.levelValue.value?.also { levelValue ->
            val index = levelInfoAdapter.items.indexOfFirst { levelValue.toString() == it.level }
            if (index >= 0) {
                binding.levelPager.setCurrentItem(index)
            } else {
                restoreLevel = levelValue
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both fetches run on every resume, so returning to the screen refreshes the cards and
        // rewards.
        viewModel.fetchLevelInfo()
        viewModel.fetchLevelEquityList()
    }
}
