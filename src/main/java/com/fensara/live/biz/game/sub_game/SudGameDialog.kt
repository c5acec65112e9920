/*
 * Shows a game inside a full-screen dialog with no dimming. It reads the room id, game id and two
 * strings from the fragment arguments, picks the button images, and asks QuickStartGameViewModel
 * to load the game. The view model then publishes a view, which is added to or removed from the
 * container. The game is paused and resumed along with the fragment, and on destroy the view model
 * is released and the room's game state is cleared for this id.
 */
package com.fensara.live.biz.game.sub_game

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.fensara.live.R
import com.fensara.live.biz.game.OpenType
import com.fensara.live.biz.game.RoomGame
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.databinding.FragmentSudGameBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class SudGameDialog: WeakDialogFragment() {
    companion object

    private lateinit var binding: FragmentSudGameBinding

    /**
     * Each argument is read once, on first use; if the arguments are missing, the strings become
     * empty and gameId becomes 0.
     */
    private val roomId: String by lazy {
        arguments?.getString("roomId") ?: ""
    }

    @get:JvmName("gameIdLazy")
    private val gameId: Long by lazy {
        arguments?.getLong("gameId", 0L) ?: 0L
    }

    private val appId: String by lazy {
        arguments?.getString("appId", "") ?: ""
    }

    private val appKey: String by lazy {
        arguments?.getString("appKey", "") ?: ""
    }

    @get:JvmName("gameViewModelLazy")
    private val gameViewModel: QuickStartGameViewModel by lazy {
        QuickStartGameViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            com.mingu.live.R.layout.fragment_sud_game,
            container,
            false,
            null
        )

        // Only this one game id gets the first pair of drawables; every other id, including the
        // default 0, gets the second pair.
        if (gameId == 1664525565526667266L) {
            binding.closeButton.setBackgroundResource(R.drawable.icon_monster_crush_close)
            binding.minimizeButton.setBackgroundResource(R.drawable.icon_monster_crush_minimize)
        } else {
            binding.closeButton.setBackgroundResource(R.drawable.icon_ludo_close)
            binding.minimizeButton.setBackgroundResource(R.drawable.icon_ludo_minimize)
        }

        // Both buttons share one listener class, told apart only by the integer passed with this
        // dialog.
        binding.closeButton.setOnClickListener(SudGameDialogClickListener(this, 0))

        binding.minimizeButton.setOnClickListener(SudGameDialogClickListener(this, 1))

        // A non-null view fills the container and reveals both buttons; null hides the buttons and
        // empties the container, so buttons never show without a game view.
        gameViewModel.viewLiveData.observe(this) {
            if (null != it) {
                binding.gameContainer.addView(
                    it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                binding.closeButton.visibility = View.VISIBLE
                binding.minimizeButton.visibility = View.VISIBLE
            } else {
                binding.closeButton.visibility = View.GONE
                binding.minimizeButton.visibility = View.GONE
                binding.gameContainer.removeAllViews()
            }
        }
        // The subscription is made only if visibleState is true when the view is created. After
        // that, any later type other than SUD_SDK, including null, calls closeGame.
        if (RoomGame.visibleState.value) {
            // Close this game once another game type is opened in the room
            lifecycleScope.launch {
                RoomGame.gameTypeState.collectLatest { type: String? ->
                    if (type != OpenType.SUD_SDK.type) {
                        SudGameManager.closeGame(requireActivity())
                    }
                }
            }
        }

        // Both fields are assigned before loadGame is invoked, so they are already set when the
        // load starts.
        gameViewModel.languageName = appId
        gameViewModel.regionName = appKey
        gameViewModel.loadGame(requireActivity(), roomId, gameId)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The window is made undimmed, padding-free, full-size and bottom-aligned, so the game
        // covers the screen without a shaded backdrop.
        val window = dialog?.window

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window?.setDimAmount(0.0f)

        window?.decorView?.setPadding(0,0, 0, 0)

        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        window?.setGravity(Gravity.BOTTOM)
    }

    fun getGameViewModel(): QuickStartGameViewModel {
        return gameViewModel
    }

    fun getGameId(): Long {
        return gameId
    }

    /**
     * Room state is cleared only if the current SUD_SDK game matches this game id, so a newer game
     * is left untouched.
     */
    override fun onDestroy() {
        getGameViewModel().release()
        RoomGame.closeIfCurrent(OpenType.SUD_SDK.type, getGameId().toString())
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        getGameViewModel().gameController.pauseMG()
    }

    override fun onResume() {
        super.onResume()
        getGameViewModel().gameController.playMG()
    }
}
