/*
 * Binds the popular item layout and sets a 1.0 height ratio on its RatioHeightConstraintLayout
 * during a full rebind. Nothing else is bound. Twenty slots are mapped: the root and the ratio
 * layout at slots 0 and 1 are found by tag, and the rest come from sViewsWithIds. Views are handed
 * to the base class and not updated here.
 */
package com.fensara.live.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.mingu.live.R
import com.fensara.live.biz.live.components.RatioHeightConstraintLayout

class ItemPopularBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemPopularBinding(
    bindingComponent,
    root,
    bindings[0] as RelativeLayout,
    bindings[1] as RatioHeightConstraintLayout,
    bindings[12] as View
) {
    @JvmField
    var mDirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds)
    )

    init {
        // Clears the plain layout tags that let the mapper find slots 0 and 1; the binding itself
        // is then stored under the separate dataBinding key.
        root.setTag(null)
        ratioLayout.setTag(null)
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
     * Any variable id is reported as handled without being stored, since no view here depends on a
     * variable.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // Bit 1 is set only by invalidateAll, so the ratio is reapplied only on a full rebind.
        if ((dirtyFlags and 1L) != 0L) {
            ratioLayout.heightRatio = 1.0f
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.banner, 2)
            put(R.id.anchor_item, 3)
            put(R.id.img_avatar, 4)
            put(R.id.iv_event, 5)
            put(R.id.behavior, 6)
            put(R.id.behavior_img, 7)
            put(R.id.behavior_tv, 8)
            put(R.id.iv_living, 9)
            put(R.id.call_card, 10)
            put(R.id.tag_rv, 11)
            put(R.id.video_call_subs, 12)
            put(R.id.base, 13)
            put(io.rong.sight.R.id.name, 14)
            put(R.id.min_cost_root, 15)
            put(R.id.coins_icon, 16)
            put(R.id.min_cost_tv, 17)
            put(R.id.location, 18)
            put(R.id.video_call, 19)
        }
    }
}
