/*
 * Shows a full-screen, three-column grid of games, with an optional diamond panel, and opens a
 * game when one is tapped or when a game id was passed at launch. start puts the optional id into
 * the intent. onCreate builds the views, registers an observer on the view model's game list, and
 * only then calls loadGames. When a successful result arrives, the adapter gets the list. The
 * launch id, if present, is then matched against that list to open a game, show the lucky spin
 * dialog, or show a toast. Tapping a grid item logs two events and opens that game.
 */
package com.fensara.live.biz.game.joy_game

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.game.JoyGameViewModel
import com.fensara.live.biz.game.joy_game.dialog_party_room.DiamondIconView
import com.fensara.live.biz.game.openFullGame
import com.fensara.live.biz.liv.game_diamond.DiamondSelectViewModel
import com.fensara.live.biz.liv.game_diamond.DiamondView
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.logger.CommonInfoLog
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.personal.GridDecorator
import com.fensara.live.biz.live.utils.GameWebViewManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.loadImage

class LiveGameActivity : BaseActivity() {

    /**
     * Set once onCreate has run.
     */
    var isCreated = false

    /**
     * 游戏列表数据
     */
    private val viewModel by lazy { ViewModelProvider(this@LiveGameActivity)[JoyGameViewModel::class.java] }

    /**
     * Holds the diamond selection state. It is scoped to this activity so that DiamondView and
     * other users in the same activity share one instance.
     */
    private val diamondSelectViewModel by lazy { ViewModelProvider(this@LiveGameActivity)[DiamondSelectViewModel::class.java] }

    private val gameAdapter: GameAdapter by lazy {
        GameAdapter(object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // If the position has no GameInfo item, the tap is ignored and nothing is logged.
                val gameInfo = gameAdapter.getItem(position) ?: return
                LiveLogHelper.getInstance().log(
                    LiveLogType.MyGameClick,
                    CommonInfoLog("game_name:${gameInfo.gameName}")
                )
                // The VisitGame event records the current account's user id together with the
                // tapped game's id.
                LiveLogHelper.getInstance().log(
                    LiveLogType.VisitGame,
                    FromUserIdEventData(
                        AccountModel.instance.userId.toString(),
                        game_id = "${gameInfo.gameId}"
                    )
                )
                openFullGame(gameInfo, this@LiveGameActivity)
            }
        })
    }

    /**
     * Read lazily from the extra set by start. It is null when start was given no id.
     */
    private val gameId by lazy { intent.getStringExtra(key_game_id) }

    companion object {
        private const val key_game_id = "gameId"

        /**
         * 打开全屏游戏Activity
         */
        fun start(context: Context, gameId: String?) {
            val intent = Intent(context, LiveGameActivity::class.java)
            // A null id adds no extra, so the activity only shows the list and never opens a game
            // by itself.
            gameId?.let {
                intent.putExtra(key_game_id, it)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreated = true
        StatusBarHelper.setLightStatusBar(window, false)
        StatusBarHelper.setFullScreen(this)
        setContentView(R.layout.minglive_activity_live_game)
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text =
            StringsHelper.getString("popup_title_game")
        val backView = findViewById<View>(R.id.btn_back)
        (backView.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.topMargin = StatusBarHelper.getStatusBarHeight(this@LiveGameActivity)
            backView.layoutParams = it
        }
        backView.setDebouncedOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rv_game).apply {
            // The grid has three columns. GridDecorator gets 22dp and 24dp, converted to pixels.
            layoutManager = GridLayoutManager(this@LiveGameActivity, 3)
            adapter = gameAdapter
            addItemDecoration(
                GridDecorator(
                    22.dpToPx().toInt(),
                    24.dpToPx().toInt()
                )
            )
        }
        // Comparing with true treats a null flag as disabled, so the diamond view stays hidden
        // unless the flag is explicitly true.
        if (LiveStrategyModel.gameDiamondEnabled == true) {
            findViewById<ComposeView>(R.id.cv_diamond).apply {
                this.visibility = View.VISIBLE
                this.setContent {
                    GameDiamondView()
                }
            }
        }
        // The observer is registered before loadGames, so the first loaded result is seen. It runs
        // on every emission, but only successful results are used.
        viewModel.gameList.observe(this) {
            if (it.code == ResultCode.Successful) {
                gameAdapter.setData(it.data)
                val gameId = gameId
                // With no launch id, only the list is shown.
                if (gameId.isNullOrEmpty()) {
                    return@observe
                }
                // For the id "-1", the first entry with a null gameId is looked for. If one
                // exists, the lucky spin dialog is shown instead of a game. If none exists,
                // matching falls through to the next step, where "-1" becomes -1.
                if (gameId == "-1") {
                    val realGame =
                        it.data?.firstOrNull { i -> i.gameId == null }
                    realGame?.let {
                        GameWebViewManager.getLuckySpinDialog(this@LiveGameActivity)?.show()
                        return@observe
                    }
                }
                // The id is converted with toIntOrNull. For example, "12" matches the entry whose
                // gameId is 12. If nothing matches, the toast is shown instead of opening a game.
                val realGame = it.data?.firstOrNull { i -> i.gameId == gameId.toIntOrNull() }
                if (realGame == null) {
                    ToastUtils.showToast(StringsHelper.getString("game_unlocked"))
                } else {
                    openFullGame(realGame, this@LiveGameActivity)
                }
            }
        }
        // Passes null to loadGames. The result arrives through gameList.
        viewModel.loadGames(null)
    }

    @Composable
    private fun GameDiamondView() {
        DiamondView(this)
    }

    inner class GameAdapter(itemClickListener: BaseAdapter.ItemClickListener) :
        BaseAdapter<GameInfo, BaseViewHolder>(this@LiveGameActivity, itemClickListener) {

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.minglive_list_game_item
        }

        override fun onCreateItemViewHolder(
            view: View,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return ViewHolder(view)
        }

        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            holder as ViewHolder
            getItem(position)?.let { gameInfo ->
                holder.ivGame.loadImage(gameInfo.icon)
                holder.tvGame.text = gameInfo.gameName
                // Content is set again on every bind. When currencyTypeList is null, the content
                // is left empty, so a recycled holder does not keep the previous game's icon row.
                holder.cvDiamondIcon.setContent {
                    gameInfo.currencyTypeList?.let {
                        DiamondIconView(it)
                    }
                }
            }
        }

        /**
         * The three views are looked up once per holder and reused on every bind.
         */
        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val ivGame: ImageView = itemView.findViewById(R.id.iv_game)
            val tvGame: TextView = itemView.findViewById(R.id.tv_game)
            val cvDiamondIcon: ComposeView = itemView.findViewById(R.id.cv_diamond_icon)
        }
    }
}
