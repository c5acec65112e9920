/*
 * Concrete binding for the money-exchange dialog. The constructor maps the view tree into ten
 * slots, keeping slot 2 as the exchange button and slot 1 as the title. A single dirty bit, 1,
 * drives every update: invalidateAll sets it, and executeBindings clears it under the lock and
 * then sets both texts from StringsHelper lookups by key.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class DialogMoneyExchangeBindingImpl extends DialogMoneyExchangeBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags = -1;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIndexMap.put(R.id.iv_bg, 3);
        viewIndexMap.put(R.id.iv_icon, 4);
        viewIndexMap.put(R.id.tv_money, 5);
        viewIndexMap.put(R.id.tv_money_type, 6);
        viewIndexMap.put(R.id.layer_list, 7);
        viewIndexMap.put(R.id.rv_list, 8);
        viewIndexMap.put(R.id.iv_close, 9);
    }

    public DialogMoneyExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 is the highest mapped slot, 9, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexMap));
    }

    private DialogMoneyExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[2], (TextView) bindings[1]);
        // The tags that located these views are cleared once the references are held.
        this.exchangeButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        String exchange;
        String exchange2;
        synchronized (this) {
            // A concurrent invalidateAll that runs after this snapshot sets bit 1 again, so its
            // refresh happens on the next pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After the constructor the mask is 1, so both strings are looked up and applied. A second
        // pass with no new invalidation sees 0 and skips both lookups.
        if ((1 & dirtyFlags2) != 0) {
            exchange = StringsHelper.getString("exchange");
            TextViewBindingAdapter.setText(this.exchangeButton, exchange);
            exchange2 = StringsHelper.getString("live_money_exchange_list_title");
            TextViewBindingAdapter.setText(this.titleText, exchange2);
        }
    }

}
