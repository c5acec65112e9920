/*
 * Wires the gift-list popup layout to its base fields and fills four header and label texts from
 * StringsHelper. There is no data variable. The only dirty bit is 0x1, set by invalidateAll in the
 * constructor and on later invalidations. Each executeBindings pass consumes that bit under the
 * object's lock and rewrites all four strings. Nineteen view slots are mapped, and five of them
 * are cast without being stored.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.biz.live.components.RecyclerViewWithEmptyView;
import com.fensara.live.strings.StringsHelper;

public class MetulivePopupAnchorGiftListBindingImpl extends MetulivePopupAnchorGiftListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen views without expressions are found by id at slots 5 to 18. Slots 0 to 4 are
        // the root, the title and the three income labels, which have bound texts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layer_income_summary, 5);
        sViewsWithIds.put(R.id.layer_income_summary_charm, 6);
        sViewsWithIds.put(R.id.iv_gift_income_icon, 7);
        sViewsWithIds.put(R.id.tv_gift_income_value, 8);
        sViewsWithIds.put(R.id.layer_income_summary_coins, 9);
        sViewsWithIds.put(R.id.iv_coins_income_icon, 10);
        sViewsWithIds.put(R.id.tv_coins_income_value, 11);
        sViewsWithIds.put(R.id.group_income_summary_coins, 12);
        sViewsWithIds.put(R.id.layer_income_call_charm, 13);
        sViewsWithIds.put(R.id.iv_call_income_icon, 14);
        sViewsWithIds.put(R.id.tv_call_income_value, 15);
        sViewsWithIds.put(R.id.group_call_charm, 16);
        sViewsWithIds.put(R.id.empty_view, 17);
        sViewsWithIds.put(R.id.recycler, 18);
    }

    public MetulivePopupAnchorGiftListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indexes 0 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private MetulivePopupAnchorGiftListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow base constructor order, not slot order: layoutRoot is slot 0, emptyLayout
        // slot 17, recyclerView slot 18. If a view's type in the layout no longer matches,
        // construction fails here with a ClassCastException.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[17]
            , (Group) bindings[12]
            , (TextView) bindings[1]
            , (View) bindings[13]
            , (View) bindings[6]
            , (View) bindings[9]
            , (RecyclerViewWithEmptyView) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            );
        // views that are type-checked but not kept as fields
        Group callCharmGroup = (Group) bindings[16];
        ImageView ivCallIncomeIcon = (ImageView) bindings[14];
        ImageView ivCoinsIncomeIcon = (ImageView) bindings[10];
        ImageView ivGiftIncomeIcon = (ImageView) bindings[7];
        // This slot must hold a RoundedImageView, while the summary layers stored as fields are
        // typed only as View.
        RoundedImageView layerIncomeSummary = (RoundedImageView) bindings[5];
        // Only the root and the four views with bound text carry binding markers to clear.
        this.layoutRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvIncomeCall.setTag(null);
        this.tvIncomeCoins.setTag(null);
        this.tvIncomeCharm.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The first pass fills the four labels; only another invalidateAll triggers a later one.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has.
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
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // setVariable ignores its arguments and always returns true, unlike the two item bindings, which
        // return false.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change callback ever dirties the binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared atomically, so a second pass without a new invalidation
        // writes nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each pass that sees 0x1 re-reads all four keys from StringsHelper.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.tvIncomeCall, StringsHelper.getString("live_room_income_call"));
            TextViewBindingAdapter.setText(this.tvIncomeCoins, StringsHelper.getString("live_room_income_coins"));
            TextViewBindingAdapter.setText(this.tvIncomeCharm, StringsHelper.getString("live_room_income_charm"));
            TextViewBindingAdapter.setText(this.tvTitle, StringsHelper.getString("room_anchor_gift_list_title"));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
