/*
 * Binds a five-slot layout and writes one label text looked up by key. The constructor maps the
 * view tree and passes slot 1 as rankCharmText and slot 4 as itemValueText. It then clears the
 * tags it read, registers itself on the root and invalidates. Under the object's lock,
 * invalidateAll sets bit 0 of dirtyFlags and executeBindings clears the flags. When that bit was
 * set, executeBindings writes the label.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class MetuliveItemCharmBindingImpl extends MetuliveItemCharmBinding {
    public long dirtyFlags;

    /**
     * Puts views found by id into slots 2 to 4. Slots 0 and 1 are placed from binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public MetuliveItemCharmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private MetuliveItemCharmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        ImageView itemIcon = (ImageView) bindings[2];
        LinearLayout valueLayout = (LinearLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Only rankCharmText was placed by tag, so its tag is the only text view tag cleared.
        // itemValueText at slot 4 was found by its id.
        this.rankCharmText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and requests a rebind, so the label is written on the first pass.
        invalidateAll();
    }

    static {
        viewIdToIndex.put(R.id.iv_item_icon, 2);
        viewIdToIndex.put(R.id.layout_value, 3);
        viewIdToIndex.put(R.id.tv_item_value, 4);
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
        // Accepts any argument without storing it and always returns true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because nothing is observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and resets the flags under the lock shared with invalidateAll, so an
        // invalidation that arrives meanwhile is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: after invalidateAll the flags are 1, so the text is set. A repeat call sees 0
        // and skips the write.
        if ((dirtyFlags & 1L) != 0) {
            TextViewBindingAdapter.setText(this.rankCharmText, StringsHelper.getString("rank_charm"));
        }
    }
}
