/*
 * Binds the rich rank page together with the item_rank_rich layout included in it. The static
 * tables place the include's binding in slot 1 and six views by id in slots 2 to 7. The
 * constructor casts them into the super constructor and links the nested binding back to this one.
 * invalidateAll, hasPendingBindings and executeBindings each pass on to richRankItem, so both
 * bindings refresh together and a pending change in either counts.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.rank.rich.RichRankView;
import com.fensara.live.biz.live.widget.OverScrollRecyclerView;

public class AnchorItemRankRichPageBindingImpl extends AnchorItemRankRichPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include lives inside slot 0, the root FrameLayout, and its binding goes into slot 1
        // of the eight.
        sIncludes.setIncludes(0, 
            new String[] {"item_rank_rich"},
            new int[] {1},
            new int[] {R.layout.item_rank_rich});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_no1_to_no3, 2);
        sViewsWithIds.put(R.id.richrankview_no2, 3);
        sViewsWithIds.put(R.id.richrankview_no1, 4);
        sViewsWithIds.put(R.id.richrankview_no3, 5);
        sViewsWithIds.put(R.id.rv_rich_list, 6);
        // The loading id comes from the io.rong.imkit R class rather than this app's.
        sViewsWithIds.put(io.rong.imkit.R.id.loading, 7);
    }

    public AnchorItemRankRichPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // takes the mapped views so they can be handed to the super constructor
    private AnchorItemRankRichPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 4 becomes rankNo1, slot 3 rankNo2 and slot 5 rankNo3, matching the
        // richrankview_no1, no2 and no3 ids in the table.
        super(bindingComponent, root
            , (com.fensara.live.databinding.ItemRankRichBinding) bindings[1]
            , (SVGAImageView) bindings[7]
            , (RichRankView) bindings[4]
            , (RichRankView) bindings[3]
            , (RichRankView) bindings[5]
            , (OverScrollRecyclerView) bindings[6]
            );
        // the included layout's binding reports to this one
        ViewDataBinding containedBinding = this.richRankItem;
        // The link is set only when slot 1 held a binding.
        setContainedBinding(containedBinding);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding too keeps its views from staying stale when this page
        // is refreshed.
        richRankItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding counts as pending here even when this binding's
        // own flags are clear.
        if (richRankItem.hasPendingBindings()) {
            return true;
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
        // Local field 0 is the included binding, the one field counted in the super constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeRichRankItem((com.fensara.live.databinding.ItemRankRichBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRichRankItem(com.fensara.live.databinding.ItemRankRichBinding RichRankItem, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true; any other field change is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after this binding's own flags are cleared, so the included binding is reached on
        // every pass.
        executeBindingsOn(richRankItem);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
