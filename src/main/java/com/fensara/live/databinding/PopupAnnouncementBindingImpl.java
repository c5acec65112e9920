/*
 * Binds the announcement popup layout in three steps. The public constructor maps the tagged views
 * into a four-slot array, and the private one passes the two text views up to
 * PopupAnnouncementBinding. After that, dirtyFlags records whether a rebind is pending.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class PopupAnnouncementBindingImpl extends PopupAnnouncementBinding {

    /**
     * Three ids take slots 1 to 3 and the root takes slot 0, so mapBindings is asked for 4 slots.
     * dirtyFlags starts at -1 with every bit set, until the constructor's invalidateAll lowers it
     * to 1.
     */
    @Nullable
    public static final SparseIntArray announcementIndexMap = new SparseIntArray();
    /**
     * The dirty flags
     */
    public long dirtyFlags = -1;

    static {
        announcementIndexMap.put(R.id.iv_announcement, 1);
        // The title id is read from io.rong.imkit's R class, so a layout view is mapped here only
        // if its id matches that one.
        announcementIndexMap.put(io.rong.imkit.R.id.tv_title, 2);
        announcementIndexMap.put(R.id.tv_announcement, 3);
    }

    /**
     * Instantiates a new PopupAnnouncementBindingImpl
     *
     * @param bindingComponent The binding component
     * @param rootView         The root view
     */
    public PopupAnnouncementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, announcementIndexMap));
    }

    // Receives the views mapped from the layout in a single pass
    private PopupAnnouncementBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot 3 (tv_announcement) becomes announcementText and slot 2 (tv_title) becomes
        // titleText, following the superclass parameter order.
        super(bindingComponent, rootView,
            (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        ImageView announcementIcon = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from
        // that view.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial -1 and the 1 set by invalidateAll
            // report pending work.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
// Accepts any variable, null included, and returns true without storing it.
boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags and writes to no view, so a rebind requested by invalidateAll
            // simply ends the pending state.
            this.dirtyFlags = 0;
        }
    }
}
