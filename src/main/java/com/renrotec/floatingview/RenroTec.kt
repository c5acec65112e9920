/*
 * Application-wide lifecycle callbacks that keep one shared floating magnet view attached to the
 * started activity. On start, the view is created once through FloatingView's builder and moved
 * into that activity's content container, and the container is recorded through a weak reference.
 * On stop, the view is detached, and the record is cleared if it points to that activity's
 * container. A resume after a paused TPPDialogActivity re-attaches the view.
 */
package com.renrotec.floatingview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.fensara.live.biz.store.pay.mvp.TPPDialogActivity
import java.lang.ref.WeakReference

object RenroTec : Application.ActivityLifecycleCallbacks {

    val excludedClasses = ArrayList<Class<*>>()

    /**
     * Applied to the view on every initShow call.
     */
    var defaultVisible = true

    var defaultParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

    init {
        defaultParams.gravity = Gravity.START or Gravity.BOTTOM
        // Bottom margin is 500 pixels, and left is 0; top and right keep their current values.
        defaultParams.setMargins(0, defaultParams.topMargin, defaultParams.rightMargin, 500)
    }


    /**
     * 在当前页面中显示浮动View
     */
    fun initShow(activity: Activity) {
        val builder = FloatingView.get()
        // 传入自定义的磁性吸附View
        if (builder.magnetView == null) builder.magnetView = EnFloatingView(activity)
        // 构建参数设置
        builder.magnetView?.layoutParams = defaultParams
        // 获取当前页面中的视图容器
        val container = builder.getContentView(activity)
        val magnetView = builder.magnetView
        // If either is missing, the view is not attached, and the builder records a weak reference
        // to the container, which may be null.
        if (container == null || magnetView == null) {
            builder.containerRef = WeakReference(container)
        } else {
            // Re-adding is skipped when the view is already in this container; otherwise it is
            // removed from its old parent first, because a View can have only one parent.
            if (magnetView.parent != container) {
                if (magnetView.parent != null) (magnetView.parent as ViewGroup).removeView(magnetView)
                builder.containerRef = WeakReference(container)
                container.addView(magnetView)
            }
        }
        // 视图初始化
        magnetView?.visible = defaultVisible
        magnetView?.setMagnetViewListener(object : MagnetViewListener {
            override fun onFloatingViewChanged(magnetView: FloatingMagnetView) {
            }
        })
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (isExcluded(activity)) return
        // 增加页面的显示浮动球
        initShow(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // 上一个暂停的页面为TPPDialogActivity时重新显示浮动球
        if (null != pausedActivity && pausedActivity!!.get() != null && pausedActivity?.get() is TPPDialogActivity) {
            initShow(activity)
        }
        // This check comes after the re-show above, so it does not affect that call.
        if (isExcluded(activity)) return
    }

    override fun onActivityPaused(activity: Activity) {
        // A weak reference, so the paused activity can still be garbage-collected.
        pausedActivity = WeakReference(activity)
    }

    var pausedActivity: WeakReference<Activity>? = null

    override fun onActivityStopped(activity: Activity) {
        if (isExcluded(activity)) return
        val builder = FloatingView.get()
        // 获取当前页面的视图容器
        val container = builder.getContentView(activity)
        val magnetView = builder.magnetView
        // 移除当前页面的视图
        if (magnetView != null && container != null && ViewCompat.SPF(magnetView)) container.removeView(builder.magnetView)
        val reference = builder.containerRef
        // 释放当前页面的视图容器
        if (reference?.get() as FrameLayout? === container) builder.containerRef = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    fun isExcluded(activity: Activity): Boolean {
        // Only the exact class is matched, so a subclass of an excluded class is still handled.
        return excludedClasses.contains(activity.javaClass)
    }
}
