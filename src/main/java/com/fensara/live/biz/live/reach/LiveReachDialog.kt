/*
 * Shows a cancellable dialog holding one remote picture and a close button, sized to the picture
 * and centered on screen. onCreate inflates the layout, starts a Glide bitmap load that resizes
 * ivPicture once the bitmap arrives, and wires the root, picture and close views to
 * ReachDialogClickListener with indices 0, 1 and 2. show applies wrap-content, centered window
 * attributes, and dismiss clears disposables.
 */
package com.fensara.live.biz.live.reach

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mingu.live.R
import com.fensara.live.base.image.GlideRequests
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.ReachInfo
import com.fensara.live.utils.ScreenUtil
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.min

class LiveReachDialog(
    val activity: Activity,
    val reachInfo: ReachInfo
) : Dialog(activity, R.style.RBDS) {

    /**
     * Cleared rather than disposed on dismiss, so the container can still take new subscriptions
     * if the dialog is shown again.
     */
    val disposables = CompositeDisposable()
    private lateinit var ivPicture: ImageView

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.metulive_dialog_reach_dialog)

        findViewById<View>(R.id.root).setOnClickListener(ReachDialogClickListener(this, 0))

        ivPicture = findViewById(R.id.iv_picture)

        (Glide.with(ivPicture) as GlideRequests).asBitmap()
            .load(OssGlideUrl.ossUrl(reachInfo.imageUrl))
            .placeholder(R.drawable.iblink_item_image_load_bg)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The scale is the smaller of width/750 and height/1616, so the picture fits
                    // both axes; on a 1080x2340 screen that is min(1.44, 1.448) = 1.44, turning a
                    // 600x800 bitmap into 864x1152 pixels.
                    ivPicture.run {
                        // Scale the picture against a 750x1616 design size
                        val scale = min(
                            ScreenUtil.getDisplayMetrics(context).widthPixels.toFloat() / 750,
                            ScreenUtil.getDisplayMetrics(context).heightPixels.toFloat() / 1616,
                        )

                        // Reassigning layoutParams, not just mutating them, makes the view request
                        // a new layout at the scaled size.
                        layoutParams = layoutParams.apply {
                            width = (resource.width * scale).toInt()
                            height = (resource.height * scale).toInt()
                        }

                        setImageBitmap(resource)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ivPicture.setImageDrawable(errorDrawable)
                }
            })

        ivPicture.setOnClickListener(ReachDialogClickListener(this, 1))

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(ReachDialogClickListener(this, 2))
    }

    override fun dismiss() {
        super.dismiss()

        disposables.clear()
    }

    override fun show() {
        // Without a window the dialog is not shown at all.
        val win = this.window ?: return

        super.show()

        // Attributes are written after super.show() so the window wraps its content and stays
        // centered.
        val params = win.attributes

        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER

        win.attributes = params
    }
}
