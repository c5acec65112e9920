/*
 * Binds a dialog layout's views to fields and fills two of its text views with strings looked up
 * by key through StringsHelper. The public constructor has mapBindings collect five views into an
 * array, and the superclass fields are taken from its slots. invalidateAll then sets dirtyFlags to
 * 1 and requests a rebind. executeBindings later reads and clears the flags under the object's
 * lock and writes both texts. No variable or observable field is bound, so only invalidateAll
 * makes the texts be written again.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class MetuliveDialogGiftAskCountBindingImpl extends MetuliveDialogGiftAskCountBinding {
    public long dirtyFlags;

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public MetuliveDialogGiftAskCountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private MetuliveDialogGiftAskCountBindingImpl(DataBindingComponent bindingComponent, View root,
                                                  Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (ImageView) bindings[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-bits value set above with 1, so the first executeBindings pass sees bit
        // 0 and writes the texts.
        invalidateAll();
    }

    static {
        viewIdToIndex.put(R.id.rv_count, 3);
        viewIdToIndex.put(R.id.v_close, 4);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any argument, null included, stores nothing and always returns true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the same lock that invalidateAll takes means a concurrent
        // invalidation is either seen here or left set for the next pass. It is never lost between
        // the read and the clear.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: after invalidateAll the flags are 1, and 1 & 1 is nonzero, so both texts are
        // set. A second call with no new invalidation sees 0 and writes nothing.
        if ((dirtyFlags & 1L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, StringsHelper.getString("live_gift_ask_count_content"));
            TextViewBindingAdapter.setText(this.countText, StringsHelper.getString("title_tip"));
        }
    }
}
