/*
 * Binds a dialog layout with four TextViews whose text is all looked up by key in StringsHelper.
 * mapBindings fills a seven-slot array: slots 1 to 4 are the TextViews handed to the superclass,
 * and slots 5 and 6 come from the id table. invalidateAll sets one dirty bit under the lock and
 * schedules a rebind. executeBindings then uses up that bit to write all four strings together.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mingu.live.R;

public class AnchorMingliveDialogAnchorImproveBankBindingImpl extends AnchorMingliveDialogAnchorImproveBankBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the root group and the close button are found by id. Slots 0 to 4 hold the root
        // FrameLayout and the four TextViews that get text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_root, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
    }

    public AnchorMingliveDialogAnchorImproveBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private AnchorMingliveDialogAnchorImproveBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor order is btnFill, btnQuestion, content, title. So btnFill comes from
        // slot 3, btnQuestion from 4, content from 2 and title from 1.
        super(bindingComponent, root, (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The views below are not bound; the casts only check their types.
        ImageView closeButton = (ImageView) bindings[6];
        LinearLayoutCompat rootGroup = (LinearLayoutCompat) bindings[5];
        this.mDirtyFlags = -1L;
        // Each TextView that gets text, and the root, gets a null tag; the two id-mapped views are
        // left untouched.
        this.btnFill.setTag(null);
        this.btnQuestion.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.content.setTag(null);
        this.title.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All four strings share bit 0x1, so any invalidateAll rewrites every one of them. With
        // the bit clear, none is touched.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnFill, com.fensara.live.strings.StringsHelper.getString("anchor_improve_bank_btn_fill"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnQuestion, com.fensara.live.strings.StringsHelper.getString("anchor_improve_bank_btn_question"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, com.fensara.live.strings.StringsHelper.getString("anchor_improve_bank_content"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, com.fensara.live.strings.StringsHelper.getString("anchor_improve_bank_title"));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
