/*
 * Maps the enter notice item layout into six slots and passes four of them to the base binding:
 * the content container, the SVGA view, the avatar widget and the user name. It binds no
 * variables, so setVariable rejects every id. executeBindings only clears the dirty flags that
 * invalidateAll sets to 0x2 at construction.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public class IblinkLiveEnterViewItemBindingImpl extends IblinkLiveEnterViewItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The constructor reads slots in this order: content 1, avatar 2, name 3, send tips 4,
        // SVGA view 5.
        sViewsWithIds.put(R.id.enterViewContent, 1);
        sViewsWithIds.put(R.id.userAvatar, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.tvSendTips, 4);
        sViewsWithIds.put(R.id.svga_little, 5);
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1;

    public IblinkLiveEnterViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View enterViewContent) {
        // Six slots cover the enterViewContent plus the ids mapped at indices 1 through 5.
        this(bindingComponent, enterViewContent, mapBindings(bindingComponent, enterViewContent, 6, null, sViewsWithIds));
    }
    private IblinkLiveEnterViewItemBindingImpl(DataBindingComponent bindingComponent, View enterViewContent, Object[] bindings) {
        // Here enterViewContent is the root view; the content ConstraintLayout comes from slot 1.
        super(bindingComponent, enterViewContent
            , (ConstraintLayout) bindings[1]
            , (SVGAImageView) bindings[5]
            , (MutilAvaterWidget) bindings[2]
            , (TextView) bindings[3]
            );
        // unused view, kept only for its type check
        TextView sendTips = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Stores the binding on the root, so a later bind on the same view can find it.
        enterViewContent.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every variable id, because this binding stores none.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so zeroing the flags ends the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
