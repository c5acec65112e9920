/*
 * Finds the language screen's views in five slots, passes slots 2, 3 and 4 to the superclass and
 * keeps slot 1 as languageTitle. Construction sets dirty bit 1. executeBindings then clears the flags under
 * the lock and passes the confirm button and the title, with the strings for keys "confirm" and
 * "lang", to TextViewBindingAdapter.setText.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class ActivityLanguageBindingImpl extends ActivityLanguageBinding {
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    @NonNull
    public final TextView languageTitle;
    public long dirtyFlags;

    public ActivityLanguageBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, viewIdIndexes));
    }

    private ActivityLanguageBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // confirmButton comes from slot 2, which has no viewIdIndexes entry and so is found by
        // tag. Its tag is cleared just below, unlike those of the ID-mapped back button and list.
        super(dataBindingComponent, view, (TextView) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[4]);
        this.dirtyFlags = -1L;
        this.confirmButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.languageTitle = textView;
        textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both texts depend on bit 1, so they are always written together, once after each invalidateAll
        // call.
        if ((dirtyFlags & 1L) != 0L) {
            TextViewBindingAdapter.setText(this.confirmButton, StringsHelper.getString("confirm"));
            TextViewBindingAdapter.setText(this.languageTitle, StringsHelper.getString("lang"));
        }
    }

    /**
     * Accepts any argument, stores nothing and always returns true.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        sparseIntArray.put(R.id.iv_back, 3);
        viewIdIndexes.put(R.id.rv_lan, 4);
    }
}
