/*
 * A host activity that lets fragments register callbacks for back presses, key, touch and
 * window-focus events, and that can build its content fragment from an intent extra. Registration
 * goes through the add and remove methods into a FragmentHostImpl. The activity's own event
 * handlers read that object's lists, newest registration first, and fall back to the framework
 * handler when no callback consumes the event. A SwipeBackActivityHelper is set up in onCreate and
 * onPostCreate and also serves as a second source for findViewById.
 */
package com.fensara.live.framework

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fensara.live.utils.MemoryLeakUtil
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper

open class BaseHostActivity : AppCompatActivity(), IFragmentHost, SwipeBackActivityBase {

    companion object {
        /**
         * Intent extra key whose string value is the class name of the Fragment that
         * createFragmentFromIntent instantiates.
         */
        @JvmField
        val fragmentExtraKey: String = BaseHostActivity::class.java.name + "_fragment"
    }

    /**
     * Holds the callback lists that the event overrides below walk through; it is assigned in
     * onCreate before super.onCreate runs.
     */
    private lateinit var mHostImpl: FragmentHostImpl

    lateinit var mHelper: SwipeBackActivityHelper

    final override fun addWindowCallback(callback: IFragmentHost.WindowCallback) {
        mHostImpl.addWindowCallback(callback)
    }

    final override fun addKeyCallback(callback: KeyEvent.Callback) {
        mHostImpl.addKeyCallback(callback)
    }

    final override fun addTouchCallback(callback: IFragmentHost.TouchCallback) {
        mHostImpl.addTouchCallback(callback)
    }

    final override fun removeTouchCallback(callback: IFragmentHost.TouchCallback) {
        mHostImpl.removeTouchCallback(callback)
    }

    final override fun addBackPressCallback(callback: IFragmentHost.BackPressCallback) {
        mHostImpl.addBackPressCallback(callback)
    }

    override fun onBackPressed() {
        // Only the most recently registered callback may consume the press.
        if (mHostImpl.backPressCallbacks.firstOrNull()?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // any stops at the first callback that returns true, newest first, and the superclass only
        // sees the key when none of them consumed it. The other key and touch handlers below
        // follow the same rule.
        return mHostImpl.keyCallbacks.any {
            it.onKeyDown(keyCode, event)
        }
                || super.onKeyDown(keyCode, event)
    }

    final override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        return mHostImpl.keyCallbacks.any {
            it.onKeyLongPress(keyCode, event)
        }
                || super.onKeyLongPress(keyCode, event)
    }

    final override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent): Boolean {
        return mHostImpl.keyCallbacks.any {
            it.onKeyMultiple(keyCode, repeatCount, event)
        } || super.onKeyMultiple(keyCode, repeatCount, event)
    }

    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return mHostImpl.keyCallbacks.any {
            it.onKeyUp(keyCode, event)
        } || super.onKeyUp(keyCode, event)
    }

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        return mHostImpl.touchCallbacks.any {
            it.onTouchEvent(event)
        } || super.onTouchEvent(event)
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus changes cannot be consumed: every registered window callback is told, after the
        // superclass has handled the change.
        mHostImpl.windowCallbacks.forEach {
            it.onWindowFocusChanged(hasFocus)
        }
    }

    final override fun removeKeyCallback(callback: KeyEvent.Callback) {
        mHostImpl.removeKeyCallback(callback)
    }

    final override fun removeWindowCallback(callback: IFragmentHost.WindowCallback) {
        mHostImpl.removeWindowCallback(callback)
    }

    final override fun removeBackPressCallback(callback: IFragmentHost.BackPressCallback) {
        mHostImpl.removeBackPressCallback(callback)
    }

    /**
     * Subclasses can override this to choose the fragment some other way; returning null means no
     * fragment is added.
     */
    open fun createFragmentFromIntent(): Fragment? {
        return intent?.getStringExtra(fragmentExtraKey)?.let {
            Fragment.instantiate(this, it, null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun <T : View?> findViewById(id: Int): T? {
        // A view that is not found in the activity's own hierarchy is looked up through the
        // swipe-back helper instead.
        return (super.findViewById<T>(id) ?: mHelper.findViewById(id)) as T?
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate so the lateinit is already set during any work the
        // superclass starts.
        mHostImpl = FragmentHostImpl(this)
        super.onCreate(savedInstanceState)
        mHelper = SwipeBackActivityHelper(this)
        mHelper.onActivityCreate()
        // The fragment is added only on a fresh start; after a state restore the fragment manager
        // re-creates the fragment it already had, and adding another would duplicate it.
        if (null == savedInstanceState) {
            var extras = intent?.extras
            createFragmentFromIntent()?.let {
                // If the fragment already has arguments, the intent extras are merged into them,
                // and an extra overrides an argument with the same key. Otherwise the extras
                // bundle itself becomes the arguments.
                it.arguments?.let { arguments ->
                    arguments.putAll(extras)
                    extras = arguments
                }
                it.arguments = extras
                // Added to the activity's content view under a fixed tag.
                supportFragmentManager.beginTransaction()
                        .add(android.R.id.content, it, "fragment_impl").commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MemoryLeakUtil.fixInputMethodLeak(this)
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mHelper.onPostCreate()
    }
}
