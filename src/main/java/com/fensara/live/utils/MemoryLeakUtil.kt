/*
 * Uses reflection to clear InputMethodManager's references to views that belong to the given
 * context. It checks three private fields in order and sets any field holding a View of this exact
 * context to null.
 */
package com.fensara.live.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class MemoryLeakUtil {
    
    companion object {
        fun fixInputMethodLeak(context: Context) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val arr: Array<String> =
                arrayOf("mCurRootView", "mServedView", "mNextServedView")
            // Each name is tried on its own: a missing field or denied access throws, is printed,
            // and the loop moves to the next name.
            for (param in arr) {
                try {
                    val declaredField = inputMethodManager::class.java.getDeclaredField(param)
                    if (!declaredField.isAccessible) {
                        declaredField.isAccessible = true
                    }
                    val obj = declaredField[inputMethodManager]
                    // A null or non-View value is skipped, but a View from another context ends
                    // the whole loop. For example, if mServedView holds another activity's view,
                    // mNextServedView is never checked.
                    if (obj is View) {
                        // The check uses identity (===), so only the same Context object matches,
                        // not a wrapper around it.
                        if (obj.context === context) {
                            declaredField[inputMethodManager] = null
                        } else {
                            break
                        }
                    }
                } catch (th: Exception) {
                    th.printStackTrace()
                }
            }
        }
        
    }
}
