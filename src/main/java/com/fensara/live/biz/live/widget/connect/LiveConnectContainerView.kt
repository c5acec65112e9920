/*
 * Stacks the item views of connected users from the bottom of the container upward and keeps them
 * in step with a user list. updateUserList diffs the current items' users against a new list, and
 * the diff callback adds, removes, reorders and updates item views directly. Removed views are
 * stopped and pooled by kind for reuse. Outlines are recomputed after every add or removal so only
 * the outer corners of the stack are rounded, and clicks return through dispatchUserClick.
 */
package com.fensara.live.biz.live.widget.connect

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import com.fensara.live.biz.live.LiveConnectUser
import com.fensara.live.biz.live.aristocrat.shouldShowMysteryMan
import com.fensara.live.biz.live.stream.player.PlayerDelegate
import com.fensara.live.utils.dp

import java.util.Collections
import java.util.LinkedList
import java.util.Queue

class LiveConnectContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs, 0) {

    var callback: Callback? = null

    var playImpl: PlayerDelegate? = null

    /**
     * Upper bound on items; onInserted skips insertions once items reaches this size.
     */
    private var maxItems = 6
    /**
     * Idle item views keyed by kind: 1 for video, 0 for audio.
     */
    private val recyclePool = hashMapOf<Int, Queue<LiveConnectItemView>>()
    /**
     * Item objects in display order; the last entry sits at the bottom.
     */
    private val items = arrayListOf<LiveConnectItemView>()
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(this@LiveConnectContainerView.context, attrs)
    }

    /**
     * Starting at the container's height, each contentView takes its measured height and the next
     * goes above it. With height 300 and two 100-high views, the last spans 200 to 300 and the
     * first 100 to 200.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var offsetY = height
        for (index in items.size - 1 downTo 0) {
            val item = items[index]
            val height = item.contentView.measuredHeight
            val top = offsetY - height
            item.contentView.layout(0, top, width, offsetY)
            offsetY = top
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val measureHeight = 50.dp.toInt()
        val childHeightSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY)
        var itemHeight = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is LiveConnectItemView) {
                child.measure(childHeightSpec, childHeightSpec)
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                itemHeight = child.measuredHeight
            }
        }

        setMeasuredDimension(childHeightSpec, heightMeasureSpec)
    }

    /**
     * Users are snapshotted first because the callback changes items while updates are dispatched;
     * one object is both diff source and update receiver.
     */
    fun updateUserList(userList: List<LiveConnectUser>) {
        val currentItems = items.map { it.connectUser }
        val diff = DiffUtilCallback(currentItems, userList)
        val result = DiffUtil.calculateDiff(diff)
        diff.insertedIndexes.addAll(userList.indices.filter {
            result.convertNewPositionToOld(it) == DiffUtil.DiffResult.NO_POSITION
        })
        result.dispatchUpdatesTo(diff)
        requestLayout()
    }

    /**
     * A single child gets a full rounded outline. Otherwise the last item's outline starts radius
     * above its top, so only its bottom corners show rounded, the first item's ends radius below
     * its bottom, so only its top corners do, and middle items are unclipped.
     */
    private fun updateOutlines() {
        val radius = 8.dp
        val count = childCount
        if (count == 1) {
            val videoView = getChildAt(0)
            videoView.outlineProvider = VideoOutlineProvider(0 to 0, radius)
            videoView.clipToOutline = true
            return
        }
        items.forEachIndexed { index, item ->
            val videoView = item.contentView
            val padding = when {
                // The last item sits at the bottom, the first one at the top
                index == items.size - 1 -> -radius.toInt() to 0
                index == 0 -> 0 to radius.toInt()
                else -> null
            }
            if (padding != null) {
                videoView.outlineProvider = VideoOutlineProvider(padding, radius)
                videoView.clipToOutline = true
            } else {
                videoView.outlineProvider = null
                videoView.clipToOutline = false
            }
        }
    }

    class VideoOutlineProvider(
        val padding: Pair<Int, Int>, val radius: Float
    ) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null) {
                return
            }
            if (outline == null) {
                return
            }
            // padding.first moves the top edge and padding.second extends the bottom; padding (0,
            // 8dp) pushes the rect 8dp past the bottom.
            outline.setRoundRect(0, padding.first, view.width, view.height + padding.second, radius)
        }

    }

    /**
     * Only video and audio item views are pooled; other item types are dropped.
     */
    private fun recycleItem(item: LiveConnectItemView) {
        val videoType = when (item) {
            is LiveConnectionVideoItemView -> 1
            is LiveConnectionAudioItemView -> 0
            else -> return
        }

        val pool = recyclePool[videoType] ?: LinkedList<LiveConnectItemView>().also {
            recyclePool[videoType] = it
        }
        pool.add(item)
    }

    fun setupLocalAudio(open: Boolean) {
        playImpl?.setupLocalAudio(open)
    }

    fun setupRemoteAudio(uid: Int) {
        playImpl?.setupRemoteAudio(uid)
    }

    fun setActiveIndex(position: Int) {
        playImpl?.setActiveIndex(position)
    }

    /**
     * Each removal shifts later children down a slot, so offsetIndex is subtracted to
     * reach the next unvisited child. Item views are stopped first and pooled only when recycle is
     * true.
     */
    fun removeItems(recycle: Boolean) {
        var offsetIndex = 0
        repeat(childCount) {
            val index = it - offsetIndex
            val child = getChildAt(index)
            if (child is LiveConnectItemView) {
                child.onStop()
                removeView(child)
                offsetIndex += 1
                if (recycle) {
                    recycleItem(child)
                }
            } else {
                removeView(child)
                offsetIndex += 1
            }
        }
        items.clear()
    }

    /**
     * Position -1 appends to items, any other value inserts there; the content view is always
     * appended as the last child.
     */
    private fun addItem(user: LiveConnectUser, connectItem: LiveConnectItemView, position: Int) {
        addView(connectItem.contentView)
        connectItem.setConnectUser(user)
        if (position == -1) {
            items.add(connectItem)
        } else {
            items.add(position, connectItem)
        }
        updateOutlines()
    }

    fun stopPlayer() {
        playImpl?.stop()
    }

    private inner class DiffUtilCallback(
        val oldList: List<LiveConnectUser?>, val newList: List<LiveConnectUser?>
    ) : DiffUtil.Callback(), ListUpdateCallback {

        /**
         * New-list indexes without an old counterpart, in order; onInserted takes them from the end.
         */
        val insertedIndexes = arrayListOf<Int>()


        /**
         * A video item is chosen when video.open is true, else an audio item, taken from the pool
         * or newly built. With 5 items and 3 inserts, only the first is added.
         */
        override fun onInserted(position: Int, count: Int) {
            val start = insertedIndexes.size - count
            repeat(count) {
                val index = position + it
                val user = newList[insertedIndexes[start + it]]!!
                if (items.size >= maxItems) {
                    return@repeat
                }
                val videoType = if (user.video?.open == true) {
                    1
                } else {
                    0
                }
                val pool = recyclePool[videoType]
                val connectItem = pool?.poll() ?: when (videoType) {
                    0 -> LiveConnectionAudioItemView(context, null, 0)
                    1 -> LiveConnectionVideoItemView(context)
                    else -> return@repeat
                }
                addItem(user, connectItem, index)
            }
            repeat(count) { insertedIndexes.removeAt(insertedIndexes.size - 1) }
        }

        /**
         * Moves the item object in items only; child views and outlines stay as they are.
         */
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            items.add(toPosition, items.removeAt(fromPosition))
        }

        /**
         * Each of the count old entries from position is handled; its new user is found by
         * userId, and first throws if none matches.
         */
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            repeat(count) { offset ->
            val item = oldList[position + offset]
            newList.first { p ->
                p?.userInfo?.userId == item?.userInfo?.userId
            }.let { oUser ->
                repeat(childCount) { index ->
                    val view = getChildAt(index)
                    if (view is LiveConnectItemView) {
                        // A change in audio.open sets the mute state to the new value, true when
                        // absent; a change in video.open resets the view.
                        if (view.matchesUser(item?.userInfo?.agoraUid?.toLong()?.toInt())) {
                            val audioOpen = item?.audio?.open
                            val nAudioOpen = oUser?.audio?.open
                            if (audioOpen != nAudioOpen) {
                                val op = oUser?.audio?.open ?: true
                                view.setMuted(op)
                            }

                            if (item?.video?.open != oUser?.video?.open) {
                                view.reset()
                            }
                        }
                    }
                }
                // The old object is updated in place, and items hold that same object, so they see
                // the new data.
                item?.audio = oUser?.audio
                item?.video = oUser?.video
                item?.userInfo = oUser?.userInfo
            }
            }
        }

        /**
         * Every item sharing the removed entry's userId is stopped, detached and pooled.
         */
        override fun onRemoved(position: Int, count: Int) {
            repeat(count) {
                val index = position + it
                val oUUid = oldList[index]?.userInfo?.userId
                items.filter { f ->
                    f.connectUser?.userInfo?.userId == oUUid
                }.forEach { matched ->
                    matched.onStop()
                    removeView(matched.contentView)
                    items.remove(matched)
                    recycleItem(matched)
                }
                updateOutlines()
            }
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * Identity uses LiveConnectUser equality; content counts as unchanged when userId, uid and
         * video.open match, so a difference only in audio is not a content change here.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oItems = oldList[oldItemPosition]
            val nItems = newList[newItemPosition]
            if (oItems?.userInfo?.userId == nItems?.userInfo?.userId && oItems?.userInfo?.agoraUid == nItems?.userInfo?.agoraUid
                && oItems?.video?.open == nItems?.video?.open
            ) {
                return true
            }
            return false
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }
    }

    /**
     * Null users are ignored, and so is any user for whom shouldShowMysteryMan returns true.
     */
    fun dispatchUserClick(connectUser: LiveConnectUser?) {
        if (connectUser == null) {
            return
        }
        val shouldShow = shouldShowMysteryMan(
            connectUser.userInfo?.userId,
            connectUser.userInfo?.mysteryManSetting,
            0
        )
        if (shouldShow) {
            return
        }
        callback?.onUserClick(connectUser)
    }

    interface Callback {
        fun onUserClick(user: LiveConnectUser)
    }
}
