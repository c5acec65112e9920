/*
 * A RecyclerView adapter that shows one text tab per string and highlights the tab at
 * selectedIndex. Each ShowcaseWallTabVH sets its label's text, padding and colors, and installs a
 * click handler that passes the row position to itemClickListener. The adapter does not move
 * selectedIndex itself, so a listener that wants the highlight to follow a click must update the
 * field and have the rows rebound.
 */
package com.fensara.live.biz.liv.rank;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.databinding.IblinkItemTabRankBindingImpl;
import com.fensara.live.widget.Utils;
import com.uc.common.util.os.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RankTabAdapter extends SingleItemBaseRecyclerViewAdapter<String, IblinkItemTabRankBindingImpl, RankTabAdapter.ShowcaseWallTabVH> {
    public class ShowcaseWallTabVH extends SingleItemBaseRecyclerViewAdapter.BaseViewHolder<String, IblinkItemTabRankBindingImpl> {
        public IblinkItemTabRankBindingImpl binding;

        @Override
        public final void bindItem(@NotNull Context context, int position, int count, String item) {
            this.binding.label.setVisibility(View.VISIBLE);
            this.binding.icon.setVisibility(View.GONE);
            this.binding.label.setText(item);

            // The first tab gets a start value of 7 instead of 10, and every tab gets 15 at the
            // end. For example, position 0 yields 7 and 15, and position 3 yields 10 and 15, each
            // passed through Utils.dpToPx.
            int startPadding = (position == 0) ? 7 : 10;

            this.binding.label.setPaddingRelative((int) Utils.dpToPx(context, startPadding), 0, (int) Utils.dpToPx(context, 15.0f), 0);

            if (RankTabAdapter.this.selectedIndex == position) {
                this.binding.label.setBackgroundResource(com.mingu.live.R.drawable.iblink_rank_tab_item_bg);
                this.binding.label.setTextColor(ContextCompat.getColor(ApplicationContext.getContext(), com.mingu.live.R.color.color_ffffff));
            } else {
                // Clearing the background and resetting the color both matter because holders are
                // reused, so a row that once showed the selected style would otherwise keep it.
                this.binding.label.setBackground(null);
                this.binding.label.setTextColor(ContextCompat.getColor(ApplicationContext.getContext(), com.mingu.live.R.color.wilte_50));
            }
            // Scaled pixels, so the 14 size follows the user's font scale.
            this.binding.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            // The position is stored in the tag at bind time and read back when the label is
            // clicked, and the cast unboxes that Integer.
            this.binding.label.setTag(position);
            binding.label.setOnClickListener(v -> {
                // Clicks are ignored while no listener is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick((int) v.getTag());
                }
            });
        }

        public ShowcaseWallTabVH(@NotNull View view, IblinkItemTabRankBindingImpl itemTabTransparencyBinding) {
            super(view, itemTabTransparencyBinding);
            this.binding = itemTabTransparencyBinding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public int selectedIndex = 0;
    public RankTabAdapter self = this;
    public OnItemClickListener itemClickListener;

    public RankTabAdapter(@NotNull Context context, @NotNull List<String> tabs) {
        // Copying the list means later changes to the caller's list do not reach the adapter.
        super(context, new ArrayList<>(tabs));
    }

    @Override
    public final int getLayoutId() {
        return com.mingu.live.R.layout.iblink_item_tab_rank;
    }

    @Override
    @NotNull
    public final ShowcaseWallTabVH onCreateViewHolder(@NotNull ViewGroup parent, int i) {
        IblinkItemTabRankBindingImpl binding = inflateBinding(parent);
        return new ShowcaseWallTabVH(binding.getRoot(), binding);
    }
}
