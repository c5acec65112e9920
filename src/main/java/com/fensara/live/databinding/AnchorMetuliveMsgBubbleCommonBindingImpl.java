package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;
import com.fensara.live.biz.live.components.spans.SpanObserveTextView;

/**
 * Bubble binding with no variables; all real work is done by code that reads the view fields.
 */
public class AnchorMetuliveMsgBubbleCommonBindingImpl extends AnchorMetuliveMsgBubbleCommonBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_chat_bg, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        // The content text view uses an id from the Facebook library's R class, so that id must
        // stay declared where this layout can resolve it.
        sViewsWithIds.put(com.facebook.R.id.content, 3);
        sViewsWithIds.put(R.id.content_separator, 4);
        sViewsWithIds.put(R.id.content_trans, 5);
        sViewsWithIds.put(com.mingu.live.R.id.ll_system, 6);
    }

    public AnchorMetuliveMsgBubbleCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the ConstraintLayout root at 0 plus ids 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private AnchorMetuliveMsgBubbleCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor: content, separator, translation, iconView,
        // background.
        super(bindingComponent, root
            , (SpanObserveTextView) bindings[3]
            , (View) bindings[4]
            , (SpanObserveTextView) bindings[5]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
