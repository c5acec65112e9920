/*
 * Draws two filled circles centred in the view that grow in a repeating pulse. start() resets
 * state, records a start time and posts a runnable on a main-looper Handler. The runnable works
 * out both radii from the elapsed time, invalidates the view and re-posts itself every 20 ms. When
 * 1200 ms have passed it restarts the cycle. onDraw only reads the two radius fields, and reset()
 * removes any pending runnable, so a new start() leaves one chain running.
 */
package com.fensara.live.biz.live.widget.connect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

class VoiceWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
   View(context, attrs, 0) {

   private var innerRadius = 0f
   private val waveColorInnerLazy = lazy { Color.parseColor("#7fffffff") }
   private val waveColorInner by waveColorInnerLazy
   private val waveColorOuterLazy = lazy { Color.parseColor("#4bffffff") }
   private var outerRadius = 0f
   private val waveColorOuter by waveColorOuterLazy
   /**
    * The lazy value reads width once, on first access, and keeps that result, so a later size
    * change does not update it. Example: width 148 gives 148 / 0.74 * 0.42 / 2 = 42.
    */
   private val startRadiusLazy = lazy { width / 0.74f * 0.42f / 2 }
   private val startRadius by startRadiusLazy
   /**
    * With width 148 and startRadius 42 this is (148 - 42) / 12 / 2 ≈ 4.4, the extra reach of the
    * outer ring beyond startRadius.
    */
   private val outerCircleIncreaseLazy = lazy { (width - startRadius) / 12 / 2 }
   private val outerCircleIncrease by outerCircleIncreaseLazy
   private val innerCircleIncreaseLazy = lazy { outerCircleIncrease * 0.42f }
   private val innerCircleIncrease by innerCircleIncreaseLazy

   private var startTime: Long = 0
   private var running = false

   private val paintLazy = lazy {
      Paint().apply {
         isAntiAlias = true
         style = Paint.Style.FILL
         color = waveColorInner
      }
   }
   private val mPaint by paintLazy

   private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
   private val mHandler by handlerLazy

   fun reset() {
      mHandler.removeCallbacks(animateTask)
      running = false
      innerRadius = 0f
      outerRadius = 0f
      postInvalidate()
   }

   fun start() {
      reset()
      startTime = SystemClock.elapsedRealtime()
      if (!running) {
         mHandler.post(animateTask)
         running = true
      }
   }

   private val animateTaskLazy: Lazy<Runnable> = lazy {
      Runnable {
         val animLong: Long = 1200
         // 1200 - 1200 / 4 = 900 ms. In the last 300 ms of a cycle the ratio below is above 1, and
         // toRect does not clamp, so both radii grow a little past their end values.
         val waveAnimDuration: Long = animLong - animLong / 4

         val diffTime: Long = SystemClock.elapsedRealtime() - startTime
         if (diffTime >= animLong) {
            reset()
            start()
            return@Runnable
         }
         if (width == 0) {
            mHandler.postDelayed(animateTask, 20)
            return@Runnable
         }
         // At diffTime 450 the ratio is 0.5, which gives startRadius / 2. At diffTime 1080 the
         // ratio is 1.2, which gives 1.2 * startRadius.
         innerRadius = (0.0..startRadius.toDouble()).toRect(0.0, 1.0, (diffTime.toFloat() / waveAnimDuration).toDouble())
            .toFloat()
         outerRadius =
            (startRadius.toDouble()..(startRadius + outerCircleIncrease).toDouble()).toRect(
               0.0,
               1.0,
               (diffTime.toFloat() / waveAnimDuration).toDouble()
            ).toFloat()
         postInvalidate()
         mHandler.postDelayed(animateTask, 20)
      }
   }
   private val animateTask: Runnable by animateTaskLazy

   override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      if (running) {
         mHandler.removeCallbacks(animateTask)
         mHandler.post(animateTask)
      }
   }

   override fun onDetachedFromWindow() {
      mHandler.removeCallbacks(animateTask)
      super.onDetachedFromWindow()
   }

   override fun onDraw(canvas: Canvas) {
      super.onDraw(canvas)

      // The outer circle is drawn first so the inner one is painted over it. The one shared Paint
      // is recoloured before each circle.
      mPaint.color = waveColorOuter
      canvas.drawCircle(width / 2f, height / 2f, outerRadius, mPaint)

      mPaint.color = waveColorInner
      canvas.drawCircle(width / 2f, height / 2f, innerRadius, mPaint)
   }

   // Linearly maps radio from [linStart, linEnd] onto this range
   private fun ClosedRange<Double>.toRect(linStart: Double, linEnd: Double, radio: Double): Double {
      return (endInclusive - start) * (radio - linStart) / (linEnd - linStart) + start
   }

   companion object

}
