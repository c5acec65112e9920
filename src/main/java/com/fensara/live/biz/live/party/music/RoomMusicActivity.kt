/*
 * Runs the room music screen by stacking two fragments in one container: the music list is always
 * shown first, and the manager page is added and shown on top when the shared view model's
 * add-page flow emits. Both fragments are looked up by tag before being created, so the fragments
 * the fragment manager restores after recreation are reused. Pressing back closes the manager page
 * before it leaves the screen. When the view model's event flow emits, the close event is posted
 * and the activity finishes.
 */
package com.fensara.live.biz.live.party.music

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.app.EventCenter
import com.fensara.live.base.BaseActivity
import kotlinx.coroutines.launch

class RoomMusicActivity : BaseActivity() {

    private val viewModel: RoomMusicViewModel by lazy {
        ViewModelProvider(this).get(RoomMusicViewModel::class.java)
    }

    /**
     * A tag lookup comes first so that, after recreation, the restored fragment is reused instead
     * of a second copy being added to the container.
     */
    private val listFragment: RoomMusicListFragment by lazy {
        (supportFragmentManager.findFragmentByTag("music_list") as? RoomMusicListFragment)
            ?: RoomMusicListFragment()
    }

    private val managerFragment: RoomMusicManagerFragment by lazy {
        (supportFragmentManager.findFragmentByTag("music_manager") as? RoomMusicManagerFragment)
            ?: RoomMusicManagerFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishOnBack = true
        StatusBarHelper.setTranslucentStatusBar(this)
        StatusBarHelper.setImmersive(this, true)
        setContentView(R.layout.minglive_activity_room_music)
        // Content is drawn under the status bar, so keep it clear of it
        findViewById<View>(R.id.fragment_container).setPadding(
            0, StatusBarHelper.getStatusBarHeight(this), 0, 0
        )
        // The list is added only if it was not restored, and a restored manager is hidden, so the
        // list is always the first visible page.
        supportFragmentManager.beginTransaction().apply {
            if (!listFragment.isAdded) {
                add(R.id.fragment_container, listFragment, "music_list")
            }
            listFragment.isVisibleToUser()
            show(listFragment)
            if (managerFragment.isAdded) {
                hide(managerFragment)
            }
            commit()
        }
        lifecycleScope.launch {
            viewModel.gotoAddPageFlow.collect {
                // The manager is shown only when it is not already on screen, so repeated
                // emissions while it is visible change nothing.
                if (!managerFragment.isVisibleToUser() || managerFragment.isHidden) {
                    supportFragmentManager.beginTransaction().apply {
                        if (!managerFragment.isAdded) {
                            add(
                                R.id.fragment_container,
                                managerFragment,
                                "music_manager"
                            )
                        }
                        show(managerFragment)
                        commit()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.eventFlow.collect {
                // The close event goes out on the shared relay before finish(), so listeners learn
                // the screen closed even as the activity goes away.
                EventCenter.roomMusicClosedRelay.accept(Unit)
                finish()
            }
        }
    }

    /**
     * Back first hides the manager, which returns the user to the list underneath. The activity
     * handles back normally only when the manager is not showing.
     */
    override fun onBackPressed() {
        if (managerFragment.isVisibleToUser() && !managerFragment.isHidden) {
            supportFragmentManager.beginTransaction().apply {
                hide(managerFragment)
                commit()
            }
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomMusicActivity::class.java))
        }
    }
}
