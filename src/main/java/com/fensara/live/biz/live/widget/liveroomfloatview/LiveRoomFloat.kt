/*
 * Keeps a single floating magnet view attached to whichever activity the user is on. showFloat
 * registers this object for lifecycle callbacks and attaches the view. After that, each started
 * activity pulls the view into its root and each stopped one detaches it, except for classes in
 * excludedActivityClasses. hideFloat posts a FloatingViewRunnable, detaches the view and
 * unregisters, so later screens no longer pick it up.
 */
package com.fensara.live.biz.live.widget.liveroomfloatview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.fensara.live.biz.store.pay.mvp.TPPDialogActivity

import java.lang.ref.WeakReference

object LiveRoomFloat : Application.ActivityLifecycleCallbacks {
    var magnetEnabled = true
    var floatType = 0
    /**
     * The same params object is reused on every attach: bottom-start corner, 500 px above the
     * bottom edge, because setMargins takes pixels.
     */
    var layoutParams: FrameLayout.LayoutParams =
        FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                gravity = Gravity.START or Gravity.BOTTOM
                setMargins(0, 0, 0, 500)
            }
    val excludedActivityClasses = mutableListOf<Class<*>>()
    /**
     * Returns the same mutable list, so exclusions can be added through either name.
     */
    val excludedActivities get() = excludedActivityClasses
    /**
     * Held weakly so this singleton does not keep a paused activity alive.
     */
    var lastPausedActivity: WeakReference<Activity>? = null
    private var registered = false

    fun getInstance() = this

    /**
     * Shows the floating view in this activity and, from then on, in every screen the user opens
     * until hideFloat.
     */
    fun showFloat(activity: Activity) {
        // The flag keeps the callbacks from being registered again until hideFloat clears it.
        if (!registered) {
            activity.application.registerActivityLifecycleCallbacks(this)
            registered = true
        }
        initShow(activity)
    }

    fun initShow(activity: Activity) {
        // The view is built once, using whatever floatType is set at that moment. Later changes to
        // floatType do not rebuild it.
        if (FloatingView.get().magnetView == null) {
            FloatingView.get().magnetView = EnFloatingView(activity, floatType)
        }
        FloatingView.get().apply {
            magnetView?.layoutParams = layoutParams
            // move the floating view into the activity's root container
            val root = getActivityRoot(activity)
            val floatingView = magnetView
            if (root != null && floatingView != null) {
                // A view can have only one parent, so it is removed from the previous root before
                // being added here. If it is already in this root, nothing moves.
                if (floatingView.parent != root) {
                    if (floatingView.parent != null) {
                        (floatingView.parent as ViewGroup).removeView(floatingView)
                    }
                    containerRef = WeakReference(root)
                    root.addView(floatingView)
                }
            } else {
                // With no root or no view, containerRef still records root, which may be null.
                containerRef = WeakReference(root)
            }
            magnetView?.apply {
                // magnetEnabled is read on each attach, so a change applies the next time initShow
                // runs.
                isMagnetic = magnetEnabled
                this.setMagnetViewListener(object :
                    MagnetViewListener {
                    override fun onMagnetViewClick(magnetView: FloatingMagnetView) {
                    }
                })

            }
        }
    }

    fun hideFloat(activity: Activity) {
        FloatingView.get().apply {
            Handler(Looper.getMainLooper()).post(FloatingView.FloatingViewRunnable(this))
            detach(activity)
        }
        if (registered) {
            activity.application.unregisterActivityLifecycleCallbacks(this)
            registered = false
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (isExcludedActivity(activity)) {
            return
        }
        initShow(activity)

    }

    override fun onActivityResumed(activity: Activity) {
        // When the last paused activity was a TPPDialogActivity, the view is re-attached on resume
        // to any non-excluded activity.
        lastPausedActivity?.let {
            if (it.get() is TPPDialogActivity && !isExcludedActivity(activity)) {
                initShow(activity)
            }
        }


        if (isExcludedActivity(activity)) {

        }else{

        }
    }

    override fun onActivityPaused(activity: Activity) {
        lastPausedActivity = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (isExcludedActivity(activity)) {
            return
        }
        //隐藏显示
        FloatingView.get().detach(activity)

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    fun isExcludedActivity(activity: Activity): Boolean {
        // Matches the exact runtime class, so subclasses of an excluded activity are not excluded.
        return excludedActivityClasses.contains(activity.javaClass)
    }
}
