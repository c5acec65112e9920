/*
 * Concrete binding for the exchange screen that fills its texts from StringsHelper lookups instead
 * of layout resources. Construction maps twelve slots, sets the six public fields, clears their
 * tags and calls invalidateAll. The scheduled executeBindings then snapshots and clears
 * mDirtyFlags under the lock. If bit 0x1 was set, it looks up six keys and pushes the results into
 * the views.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class MetuliveActivityCharmFlowExchangeBindingImpl extends MetuliveActivityCharmFlowExchangeBinding  {

    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        // Only slots 7 to 11 come from this map. Slots 1 to 6 have no entry here, so mapBindings
        // fills them from the views' binding tags, and slot 0 is the root.
        idMap.put(R.id.iv_back, 7);
        idMap.put(R.id.flexbox_layout_charms, 8);
        idMap.put(R.id.tv_settling, 9);
        idMap.put(R.id.rv_exchange_level, 10);
        idMap.put(R.id.tv_exchange_diamonds_amount, 11);
    }

    public MetuliveActivityCharmFlowExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, idMap));
    }
    private MetuliveActivityCharmFlowExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (EditText) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        FlexboxLayout flexboxLayoutCharms = (FlexboxLayout) bindings[8];
        ImageView ivBack = (ImageView) bindings[7];
        RecyclerView rvExchangeLevel = (RecyclerView) bindings[10];
        TextView tvExchangeDiamondsAmount = (TextView) bindings[11];
        TextView tvSettling = (TextView) bindings[9];
        // Clearing the tags drops the binding markers mapBindings used, leaving each view's tag
        // free for other code.
        this.amountInput.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.exchangeTitle.setTag(null);
        this.customisationText.setTag(null);
        this.exchangeButton.setTag(null);
        this.exchangeLabel.setTag(null);
        this.balanceText.setTag(null);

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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an invalidateAll that arrives during the
            // view updates sets the bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidLivWalletCharmFlowExchangeAmountHint = null;
        java.lang.String androidLivWalletCharmExchange = null;
        java.lang.String androidLivWalletCharmFlowCustomisation = null;
        java.lang.String androidLivWalletCharmFlowExchangeBtn = null;
        java.lang.String androidLivWalletCharmExchange1 = null;
        java.lang.String balance = null;

        // Bit 0x1 is the only one set by invalidateAll. For example, right after construction
        // mDirtyFlags is 0x1, so 0x1 & 0x1 is nonzero and all six strings load. A second pass with
        // no new invalidate sees 0 and changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {

                androidLivWalletCharmFlowExchangeAmountHint = StringsHelper.getString("live_wallet_charm_flow_exchange_amount_hint");

                androidLivWalletCharmExchange = StringsHelper.getString("live_wallet_charm_exchange");

                androidLivWalletCharmFlowCustomisation = StringsHelper.getString("live_wallet_charm_flow_customisation");

                androidLivWalletCharmFlowExchangeBtn = StringsHelper.getString("live_wallet_charm_flow_exchange_btn");

                // Same key as the title, fetched again, so exchangeTitle and exchangeLabel show
                // the same string.
                androidLivWalletCharmExchange1 = StringsHelper.getString("live_wallet_charm_exchange");

                balance = StringsHelper.getString("balance");
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The amount field gets this string as a hint, not as content, so any amount already
            // typed is left alone.
            this.amountInput.setHint(androidLivWalletCharmFlowExchangeAmountHint);
            // Each remaining string goes to TextViewBindingAdapter.setText together with its target
            // view.
            TextViewBindingAdapter.setText(this.exchangeTitle, androidLivWalletCharmExchange);
            TextViewBindingAdapter.setText(this.customisationText, androidLivWalletCharmFlowCustomisation);
            TextViewBindingAdapter.setText(this.exchangeButton, androidLivWalletCharmFlowExchangeBtn);
            TextViewBindingAdapter.setText(this.exchangeLabel, androidLivWalletCharmExchange1);
            TextViewBindingAdapter.setText(this.balanceText, balance);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
