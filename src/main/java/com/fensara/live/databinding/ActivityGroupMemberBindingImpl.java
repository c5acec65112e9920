/*
 * Locates the member screen's views in a five-slot array, passes three of them to the abstract
 * binding and writes the string for key "members" into the title. The private constructor clears
 * tags, stores the binding on the root view and calls invalidateAll, which sets dirty bit 1 and calls
 * requestRebind. executeBindings later clears the flags under the lock. If bit 1 was set, it passes the title and the
 * looked-up string to TextViewBindingAdapter.setText.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class ActivityGroupMemberBindingImpl extends ActivityGroupMemberBinding {
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public ActivityGroupMemberBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, viewIdIndexes));
    }

    private ActivityGroupMemberBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 3, mapped from R.id.back_btn, becomes backBtn, and slot 4, from R.id.rv_members,
        // becomes membersList. Slot 1 has no ID entry, so it is found by tag and becomes the
        // title.
        super(dataBindingComponent, view, (FrameLayout) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.membersTitle.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset together inside the lock, so each pending bit is
            // handled by exactly one executeBindings call.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {
            TextViewBindingAdapter.setText(this.membersTitle, StringsHelper.getString("members"));
        }
    }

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
        sparseIntArray.put(R.id.group_title, 2);
        viewIdIndexes.put(R.id.back_btn, 3);
        viewIdIndexes.put(R.id.rv_members, 4);
    }
}
