/*
 * Binds the invite screen. mapBindings fills four slots: slot 2, from R.id.iv_back, goes to the
 * superclass, and slot 1 becomes the inviteText field declared here rather than in the abstract
 * class. Construction marks bit 1 dirty. executeBindings then clears the flags under the lock and passes
 * inviteText, with the string for key "invite_to_make_money", to TextViewBindingAdapter.setText.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class ActivityInviteBindingImpl extends ActivityInviteBinding {
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    /**
     * Declared in this subclass rather than the abstract one, so code holding only the abstract
     * type cannot reach this view.
     */
    @NonNull
    public final TextView inviteText;
    public long dirtyFlags;

    public ActivityInviteBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, null, viewIdIndexes));
    }

    private ActivityInviteBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[2]);
        // Starts with every bit set. invalidateAll, called at the end of this constructor, narrows it to
        // bit 1 before the constructor returns.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.inviteText = textView;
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
        if ((dirtyFlags & 1L) != 0L) {
            TextViewBindingAdapter.setText(this.inviteText, StringsHelper.getString("invite_to_make_money"));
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

    /**
     * Returns true while any dirty bit is set, that is, from construction until an executeBindings call has
     * consumed the flags.
     */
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
        sparseIntArray.put(R.id.iv_back, 2);
        viewIdIndexes.put(R.id.fl_invite, 3);
    }
}
