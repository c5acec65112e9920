/*
 * Shows the room's local music playlist in a RecyclerView and sends row actions to a view model
 * shared across the activity. The list is filled once from the audio controller's playlist. After
 * that it stays in sync by collecting the view model's replace, add and remove flows and the
 * controller's mode flow, all within the fragment's lifecycle scope. A row's action plays the
 * track, toggles it, or flags it invalid when its file is gone. A long press asks for confirmation
 * before removing. Invalid tracks are flagged on the shared object and their row is redrawn.
 */
package com.fensara.live.biz.live.party.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.music.RoomAudioDbTask
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.biz.live.base.BaseLiveFragment
import com.fensara.live.biz.live.music.RoomLocalAudio
import com.fensara.live.biz.live.popup.connect.ConnectConfirmDialog
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dp
import com.fensara.live.widget.DividerItemDecoration
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.launch

class RoomMusicListFragment : BaseLiveFragment() {

    /**
     * Scoped to the activity so this list shares state with the add page; lazy so requireActivity
     * is only called once the fragment is attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(RoomMusicViewModel::class.java) }
    /**
     * Assigned in onViewCreated before any flow collection starts, which every collector below
     * relies on.
     */
    lateinit var listAdapter: MusicListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.minglive_fragment_room_music_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.iv_back).setDebouncedOnClickListener {
            activity?.onBackPressed()
        }

        view.findViewById<TextView>(io.rong.imkit.R.id.tv_title).text =
            StringsHelper.getString("room_music_list_page_title")

        view.findViewById<TextView>(R.id.tv_add).apply {
            text = StringsHelper.getString("add")
            setDebouncedOnClickListener {
                // Launched in viewModelScope rather than lifecycleScope, so the navigation call is
                // not cancelled if this fragment's view is torn down meanwhile.
                viewModel.viewModelScope.launch {
                    viewModel.gotoAddPage()
                }
            }
        }

        view.findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(
                DividerItemDecoration(
                    dp(8).toInt(),
                    true,
                )
            )

            listAdapter = MusicListAdapter(context).apply {
                onRemoveClick = { position ->
                    getItem(position)?.let {
                        viewModel.remove(it)
                    }
                }
                onItemLongClick = { position ->
                    val dialog = ConnectConfirmDialog(context)
                    dialog.titleText = StringsHelper.getString("room_music_list_delete_confirm_title")
                    dialog.contentText = null
                    dialog.cancelText = StringsHelper.getString("cancel")
                    dialog.confirmText = StringsHelper.getString("delete")
                    dialog.callback = { confirmed ->
                        if (confirmed) {
                            // The item is looked up by position only when the dialog is confirmed,
                            // so if the list changed meanwhile, whatever now sits at that index is
                            // removed.
                            getItem(position)?.let {
                                viewModel.remove(it)
                            }
                        }
                    }
                    dialog.show()
                    true
                }
                onItemClick = { index ->
                    val audio = getItem(index)
                    if (audio == null || audio.invalid || !File(audio.path).run { exists() && isFile }) {
                        ToastUtils.showToast(StringsHelper.getString("room_music_play_error_not_found"))
                        // Tracks that are already flagged skip the call, so for them the toast is
                        // the only effect.
                        if (audio == null || !audio.invalid) {
                            invalidateAudio(audio)
                        }
                    } else if (viewModel.getAudioController()?.getCurrentAudioFlow()?.value?.path != audio.path) {
                        viewModel.getAudioController()?.playAudio(audio)
                        viewModel.viewModelScope.launch {
                            viewModel.play()
                        }
                    } else {
                        viewModel.viewModelScope.launch {
                            viewModel.resumeOrPause()
                        }
                    }
                }
            }
            adapter = listAdapter
        }

        // Initial fill only; every later change arrives through the flows below.
        viewModel.getAudioController()?.getPlaylist().let {
            listAdapter.setData(it)
        }

        lifecycleScope.launch {
            viewModel.eventFlow.collect {
                // eventFlow replaces the whole list at once.
                listAdapter.setData(it as List<RoomLocalAudio>)
            }
        }

        lifecycleScope.launch {
            viewModel.addFlow.collect {
                // Appends at the end and redraws every row, not just the new one.
                listAdapter.items.add(it)
                listAdapter.notifyDataSetChanged()
            }
        }

        lifecycleScope.launch {
            viewModel.removeFlow.collect {
                // Matching uses equality; an item not found in the list is ignored.
                listAdapter.items.indexOf(it).let { position ->
                    if (position != -1) {
                        listAdapter.items.removeAt(position)
                        listAdapter.notifyItemRemoved(position)
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Without a controller, no mode updates are ever collected.
            val controller = viewModel.getAudioController() ?: return@launch
            controller.getModeFlow().collect { mode ->
                // Modes 2 and 3 mark the current track in the list; mode 7 marks it invalid
                val playingIndex = if (mode == 2 || mode == 3) {
                    val currentPath = controller.getCurrentAudioFlow().value?.path
                    // For example, mode 2 with the current path matching the third row gives index
                    // 2; with no match the result is null, which clears the marker.
                    listAdapter.items.indexOfFirst { it.path == currentPath }.takeIf { it != -1 }
                } else null
                listAdapter.setPlayingPosition(playingIndex)
                if (mode == 7) {
                    invalidateAudio(
                        audio = controller.getCurrentAudioFlow().value
                    )
                }
            }
        }
    }

    // Marks the audio as invalid (once) and refreshes its row in the list
    private fun invalidateAudio(audio: RoomLocalAudio?) {
        // The invalid check means a second call for the same track only refreshes its row and does
        // not queue the action again.
        if (audio != null && !audio.invalid) {
            audio.invalid = true
            Schedulers.io().scheduleDirect(
                RoomAudioDbTask(audio, RoomAudioDbTask.METHOD_INSERT)
            )
        }
        // The row is found by path, so the first row with a matching path is refreshed even if it
        // holds a different object.
        val index = listAdapter.items.indexOfFirst { it.path == audio?.path }
        if (index != -1) {
            listAdapter.notifyItemChanged(index)
        }
    }
}
