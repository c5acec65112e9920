/*
 * Binds the live game dialog layout in three steps. The public constructor maps the tagged views
 * into a seven-slot array, and the private one casts each slot into the superclass fields. From
 * then on, dirtyFlags records whether a rebind is pending.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public class MingliveDialogLiveGameBindingImpl extends MingliveDialogLiveGameBinding {

    @Nullable
    public static final SparseIntArray liveGameIndexMap = new SparseIntArray();
    static {
        // Maps each view id to its array slot. Slot 0 holds the root, so eight ids plus the root
        // give the array size of 9 passed to mapBindings.
        liveGameIndexMap.put(R.id.group_progress, 1);
        liveGameIndexMap.put(R.id.svga_loading, 2);
        liveGameIndexMap.put(R.id.ll_setting, 3);
        liveGameIndexMap.put(R.id.iv_minimize, 4);
        liveGameIndexMap.put(R.id.iv_close, 5);
        liveGameIndexMap.put(R.id.fl_web, 6);
        liveGameIndexMap.put(R.id.hot_game_layout, 7);
        liveGameIndexMap.put(R.id.game_content, 8);
    }

    public MingliveDialogLiveGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootLayout) {
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 9, null, liveGameIndexMap));
    }

    // Receives the views mapped from the layout in a single pass
    private MingliveDialogLiveGameBindingImpl(DataBindingComponent bindingComponent, View rootLayout, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: fl_web comes first
        // from slot 6, and the root FrameLayout comes sixth from slot 0.
        super(bindingComponent, rootLayout,
            (FrameLayout) bindings[6]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[0]
            , (SVGAImageView) bindings[2]
            , (LinearLayout) bindings[7]
            , (FrameLayout) bindings[8]
            );
        rootContainer.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from
        // that view later.
        rootLayout.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a single bit is enough to make hasPendingBindings true until
                // executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags and writes nothing to any view, so a rebind requested by
            // invalidateAll just ends the pending state.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
