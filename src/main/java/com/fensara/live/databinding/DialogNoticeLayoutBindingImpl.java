/*
 * Concrete binding for the notice dialog, which has no data expressions. The constructor maps the
 * view tree into eight slots, passes seven of them to the base class, tags the root and requests a
 * first pass. That pass only clears the dirty mask, so the views are never written by this
 * binding.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class DialogNoticeLayoutBindingImpl extends DialogNoticeLayoutBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags = -1;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIndexMap.put(R.id.dialog_notice_tv, 1);
        viewIndexMap.put(R.id.dialog_notice_wv, 2);
        viewIndexMap.put(R.id.translation_switcher_container, 3);
        viewIndexMap.put(R.id.translation_logo, 4);
        viewIndexMap.put(R.id.translation_switcher, 5);
        viewIndexMap.put(R.id.dialog_compensation_got_it_rl, 6);
        viewIndexMap.put(R.id.dialog_notice_got_it_tv, 7);
    }

    public DialogNoticeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 is the highest mapped slot, 7, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexMap));
    }

    private DialogNoticeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 6, dialog_compensation_got_it_rl, becomes gotItLayout, and slot 1,
        // dialog_notice_tv, becomes noticeText.
        super(bindingComponent, root, (RelativeLayout) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[1], (WebView) bindings[2], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets a later lookup of the binding for this root view return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit suffices because there is nothing to bind.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the mask; no view is changed.
            this.dirtyFlags = 0;
        }
    }
}
