/*
 * Drives a horizontal marquee for a MarqueeView by accumulating a pixel offset on Choreographer
 * frames. setSpeed derives the offsets from the view's content width and its first child's width,
 * marks the marquee STARTING and posts a start callback. The start callback switches to RUNNING
 * and schedules advance every frame. advance adds elapsed time at 30 dp per second while the view
 * is focused or selected. On reaching scrollEnd it waits 1200 ms before a reset callback zeroes
 * the offset and resumes. stop cancels all three callbacks and returns to IDLE, and the getters
 * expose the offsets for drawing.
 */
package com.fensara.live.biz.live.widget

import android.view.Choreographer
import java.lang.ref.WeakReference

open class Marquee(v: MarqueeView): IMarquee {

  var state: Byte = State.IDLE
  @JvmField
  var speed = 0

  private val scrollFrame = ScrollRunnable()
  private val startFrame = StartRunnable()

  private val resetFrame = ResetRunnable()
  /**
   * Held weakly, so every callback must handle a collected view by returning early.
   */
  @JvmField protected val viewRef = WeakReference(v)

  private val choreographer = Choreographer.getInstance()
  /**
   * Converts 30 dp per second to pixels per millisecond. At density 2 this is 30 × 2 / 1000 =
   * 0.06, so a 16 ms frame adds about 0.96 px.
   */
  private val pixelsPerMillis = MARQUEE_DP_PER_SECOND * v.context.resources.displayMetrics.density / 1000.0f

  private var scrollOffset = 0f
  @JvmField protected var scrollEnd = 0f
  @JvmField protected var resetOffset = 0f
  @JvmField protected var midOffset = 0f
  @JvmField protected var loopOffset = 0f
  @JvmField protected var nearStartThreshold = 0f

  override fun hasGhost(): Boolean {
    // Becomes true once the running offset passes resetOffset.
    return state == State.RUNNING && scrollOffset > resetOffset
  }

  final override fun isRunning(): Boolean {
    return state == State.RUNNING
  }

  final override fun isPaused(): Boolean {
    return state == State.IDLE
  }

  final override fun isScrollable(): Boolean {
    return scrollOffset <= nearStartThreshold
  }

  final override fun getEndOffset(): Float {
    return scrollOffset
  }

  final override fun getGap(): Float {
    return midOffset
  }

  final override fun getStartOffset(): Float {
    return loopOffset
  }

  override fun reset() {
    stop()
  }

  final override fun stop() {
    state = State.IDLE
    with(choreographer){
      removeFrameCallback(startFrame)
      removeFrameCallback(resetFrame)
      removeFrameCallback(scrollFrame)
    }
    scrollOffset = 0f
    viewRef.get()?.invalidate()
  }

  final override fun setSpeed(speed: Int) {
    // A speed of zero stops the marquee; any other value restarts it from offset 0.
    if (speed == 0){
      stop()
      return
    }
    this.speed = speed
    val view = viewRef.get() ?: return
    state = State.STARTING
    scrollOffset = 0f
    val viewWitch = view.width - view.paddingLeft - view.paddingRight
    val textWitch = view.getChildAt(0).width

    // Requires a positive content width and a first child wider than it; otherwise the marquee
    // returns to IDLE.
    if (!canScroll()){
      stop()
      return
    }

    // Example: for content width 300 and text width 600, resetOffset = 600 − 300 + 100 = 400,
    // scrollEnd = 700, midOffset = 700, nearStartThreshold = 650 and loopOffset = 400 + 1200 =
    // 1600.
    resetOffset = textWitch - viewWitch + viewWitch / 3f
    scrollEnd = resetOffset + viewWitch
    midOffset = textWitch + viewWitch / 3f
    nearStartThreshold = textWitch + viewWitch / 6f
    loopOffset = resetOffset + textWitch + textWitch

    view.invalidate()
    choreographer.postFrameCallback(startFrame)
  }

  fun canScroll(): Boolean {
    val view = viewRef.get() ?: return false
    val viewWitch = view.width - view.paddingLeft - view.paddingRight
    return viewWitch > 0 && view.getChildAt(0).width > viewWitch
  }

  fun advance(frameTimeMillis: Long) {
    if (state != State.RUNNING){
      return
    }
    // Clears any queued scroll frame so that only one is ever pending.
    choreographer.removeFrameCallback(scrollFrame)
    val view = viewRef.get() ?: return
    // When the view is neither focused nor selected, no new frame is posted, so scrolling halts
    // until setSpeed or a reset callback posts again.
    if (view.isFocused || view.isSelected){
      val frameTime = frameTimeMillis - lastFrameTime
      lastFrameTime = frameTimeMillis
      scrollOffset += frameTime * pixelsPerMillis
      // Clamps to scrollEnd and pauses for 1200 ms before the reset callback runs.
      if (scrollOffset > scrollEnd){
        scrollOffset = scrollEnd
        choreographer.postFrameCallbackDelayed(resetFrame, MARQUEE_SLEEP)
      } else {
        choreographer.postFrameCallback(scrollFrame)
      }
      view.invalidate()
    }
  }

  var lastFrameTime = 0L

  private inner class ScrollRunnable : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
      // Choreographer gives nanoseconds; dividing by 1,000,000 yields the milliseconds that
      // advance expects.
      advance(frameTimeNanos / 1000000)
    }
  }

  private inner class StartRunnable : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
      state = State.RUNNING
      // Seeds lastFrameTime so the first advance measures from this frame instead of from 0.
      lastFrameTime = frameTimeNanos / 1000000
      choreographer.postFrameCallback(scrollFrame)
    }
  }

  private inner class ResetRunnable : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
      scrollOffset = 0.0f
      // Resets the time base so the 1200 ms pause is not counted as scroll distance.
      lastFrameTime = frameTimeNanos / 1000000
      val view = viewRef.get() ?: return
      view.invalidate()
      choreographer.postFrameCallback(scrollFrame)
    }
  }

  object State {
    const val IDLE: Byte = 0
    const val STARTING: Byte = 1
    const val RUNNING: Byte = 2
  }

  companion object {
    private const val MARQUEE_DP_PER_SECOND = 30
    private const val MARQUEE_SLEEP = 1200L
  }

}
