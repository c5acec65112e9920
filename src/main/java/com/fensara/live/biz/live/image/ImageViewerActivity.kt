/*
 * Shows one image full screen. It turns off dark status icons, makes the status bar transparent
 * and pads the title down by the status bar height so content clears it. It then passes the "url"
 * intent extra through OssGlideUrl.thumbnailUrl and loads the result into the PhotoView with
 * Glide, showing a placeholder meanwhile. Nothing loads when the extra is absent.
 */
package com.fensara.live.biz.live.image

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.game.views.ViewClickHandler
import com.fensara.live.widget.photoview.PhotoView

/**
 * 直播间图片预览界面
 */
@Route(path = "/image/viewer")
class ImageViewerActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            // 设置透明底色，显示沉浸式效果
            StatusBarHelper.setDarkStatusIcons(this, false)
            StatusBarHelper.makeStatusBarTransparent(this@ImageViewerActivity)
        }

        // The layout must be set before the non-null findViewById lookups below, or they would
        // find no views and throw.
        setContentView(R.layout.metulive_activity_image_viewer)

        findViewById<View>(io.rong.imkit.R.id.back).setOnClickListener(ViewClickHandler(this, 2))

        // 指定展示顶部需要留出一定的空白区域让出状态栏的位置
        findViewById<View>(com.facebook.R.id.title).setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)

        intent?.getStringExtra("url")?.let {
            Glide.with(findViewById<PhotoView>(R.id.photo_view))
                .load(OssGlideUrl.thumbnailUrl(it))
                .placeholder(R.drawable._bg_app_icon_grep)
                .into(findViewById(R.id.photo_view))
        }
    }
}
