/*
 * Binds a UserInfo onto a user-info widget whose layout has several root views, so the first root
 * goes to the base class and every root is tagged with this binding. setUserInfo sets dirty bit
 * 0x1 and invalidateAll replaces the flags with 0x2; executeBindings takes and clears them under
 * the object's lock. The nickname is written to nameText whenever either bit is set. The gender
 * image and the ID text are fixed values written only on a full rebind.
 */
package com.fensara.live.databinding

import com.fensara.live.BR

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.widget.MutilAvaterWidget

class MetuliveWidgetUserinfoBindingImpl : MetuliveWidgetUserinfoBinding {

    // 0x1: userInfo changed, 0x2: full rebind
    @JvmField
    var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, root: Array<View>) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null)
    )

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: Array<View>,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root[0],
        bindings[4] as AppCompatImageView,
        bindings[0] as MutilAvaterWidget,
        bindings[3] as TextView,
        bindings[1] as TextView,
        bindings[5] as AppCompatImageView,
        bindings[2] as TextView
    ) {
        idText.tag = null
        levelText.tag = null
        nameText.tag = null
        genderImage.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.user == variableId) {
            setUserInfo(variable as UserInfo?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setUserInfo(userInfo: UserInfo?) {
        this.mUserInfo = userInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x01L
        }
        notifyPropertyChanged(BR.user)
        requestRebind()
    }

    /**
     * No observable fields are tracked, so user changes reach the views only through setUserInfo
     * or invalidateAll.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var TaggedString1: String? = null
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val info = userInfo
        // When flags are set but there is no user, null is written to nameText, clearing it.
        if (dirtyFlags and 0x03L != 0L && info != null) {
            TaggedString1 = info.nickname
        }
        if (dirtyFlags and 0x03L != 0L) {
            TextViewBindingAdapter.setText(this.nameText, TaggedString1)
        }

        // Only 0x2 reaches this block, so setUserInfo never rewrites the image or the ID text;
        // they are set by invalidateAll, which the constructor calls.
        if (dirtyFlags and 0x02L != 0L) {
            DrawableMachine.showImage(genderImage, "_report_btn.png")
            TextViewBindingAdapter.setText(this.idText, "ID: 11111")
        }
    }
}
