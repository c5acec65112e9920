/*
 * Shows bottom labels one after another in a two-slot container. The first label is bound into
 * slot 0 and a delayed task is posted. Later labels are bound into slot 1 and an animator runs
 * from 0 to the container's height. When the animator ends, the first child is moved to the end so
 * the new label becomes slot 0. While isShowing is set, incoming labels are kept in
 * pendingLabelList instead. reset clears that list and stops the animation and pending tasks.
 */
package com.fensara.live.biz.live.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.BottomLabel
import com.fensara.live.utils.dpToPixels

class LuckyWinLabelGroup : FrameLayout {

  /**
   * Labels that arrived while one was showing; getLabels returns this same list rather than a
   * copy.
   */
  val pendingLabelList = ArrayList<BottomLabel>()
  var isShowing = false
  /**
   * Separates the first label, which is bound into slot 0 without animating, from later ones.
   * reset does not clear it.
   */
  private var hasStarted = false

  val rootContainer : ViewGroup by lazy {findViewById<ViewGroup>(R.id.view_root)}

  @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : super(context, attributeSet, 0)


  init {
    LayoutInflater.from(context).inflate(R.layout.minglive_view_luck_win_label,this)
  }

  /**
   * Created lazily, so the end value is the container height at first use and does not follow
   * later size changes.
   */
  val scrollAnimator : ValueAnimator by lazy { ValueAnimator.ofInt(0,rootContainer.height).apply {
    duration = DURATION_LABEL_SCROLL_ANIM
    addUpdateListener(ViewAnimatorUpdateListener(this@LuckyWinLabelGroup, 1))
    addListener(object : Animator.AnimatorListener{

      override fun onAnimationRepeat(animation: Animator) {
      }

      override fun onAnimationEnd(animation: Animator) {
        scrollToNextLabel()
      }

      override fun onAnimationCancel(animation: Animator) {
      }

      override fun onAnimationStart(animation: Animator) {
      }

    })
  } }

  private val taskHandler : Handler by lazy { Handler(Looper.getMainLooper()) }

  private val scrollTask : Runnable by lazy { ViewActionRunnable(this, 1) }

  fun enqueue(label: BottomLabel) {
    // Locks on the view itself, the same monitor any other synchronized(this) caller would use.
    synchronized(this) {
        if (isShowing) {
          pendingLabelList.add(label)
          label.label
          pendingLabelList.size
          return
        }
        // Drops a pending scrollTask so it cannot fire while the new label is being shown.
        taskHandler.removeCallbacks(scrollTask)
        isShowing = true
        if (!hasStarted) {
          hasStarted = true
          setVisibleOrGone(true)
          bindLabel(0, label)
          label.label
          taskHandler.postDelayed(scrollTask, DURATION_LABEL_SLEEP)
        } else {
          bindLabel(1, label)
          label.label
          scrollAnimator.start()
        }
    }
  }

  fun bindLabel(position: Int, labelItem: BottomLabel) {
    // A position outside the container's children is ignored. Each child is expected to hold an
    // icon at index 0 and a TextView at index 1.
    if (position < 0 || position >= rootContainer.childCount){
      return
    }
    val child = rootContainer.getChildAt(position)
    val container = child as? ViewGroup ?: return
    val iconView = container.getChildAt(0) ?: return
    val textView = container.getChildAt(1) as? TextView ?: return
    // Message type 125 shows the icon with no text margin; any other type hides the icon and
    // indents the text by 8 dp instead.
    if (labelItem.messageType == 125){
      iconView.setVisibleOrGone(true)
      (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        marginStart = 0
        textView.layoutParams = this
      }
    } else {
      iconView.setVisibleOrGone(false)
      (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        marginStart = dpToPixels(8).toInt()
        textView.layoutParams = this
      }
    }
    textView.text = labelItem.label
  }

  fun getLabels(): List<BottomLabel> {
    return pendingLabelList
  }

  private fun scrollToNextLabel() {
    // Rotates the children: for [A, B], removing A and adding it back gives [B, A]. Scrolling to 0
    // then puts B in the top slot.
    val firstView = rootContainer.getChildAt(0) ?: return
    rootContainer.removeView(firstView)
    rootContainer.addView(firstView)
    rootContainer.scrollTo(0,0)
    // Schedules the next step after a 1200 ms pause.
    taskHandler.postDelayed(scrollTask, DURATION_LABEL_SLEEP)
  }

  fun reset() {
    pendingLabelList.clear()
    // end() can run the end listener, which rotates the children and posts scrollTask. Removing
    // callbacks afterwards cancels that post.
    scrollAnimator.end()
    isShowing = false
    taskHandler.removeCallbacks(scrollTask)
    rootContainer.scrollTo(0,0)
  }

  companion object {
    /**
     * The scroll takes 400 ms and each label rests for 1200 ms.
     */
    private const val DURATION_LABEL_SCROLL_ANIM = 400L
    private const val DURATION_LABEL_SLEEP = 1200L
  }
}
