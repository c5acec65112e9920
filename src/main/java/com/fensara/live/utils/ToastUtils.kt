/*
 * Shows centered toasts from anywhere, using the application context. Every public show method
 * ends in showCenterToast. That method reuses one cached Toast while the garbage collector has not
 * cleared it, and otherwise builds a new centered toast and caches it. The wrappers that accept
 * null drop null text without showing anything, and showDebug also depends on the debug build
 * flag.
 */
package com.fensara.live.utils

import android.content.Context
import android.os.Build
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.mingu.live.R
import com.uc.common.util.os.ApplicationContext
import java.lang.ref.SoftReference
import kotlin.jvm.JvmStatic

class ToastUtils {
    companion object {
        /**
         * Keyed by the layout resource id. SoftReference lets the cached Toast be reclaimed under
         * memory pressure, after which the next call builds a new one.
         */
        private val toastCache = SparseArray<SoftReference<Toast>>()

        /**
         * Show toast in center.
         */
        @JvmStatic
        fun showToast(text: CharSequence) {
            val context = ApplicationContext.get()
            showCenterToast(context, text, Toast.LENGTH_SHORT)
        }

        /**
         * Show toast in center.
         */
        @JvmStatic
        fun showCenterToast(context: Context, text: CharSequence, duration: Int) {
            val applicationContext = context.applicationContext
            var toast: Toast
            // Reuse path: the cached toast keeps the gravity and view it was given at creation,
            // and only its duration and text change.
            if (toastCache[R.layout._center_toast_layout] != null && toastCache[R.layout._center_toast_layout]!!.get() != null) {
                toast = toastCache[R.layout._center_toast_layout]!!.get()!!
                toast.setDuration(duration)
                toast.setText(text)
                toast.show()
                return
            } else {
                toast = Toast.makeText(applicationContext, text, duration)
                val view =
                    LayoutInflater.from(applicationContext).inflate(R.layout._center_toast_layout, null) as View
                toast.setGravity(Gravity.CENTER, 0, 0)
                // The inflated center layout is attached only below API 30; on 30 and above the
                // toast keeps the view that makeText gave it.
                if (Build.VERSION.SDK_INT < 30) {
                    toast.setView(view)
                }
            }
            toast.setText(text)
            toastCache.put(R.layout._center_toast_layout, SoftReference(toast))
            toast.show()
        }
    
        /**
         * getInstance and instance both return the companion object itself, so Java callers can
         * reach the same methods through an instance.
         */
        fun getInstance() = this

        @JvmField
        val instance = this

        @JvmStatic
        fun show(text: CharSequence?) {
            // Null text is ignored rather than shown as empty; the show aliases below all behave
            // the same way.
            if (text != null) showToast(text)
        }

        @JvmStatic
        fun showMessage(text: CharSequence?) = show(text)

        @JvmStatic
        fun showError(text: CharSequence?) = show(text)

        @JvmStatic
        fun showText(text: CharSequence?) = show(text)

        @JvmStatic
        fun showShort(text: CharSequence?) = show(text)

        /** A toast for developers: shown only in debug builds. */
        @JvmStatic
        fun showDebug(text: CharSequence?) {
            if (com.fensara.live.BuildConfig.DEBUG) show(text)
        }

        @JvmStatic
        fun showLong(text: CharSequence?) {
            // Same path as showToast, but with the long duration.
            if (text != null) showCenterToast(ApplicationContext.get(), text, Toast.LENGTH_LONG)
        }
    }
}
