/*
 * Lists the device's local mp3 files and lets the user add or remove each one through the
 * activity-scoped view model. On view creation it asks for the audio-read permission. If the
 * permission is granted, it queries the media store, maps each row to a RoomLocalAudio whose flag
 * starts false and hands the list to the adapter; if it is denied, the adapter gets null. Taps
 * toggle an entry using a position-keyed cache held in the adapter. The permission subscription
 * lives in a CompositeDisposable that is cleared when the view is destroyed.
 */
package com.fensara.live.biz.live.party.music

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.biz.live.LocalAudio
import com.fensara.live.biz.live.base.BaseLiveFragment
import com.fensara.live.biz.live.music.RoomLocalAudio
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.widget.DividerItemDecoration
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

class RoomMusicManagerFragment : BaseLiveFragment() {

    /**
     * The view model is scoped to the activity, so add and remove calls reach the same instance
     * whose flows the activity collects.
     */
    private val activityViewModel: RoomMusicViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RoomMusicViewModel::class.java)
    }

    /**
     * Holds the permission subscription so it can be released together with the view in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()

    private lateinit var listAdapter: MusicManagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.minglive_fragment_room_music_manager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.getString("room_music_add_page_title")
        view.findViewById<View>(R.id.iv_back).setOnDebouncedClickListener {
            activity?.onBackPressed()
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_list)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Spacing is given in dp and turned into pixels; toInt drops any fraction before the
            // values reach the decoration.
            val horizontalDividerHeight =
                8.dpToPx().toInt()
            val verticalDividerHeight =
                12.dpToPx().toInt()
            addItemDecoration(
                DividerItemDecoration(
                    horizontalDividerHeight,
                    true,
                )
            )
            // The cache is keyed by adapter position, and whether an entry exists decides between
            // removing and adding. getItem must return an item for the clicked position, or the !!
            // throws.
            listAdapter = MusicManagerAdapter(context).apply {
                // Toggles the clicked audio between added and removed
                onItemClick = { position ->
                    val audio = getItem(position)!!
                    val added = addedAudioCache[position]
                    if (added != null) {
                        // The object removed is the one cached when it was added, not the item
                        // just read from the adapter.
                        activityViewModel.remove(added)
                        addedAudioCache.remove(position)
                    } else {
                        activityViewModel.add(audio)
                        addedAudioCache.put(position, audio)
                    }
                    notifyItemChanged(position)
                }
            }
            adapter = listAdapter
        }
        // Errors in the permission response go to Functions.ON_ERROR_MISSING and completion is
        // ignored, so only the grant result drives the list.
        RxPermissions(this).requestEach(*permissions)
            .filter { it.name != Manifest.permission.WRITE_EXTERNAL_STORAGE }
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response ->
                    if (response.granted) {
                        // Collect the local mp3 files from the media store
                        val audioList = ArrayList<LocalAudio>()
                        // The selection requires a non-zero is_music and a MIME type built from
                        // the mp3 extension. If the query returns null, the list stays empty, and
                        // use closes the cursor on every path.
                        requireContext().contentResolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            arrayOf("_data", "title", "duration"),
                            "is_music != 0 AND mime_type = '" +
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3") + "'",
                            null,
                            null
                        )?.use { cursor ->
                            val titleIndex = cursor.getColumnIndex("title")
                            // Column indexes are resolved once, before the loop, rather than for
                            // each row.
                            val pathIndex = cursor.getColumnIndex("_data")
                            val durationIndex = cursor.getColumnIndex("duration")
                            while (cursor.moveToNext()) {
                                val title = cursor.getString(titleIndex)
                                val path = cursor.getString(pathIndex)
                                // The duration is read as an Int in the units the media store
                                // keeps, which are milliseconds.
                                val duration = cursor.getInt(durationIndex)
                                audioList.add(LocalAudio(path, title, duration))
                            }
                        }
                        // Every entry starts with its final flag false; the added state is tracked
                        // only through the adapter's position cache.
                        listAdapter.setData(
                            audioList.map {
                                RoomLocalAudio(
                                    it.path,
                                    it.name,
                                    it.duration,
                                    false
                                )
                            }
                        )
                    } else {
                        // On denial the adapter is given null rather than an empty list.
                        listAdapter.setData(null)
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
            ).let {
                disposables.add(it)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing ends a pending permission subscription, so its callback cannot touch the
        // adapter after the view is gone.
        disposables.clear()
    }

    /**
     * Below Android 13, both the read and the write storage permissions are requested, and only
     * the read result decides the list.
     */
    companion object {
        // Android 13 replaced the storage permissions with a media-specific one
        private val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
