/*
 * Keeps three avatar widgets in step with the avatar URL fields of the bound AuditoriumWidget.
 * Each executeBindings pass reads the widget's observable fields and registers a listener on each
 * one under local id 0, 1 or 2. It then pushes the current string into the matching avatar widget.
 * Later changes to a field come back through onFieldChange, which sets one dirty bit so the next
 * pass refreshes only that avatar.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AnchorMetuliveWidgetAuditoriumBindingImpl extends AnchorMetuliveWidgetAuditoriumBinding {

    public AnchorMetuliveWidgetAuditoriumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // No id map is passed because all five views are found by tag, so an array of five slots
        // covers indices 0 to 4.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, null));
    }
    private AnchorMetuliveWidgetAuditoriumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The avatar slots run in reverse order: avatarWidget1 receives slot 4 and avatarWidget3
        // receives slot 2.
        super(bindingComponent, roots[0]
            , (com.fensara.live.biz.live.widget.MutilAvaterWidget) bindings[4]
            , (com.fensara.live.biz.live.widget.MutilAvaterWidget) bindings[3]
            , (com.fensara.live.biz.live.widget.MutilAvaterWidget) bindings[2]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.avatarWidget1.setTag(null);
        this.avatarWidget2.setTag(null);
        this.avatarWidget3.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full refresh bit, and every mask in executeBindings includes it, so
                // all three avatars are read again.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so 0, 1 and 2 map to avatar1,
        // avatar2 and avatar3.
        switch (localFieldId) {
            case 0 :
                return onChangeWidgetAvatar1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeWidgetAvatar2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeWidgetAvatar3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidgetAvatar1(androidx.databinding.ObservableField<java.lang.String> WidgetAvatar1, int fieldId) {
        // A fieldId of 0 means the whole ObservableField changed, which is what its set call
        // reports. Returning true tells the base binding to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWidgetAvatar2(androidx.databinding.ObservableField<java.lang.String> WidgetAvatar2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWidgetAvatar3(androidx.databinding.ObservableField<java.lang.String> WidgetAvatar3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String widgetAvatar1Get = null;
        java.lang.String widgetAvatar2Get = null;
        com.live.widget.AuditoriumWidget widget = mWidget;
        java.lang.String widgetAvatar3Get = null;
        androidx.databinding.ObservableField<java.lang.String> widgetAvatar1 = null;
        androidx.databinding.ObservableField<java.lang.String> widgetAvatar2 = null;
        androidx.databinding.ObservableField<java.lang.String> widgetAvatar3 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines the full refresh bit 0x10, bit 0x8 and avatar1's bit 0x1. For example,
            // if only avatar2 fired, the flags are 0x2: that passes 0x1f and 0x1a but not this
            // mask, so only avatarWidget2 is updated.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (widget != null) {
                        // read Widget.avatar1
                        widgetAvatar1 = widget.getAvatar1();
                    }
                    // This runs even when the field is null, so the listener on a previously held
                    // field is dropped. A null widget therefore leaves the avatar URL null.
                    updateRegistration(0, widgetAvatar1);


                    if (widgetAvatar1 != null) {
                        // read Widget.avatar1.get()
                        widgetAvatar1Get = widgetAvatar1.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (widget != null) {
                        // read Widget.avatar2
                        widgetAvatar2 = widget.getAvatar2();
                    }
                    updateRegistration(1, widgetAvatar2);


                    if (widgetAvatar2 != null) {
                        // read Widget.avatar2.get()
                        widgetAvatar2Get = widgetAvatar2.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (widget != null) {
                        // read Widget.avatar3
                        widgetAvatar3 = widget.getAvatar3();
                    }
                    updateRegistration(2, widgetAvatar3);


                    if (widgetAvatar3 != null) {
                        // read Widget.avatar3.get()
                        widgetAvatar3Get = widgetAvatar3.get();
                    }
            }
        }
        // The URL is set only for avatars whose bits were dirty, so an unchanged avatar keeps its
        // current image.
        if ((dirtyFlags & 0x19L) != 0) {

            this.avatarWidget1.setAvatarUrl(widgetAvatar1Get);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.avatarWidget2.setAvatarUrl(widgetAvatar2Get);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.avatarWidget3.setAvatarUrl(widgetAvatar3Get);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x10 before
     * any pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
