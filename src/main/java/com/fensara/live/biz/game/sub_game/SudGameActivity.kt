/*
 * Hosts a game screen in which the intent extras configure a QuickStartGameViewModel that requests
 * an account token for the room and game. The view it publishes is attached to or cleared from the
 * game container, and lifecycle callbacks pause, resume and release the game.
 */
package com.fensara.live.biz.game.sub_game

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.mingu.live.R
import com.fensara.live.base.BindingBaseActivity
import com.fensara.live.databinding.ActivityBudGameBinding

class SudGameActivity : BindingBaseActivity<ActivityBudGameBinding>() {
    private var layoutId = R.layout.activity_bud_game
    private val roomId: String? by lazy {
        intent.getStringExtra("roomId")
    }
    private val gameId: Long by lazy {
        // Defaults to 0 when the intent carries no gameId extra.
        intent.getLongExtra("gameId", 0)
    }
    private val appId: String by lazy {
        intent?.getStringExtra("appId") ?: ""
    }
    private val appKey:String by lazy {
        intent?.getStringExtra("appKey") ?: ""
    }

    private val gameViewModel: QuickStartGameViewModel by lazy {
        QuickStartGameViewModel()
    }

    override fun getLayoutId(): Int = layoutId

    override fun initViews() {
        gameViewModel.let {
            // appId and appKey are stored on the view model before accountToken is called.
            it.languageName = appId
            it.regionName = appKey
            it.loadGame(this, roomId, gameId)
        }
    }

    override fun initObservers() {
        gameViewModel.let { vm->
            vm.viewLiveData.observe(this, Observer {subView->
                if(subView == null) {
                    binding.gameContainer.removeAllViews()
                }else {
                    // MATCH_PARENT for width and height makes the game view fill the
                    // container; a null view empties it instead.
                    binding.gameContainer.addView(subView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            })
        }
    }

    override fun onDestroy() {
        gameViewModel.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        gameViewModel.gameController.pauseMG()
    }

    override fun onResume() {
        super.onResume()
        gameViewModel.gameController.playMG()
    }

    companion object {
    }
}
