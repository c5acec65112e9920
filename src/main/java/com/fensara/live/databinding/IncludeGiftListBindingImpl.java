/*
 * Concrete gift list binding that holds no views. The private constructor only casts the seven
 * mapped views to check their types, then clears the root LinearLayout's layout tag, stores itself
 * on the root and marks itself dirty. The id map supplies slots 1 to 7, slot 0 is the root, and
 * mapBindings is told to allocate eight. invalidateAll sets dirtyFlags to 0x1 and requests a
 * rebind, and executeBindings resets it to 0.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mingu.live.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;

public class IncludeGiftListBindingImpl extends IncludeGiftListBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_list_top, 1);
        sViewsWithIds.put(R.id.gift_list_bottom, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.img_coins, 5);
        sViewsWithIds.put(R.id.tv_coins, 6);
        sViewsWithIds.put(R.id.btn_get_coins, 7);
    }
    public long dirtyFlags = -1L;

    public IncludeGiftListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A layout change that drops one of these ids leaves its slot null; the cast of null still
        // succeeds, so no error shows here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private IncludeGiftListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes no views, so none of the seven views is reachable through a
        // field of this binding.
        super(bindingComponent, root);
        // only check the view types; the views are not kept
        Banner banner = (Banner) bindings[3];
        AppCompatButton getCoinsButton = (AppCompatButton) bindings[7];
        ConstraintLayout bottomLayout = (ConstraintLayout) bindings[2];
        RelativeLayout topLayout = (RelativeLayout) bindings[1];
        AppCompatImageView coinsImage = (AppCompatImageView) bindings[5];
        RoundLinesIndicator indicator = (RoundLinesIndicator) bindings[4];
        AppCompatTextView coinsText = (AppCompatTextView) bindings[6];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll(); 
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The constructor's call here overwrites the initial -1 with 0x1.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
