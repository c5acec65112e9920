/*
 * Binds the wall banner item layout, whose only bound value is a fixed 0.3 height ratio on the
 * root RatioHeightConstraintLayout. The constructor maps two slots: the Banner at slot 1 is found
 * by id and the root at slot 0 by tag. It then tags the root with this binding and schedules a
 * full rebind, which applies the ratio.
 */
package com.fensara.live.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.mingu.live.R
import com.fensara.live.biz.live.components.RatioHeightConstraintLayout
import com.youth.banner.Banner

class IblinkLiveItemWallBannerBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : IblinkLiveItemWallBannerBinding(bindingComponent, root, bindings[1] as Banner<*, *>) {
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val _ratioLayout: RatioHeightConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
    )

    init {
        _ratioLayout = bindings[0] as RatioHeightConstraintLayout
        _ratioLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Nothing in this layout reads a variable, so no value is stored.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Returning true tells the binding framework that any variable set through setVariable counts as
        // handled, even though this binding stores nothing.
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under the lock; bit 1, set only by invalidateAll, is the only flag
        // this binding uses.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        if ((dirtyFlags and 1L) != 0L) {
            this._ratioLayout.heightRatio = 0.3f
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.banner, 1)
        }
    }
}
