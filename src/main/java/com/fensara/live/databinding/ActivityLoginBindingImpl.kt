/*
 * Binds the login screen layout to a LoginVM and turns a click on the visitor-login view into a
 * visitor login request. The constructor maps seven view slots, tags the root with this binding
 * and schedules a full rebind. executeBindings later attaches a debounced listener to
 * visitorLogin. That listener calls back into _internalCallbackOnClick, which reads loginVm at
 * click time, so a view model set after binding is still used.
 */
package com.fensara.live.databinding

import com.fensara.live.BR

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.facebook.R
import com.ralvovo.device.info.Device
import com.fensara.live.App
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.base.bindingadapter.bindDebouncedClick
import com.fensara.live.biz.login.LoginVM
import com.fensara.live.generated.callback.OnClickListener
import com.fensara.live.utils.logger.ClientEventLog
import com.fensara.live.utils.logger.LogType

/**
 * Binds the login layout and routes clicks on the visitor-login view back through _internalCallbackOnClick. Bit
 * 1 marks a changed loginVm and bit 2 marks a full rebind.
 */
class ActivityLoginBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityLoginBinding(
    bindingComponent,
    root,
    bindings[2] as RelativeLayout,
    bindings[5] as View,
    bindings[1] as FrameLayout,
    bindings[6] as TextView
), OnClickListener.Listener {

    @JvmField
    val clickListener = OnClickListener(this, 1)

    @JvmField
    var dirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
    )

    init {
        (bindings[0] as RelativeLayout).setTag(null)
        visitorLogin.setTag(null)
        root.setTag(com.mingu.live.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // Only BR.vm is accepted; any other variable id returns false.
        if (BR.vm == variableId) {
            setLoginVm(value as LoginVM?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setLoginVm(loginVm: LoginVM?) {
        this.mLoginVm = loginVm
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(BR.vm)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are read and cleared under the lock, so a setter running during binding sets fresh
        // bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // Only the full-rebind bit attaches the listener; a setLoginVm call alone (bit 1) changes
        // no view here.
        if ((dirtyFlags and 2L) != 0L) {
            bindDebouncedClick(visitorLogin, clickListener)
        }
    }

    override fun _internalCallbackOnClick(which: Int) {
        val viewModel = loginVm
        // With no view model set, the click is dropped, and so is the stat event.
        if (viewModel != null) {
            StatHelper.getInstance().log(LogType.ClientEvent, ClientEventLog("login", "visitor"))
            // Visitor login is keyed by the device's Android ID.
            val androidId = Device.getAndroidId(App.app)
            viewModel.login("4", androidId, null)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.content, 2)
            put(com.mingu.live.R.id.img_logo, 3)
            put(com.mingu.live.R.id.tv_fast_login, 4)
            put(com.mingu.live.R.id.divider, 5)
            put(com.mingu.live.R.id.tv_policy, 6)
        }
    }
}
