/*
 * Maps a seventeen-slot view array from a RelativeLayout root and passes fourteen slots to the
 * base class in constructor order; no data is bound. The slots come from sViewsWithIds, where ids
 * from the app's R class and from two library R classes share one table. The constructor clears
 * the root tag, registers the binding on the root and calls invalidateAll. executeBindings clears
 * its 0x1 on the first pass.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;

public class ActivityGuardiansBindingImpl extends ActivityGuardiansBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so the table starts at 1. Its top slot, 16, sets the
        // count 17 given to mapBindings.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(com.facebook.R.id.title, 2);
        sViewsWithIds.put(io.rong.imkit.R.id.back, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.no1_style_container, 5);
        sViewsWithIds.put(R.id.img_wing, 6);
        sViewsWithIds.put(R.id.guardian_no1_avatar, 7);
        sViewsWithIds.put(R.id.img_crown, 8);
        sViewsWithIds.put(R.id.appCompatImageView2, 9);
        sViewsWithIds.put(R.id.no1_nickname, 10);
        sViewsWithIds.put(R.id.guardian_line, 11);
        sViewsWithIds.put(R.id.rv, 12);
        sViewsWithIds.put(R.id.bottom_bar, 13);
        sViewsWithIds.put(R.id.index, 14);
        sViewsWithIds.put(R.id.self_avatar, 15);
        sViewsWithIds.put(R.id.contributions, 16);
    }

    public ActivityGuardiansBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityGuardiansBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException. For example, slot 9 (appCompatImageView2) becomes secondaryIcon, and
        // slot 2 (the library title id) becomes titleLayout.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[9]
            , (FrameLayout) bindings[3]
            , (ConstraintLayout) bindings[13]
            , (AppCompatTextView) bindings[16]
            , (AppCompatImageView) bindings[11]
            , (RoundedImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[6]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[10]
            , (RecyclerView) bindings[12]
            , (AppCompatImageView) bindings[15]
            , (ConstraintLayout) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // The root cast above requires a RelativeLayout, unlike the ConstraintLayout roots of the
        // other bindings in this package.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x1, the only flag this binding uses.
                mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole rebind; hasPendingBindings reports false afterwards
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public  long mDirtyFlags = 0xffffffffffffffffL;
}
