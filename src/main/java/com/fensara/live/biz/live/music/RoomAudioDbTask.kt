/*
 * Runs one Room database operation for the music feature as a Runnable, chosen by the method code.
 * The type of param depends on that code. The insert and delete codes expect a RoomLocalAudio. Any
 * other code expects a RoomMusicController, whose playlist is rebuilt from the stored rows.
 */
package com.fensara.live.biz.live.music

import com.fensara.live.app.db.RoomDbBuilder
import kotlinx.coroutines.launch

class RoomAudioDbTask(private val param: Any, private val method: Int) : Runnable {
    companion object {
        const val METHOD_INSERT = 0
        const val METHOD_INSERT2 = 1
        const val METHOD_DELETE = 2
    }
    override fun run() {
        when (method) {
            METHOD_INSERT -> {
                // A param of another type throws ClassCastException here, and a null database
                // throws NullPointerException.
                val audio = param as RoomLocalAudio
                RoomDbBuilder.database!!.audioDao().insertAudio(audio)
            }
            METHOD_INSERT2 -> {
                val audio = param as RoomLocalAudio
                // Unlike METHOD_INSERT, this writes the returned row id back into dbId, so the
                // object carries the primary key it was stored under.
                val rowId = RoomDbBuilder.database!!.audioDao().insertAudio(audio)
                audio.dbId = rowId
            }
            METHOD_DELETE -> {
                val audio = param as RoomLocalAudio
                RoomDbBuilder.database!!.audioDao().deleteAudio(audio)
            }
            // 其余取值：从数据库重新加载播放列表
            else -> {
                val controller = param as RoomMusicController
                val queue = RoomDbBuilder.database!!.audioDao().getAll()
                controller.run {
                    // A null or empty result leaves the controller's current playlist and playback
                    // untouched.
                    if (!queue.isNullOrEmpty()) {
                        "db load audio queue, size:${queue.size}".log()
                        val mode = modeFlow.value
                        val sourceAudio = List(queue.size) {
                            queue[it]
                        }
                        // Playback stops before the list is replaced. The current mode's
                        // arrangeQueue then sets the play order, and its first entry becomes the
                        // source. The source is set asynchronously in the controller's scope and
                        // is skipped if scope is null.
                        stopMusic()
                        playList.clear()
                        playList.addAll(sourceAudio)
                        playOrderList = mode.arrangeQueue(playList) as MutableList<RoomLocalAudio>
                        playOrderList[0].apply {
                            "set audio source [$this]".log()
                            scope?.launch {
                                setSourcePlayListInner(this@apply)
                            }
                        }
                    }
                }
            }
        }
    }

}
