/*
 * Holds one income-flow list row: it passes the row view and that view's own context to the base
 * holder.
 */
package com.live.gift;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.live.base.BaseViewHolder;
import com.fensara.live.databinding.MetuliveItemIncomeflowBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class IncomeViewHolder extends BaseViewHolder {
    /**
     * May be null, so callers must check it before touching the row's fields.
     */
    @Nullable
    public final MetuliveItemIncomeflowBinding binding;

    public IncomeViewHolder(@NotNull View view, @Nullable MetuliveItemIncomeflowBinding binding) {
        super(view);
        this.binding = binding;
    }
}
