/*
 * Builds the blocked-list screen binding and sets its title text from a string lookup. The public
 * constructor maps the inflated tree into six slots, the private one fills the parent's fields
 * plus titleText, tags the root, and calls invalidateAll. That sets the single dirty bit, so the
 * next executeBindings pass writes the title once and later passes with no bit set do nothing.
 * hasPendingBindings reports whether that bit is still set.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class ActivityBlockedListV2BindingImpl extends ActivityBlockedListV2Binding {
    public long dirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    public final TextView titleText;

    static {
        VIEW_IDS.put(R.id.view_toolbar, 2);
        VIEW_IDS.put(R.id.iv_back, 3);
        VIEW_IDS.put(R.id.rv_block, 4);
        VIEW_IDS.put(R.id.iv_empty, 5);
    }

    public ActivityBlockedListV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the tagged title, and the four ids in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private ActivityBlockedListV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[3], (AppCompatImageView) bindings[5],
                (RecyclerView) bindings[4], (View) bindings[2]);
        // 访问 ConstraintLayout 和 TextView
        ConstraintLayout mainLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view so it is not mistaken for a binding
        // marker later.
        mainLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        // Same reset for the title view, whose tag was only needed to place it in slot 1.
        this.titleText.setTag(null);
        // Stores this binding on the root under the dataBinding key so a later lookup on the view
        // returns this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, and the view work happens outside it,
        // so an invalidate that arrives during the update sets a new bit and is not lost.
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 1 comes only from invalidateAll: the first pass after construction has dirty 1 and
        // sets the text, while a pass with dirty 0 leaves the title untouched.
        if ((dirty & 1L) != 0L) {
            // 更新 titleText
            TextViewBindingAdapter.setText(titleText, StringsHelper.getString("user_center_blocked_list"));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules the pass that runs executeBindings after the bit is set.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes never mark the binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object tag) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
