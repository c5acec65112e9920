/*
 * Shows a minimized party room as a spinning circular cover on a white disc with a soft shadow;
 * tapping it reopens the room. Setting leaveInfo loads the cover image and starts or stops the
 * rotation. onSizeChanged computes the inset bounds and circular clip path that dispatchDraw
 * needs, so drawing depends on a size having been set.
 */
package com.fensara.live.biz.live.party.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.mingu.live.R
import com.galderen.base.widget.onClick
import com.fensara.live.base.image.GlideRequests
import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.biz.live.utils.OpenRoomFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PartyMinimizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val clipPath: Path
    private val paint: Paint
    private val shadowRadius: Float
    private val rotateAnimator: ObjectAnimator
    private val coverView: ImageView
    private val bounds: RectF
    var leaveInfo: LiveRoomStatusResp? = null
        set(value) {
            field = value
            (Glide.with(this) as GlideRequests).load(field?.liveRoomInfo?.cover).into(coverView)
            // Rotation runs only while there is data and the view is attached; otherwise end()
            // stops it at its final angle, which looks the same as the start.
            if (leaveInfo != null && isAttachedToWindow) {
                rotateAnimator.start()
            } else {
                rotateAnimator.end()
            }
        }

    init {
        inflate(context, R.layout.minglive_party_room_minimize, this)
        coverView = findViewById(R.id.iv_cover)
        rotateAnimator = ObjectAnimator.ofFloat(coverView, View.ROTATION, 0f, 360f).apply {
            this.interpolator = LinearInterpolator()
            // Linear and infinitely restarting, so the cover turns at a steady speed of one turn
            // every 3 seconds.
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        // Does nothing when there is no room info; opening runs in a GlobalScope coroutine, so it
        // isn't cancelled when this view goes away.
        this.onClick {
            leaveInfo?.liveRoomInfo?.let {
                GlobalScope.launch {
                    OpenRoomFactory.resolveRoomStatus().open(it, "party_wall")
                }
            }
        }
        // The shadow radius is both the blur size and the inset in onSizeChanged, which keeps the
        // blur inside the view's edges.
        shadowRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
        paint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.FILL
            setShadowLayer(shadowRadius, 0f, 0f, 0x54FF4290)
        }
        bounds = RectF()
        clipPath = Path()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        try {
            // The disc is 2 dp wider than the clip circle and leaves a white ring: a 150 px view
            // at density 3 gives a clip radius of 63 and a disc radius of 69.
            canvas.drawCircle(
                canvas.width / 2f, canvas.height / 2f,
                bounds.width() / 2f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics),
                paint
            )
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
        } finally {
            // Restoring in finally ensures the circular clip never leaks into later drawing on the
            // same canvas.
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the rotation when the view joins a window while there is data.
        if (leaveInfo != null) {
            rotateAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless rotation once the view leaves the window.
        rotateAnimator.end()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        // Inset by the shadow radius on every side, so the clip circle's diameter is the smaller
        // of the view's sides minus twice the shadow radius.
        bounds.inset(shadowRadius, shadowRadius)
        clipPath.reset()
        clipPath.addCircle(w / 2f, h / 2f, bounds.width() / 2f, Path.Direction.CW)
    }
}
