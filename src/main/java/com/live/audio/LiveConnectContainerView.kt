/*
 * Shows the connected users of a live room as a vertical stack of item views inside a fixed-width
 * column, anchored to the bottom edge. updateUsers diffs the users now on screen against a new
 * list with DiffUtil, and DiffUtilCallback applies each insert, remove, move and change to the
 * itemViews list and the child views. Removed views are parked in per-type queues so later inserts
 * can reuse them. onLayout stacks views in itemViews order, and updateOutlines clips the first and
 * last items so the stack reads as one rounded card.
 */
package com.live.audio

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.live.stream.base.PlayerDelegate
import com.fensara.live.biz.live.LiveConnectUser
import com.fensara.live.biz.live.widget.connect.LiveConnectItemView
import com.fensara.live.utils.dpToPx
import java.util.Collections
import java.util.LinkedList
import java.util.Queue

class LiveConnectContainerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

  companion object

  /**
   * Upper bound on shown users; onInserted skips any insert once itemViews reaches this size, so
   * extra users are not displayed.
   */
  var maxItems = 6

  /**
   * Item views call onUserChanged with their user when tapped, through the parent cast.
   */
  interface Callback {
    fun onUserChanged(liveConnectUser: LiveConnectUser)
  }

  // Recycled item views keyed by layout type: 1 = video, 0 = audio
  private val recycledViews = hashMapOf<Int, Queue<LiveConnectItemView>>()
  /**
   * Display order of the stack: index 0 is laid out topmost and the last index sits on the bottom
   * edge.
   */
  private val itemViews = arrayListOf<LiveConnectItemView>()
  var callback: LiveConnectContainerView.Callback? = null
  var playImpl: PlayerDelegate? = null
  /**
   * The old list is rebuilt from the views themselves, so it only ever holds users that currently
   * have a view. The diff result is dispatched back into the same callback, which edits the views
   * directly.
   */
  fun updateUsers(userList: List<LiveConnectUser>) {
    val old = itemViews.map { it.getConnectUser() }

    val diffCallback = DiffUtilCallback(old, userList)
    DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(diffCallback)

    requestLayout()
  }

  private fun updateOutlines() {
    val roundedCornerValue = 8.dpToPx()
    // A lone child gets a rounded rect exactly its own size, so all four corners are rounded.
    if (childCount == 1) {
      val view = getChildAt(0)
      view.outlineProvider = VideoOutlineProvider(Pair(0, 0), roundedCornerValue)
      view.clipToOutline = true
      return
    }
    itemViews.forEachIndexed { index, liveConnectItemView ->
      val view = liveConnectItemView.getContentView()

      // The last (bottom) item's rect starts one radius above the view, which clips away its top
      // rounding; the first (top) item's rect ends one radius below, which clips away its bottom
      // rounding. With radius r and a 100px item, the top item's rect is 0..100+r.
      val outlineOffsets = when {
        index == itemViews.size - 1 -> Pair(-roundedCornerValue.toInt(), 0)
        index == 0 -> Pair(0, roundedCornerValue.toInt())
        else -> null
      }

      if (outlineOffsets == null) {
        view.outlineProvider = null
        view.clipToOutline = false
        return@forEachIndexed
      }

      view.outlineProvider = VideoOutlineProvider(outlineOffsets, roundedCornerValue)
      view.clipToOutline = true
    }
  }

  /**
   * A slot of -1 appends; any other slot inserts at that index in itemViews. The child is always
   * appended to the ViewGroup, because layout reads itemViews order and not child order.
   */
  private fun addItemView(
    liveMutualUser: LiveConnectUser,
    itemView: LiveConnectItemView,
    slot: Int
  ) {
    // The view is added before setConnectUser so that its parent is already this container when it
    // calls back into it.
    addView(itemView.getContentView())
    itemView.setConnectUser(liveMutualUser)
    if (slot == -1) {
      itemViews.add(itemView)
    } else {
      itemViews.add(slot, itemView)
    }

    updateOutlines()

  }

  override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams {
    return MarginLayoutParams(context, attrs)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    // Lays items out from the bottom upward. With height 300 and two 100px items, index 1 gets
    // 200..300 and index 0 gets 100..200.
    var newBottom = height
    for (i in itemViews.indices.reversed()) {
      val itemHeight = itemViews[i].getContentView().measuredHeight
      itemViews[i].getContentView().layout(0, newBottom - itemHeight, width, newBottom)
      newBottom -= itemHeight
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

    val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
    // Every child is measured at exactly 50dp wide. Item views get the same exact spec for height,
    // so they come out square.
    val widthConstraintValue = 50.dpToPx().toInt()

    val widthSpec =
      MeasureSpec.makeMeasureSpec(widthConstraintValue, MeasureSpec.EXACTLY)

    for (i in 0 until childCount) {
      val child = getChildAt(i)

      if (child is LiveConnectItemView) {
        child.measure(widthSpec, widthSpec)
      } else {
        val heightSpec =
          MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)
        child.measure(widthSpec, heightSpec)
      }


    }

    setMeasuredDimension(widthSpec, heightMeasureSpec)
  }

  inner class DiffUtilCallback(
    val oldList: List<LiveConnectUser?>,
    val newList: List<LiveConnectUser?>
  ) : DiffUtil.Callback(), ListUpdateCallback {
    /**
     * Identity is object equality of LiveConnectUser.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
      oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldItem = oldList[oldItemPosition]
      val newItem = newList[newItemPosition]
      // Contents count as the same only when userId, agoraUid and the video-open flag all match,
      // so toggling video yields a change event.
      return oldItem?.userInfo?.userId == newItem?.userInfo?.userId &&
        oldItem?.userInfo?.agoraUid == newItem?.userInfo?.agoraUid &&
        oldItem?.video?.open == newItem?.video?.open
    }

    override fun getOldListSize() = oldList.count()
    override fun getNewListSize() = newList.count()

    override fun onInserted(position: Int, count: Int) {
      for (i in position until position + count) {
        val newConnectUser = newList[i]!!

        // Past the cap the user is silently skipped, with no view created.
        if (itemViews.size >= maxItems) continue
        // Open video selects layout type 1 and anything else type 0, matching the keys of
        // recycledViews.
        val layoutType = if (newConnectUser.video?.open == true) {
          1
        } else {
          0
        }
        val reusableView = recycledViews[layoutType]?.poll()

        if (reusableView == null) {
          val itemView: LiveConnectItemView? = when (layoutType) {
            0 -> LiveConnectionAudioItemView(context)
            1 -> LiveConnectionVideoItemView(context)
            else -> null
          }
          itemView?.let { itemView ->
            addItemView(
              newConnectUser,
              itemView,
              i
            )
          }
        } else {
          addItemView(newConnectUser, reusableView, i)
        }
      }

    }

    override fun onRemoved(position: Int, count: Int) {
      for (i in position until position + count) {
        // Views are matched by userId rather than by position, so every view showing that user is
        // removed.
        val oldUid = oldList[i]?.userInfo?.userId
        val itemViewsToRemove = itemViews.filter { it.getConnectUser()?.userInfo?.userId == oldUid }
        itemViewsToRemove.forEach {
          removeView(it.getContentView())
          itemViews.remove(it)

          val reusableItemViewsList = when (it) {
            is LiveConnectionVideoItemView -> {
              // Queues are created lazily, on the first removal of each view type.
              recycledViews[1] ?: run {
                val newQueue = LinkedList<LiveConnectItemView>()
                recycledViews[1] = newQueue
                newQueue
              }
            }

            is LiveConnectionAudioItemView -> {
              recycledViews[0] ?: run {
                val newQueue = LinkedList<LiveConnectItemView>()
                recycledViews[0] = newQueue
                newQueue
              }
            }

            else -> null
          }

          reusableItemViewsList?.add(it)
        }

        // Runs after every removed position, so the corner clipping follows the new first and last
        // items.
        updateOutlines()
      }
    }


    override fun onMoved(fromPosition: Int, toPosition: Int) {
      // Only the list order changes; the child views stay where they are, and the next layout pass
      // repositions them.
      itemViews.add(toPosition, itemViews.removeAt(fromPosition))
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
      for (p in position until position + count) changeAt(p)
    }

    private fun changeAt(position: Int) {
      val oldItem = oldList[position]
      // The new item is found by userId. first throws if no entry in newList has that id. Each
      // position in the changed range is handled in turn.
      val newItem = newList.first { it?.userInfo?.userId == oldList[position]?.userInfo?.userId }

      for (i in 0 until childCount) {
        val currentView = getChildAt(i) as? LiveConnectItemView ?: continue
        if (!currentView.matchesUser(oldItem?.userInfo?.agoraUid?.toLong()?.toInt())) continue

        // 处理音频状态
        if (oldItem?.audio?.open != newItem?.audio?.open) {
          // audio.open is passed through as the muted argument, defaulting to true when absent.
          currentView.setMuted(newItem?.audio?.open ?: true)
        }
        if (oldItem?.video?.open != newItem?.video?.open) {
          currentView.reset()
        }
      }
      // 重新赋值
      oldItem?.audio = newItem?.audio
      oldItem?.video = newItem?.video
      oldItem?.userInfo = newItem?.userInfo
    }

  }

  class VideoOutlineProvider(
    private val offsets: Pair<Int, Int>,
    private val radius: Float
  ) : ViewOutlineProvider() {
    /**
     * Draws a rounded rect spanning the full width, from offsets.first down to height plus
     * offsets.second; parts that fall outside the view lose their rounded corners.
     */
    override fun getOutline(view: View?, outline: Outline?) {
      if (view == null) return
      if (outline == null) return
      outline.setRoundRect(
        0,
        offsets.first,
        view.width,
        view.height + offsets.second,
        this.radius
      )
    }
  }

  /**
   * Forwards the uid to playImpl and does nothing when no delegate is set.
   */
  fun setupRemoteAudio(uid: Int) {
    playImpl?.onPlayerStateChanged(uid)
  }
}
