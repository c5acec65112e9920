/*
 * Row holder that keeps the generated pendant item binding alongside the root view given to the
 * superclass, so child views are reached through binding fields.
 */
package com.fensara.live.biz.live.widget;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.databinding.MetuliveWidgetItemPendantBinding;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PendentItemViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    public MetuliveWidgetItemPendantBinding binding;

    public PendentItemViewHolder(@NotNull View view, @NotNull MetuliveWidgetItemPendantBinding metuliveWidgetItemPendantBinding) {
        super(view);
        binding = metuliveWidgetItemPendantBinding;
    }
}
