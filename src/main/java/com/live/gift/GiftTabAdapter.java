/*
 * Binds gift tab names into tab items and styles the selected one differently from the rest.
 * selectedPosition holds the data index of the highlighted tab, and each bind compares it with the
 * row's own index, so a change to it only shows once the rows are bound again. Each tab's text
 * view is tagged with its data index and given an ItemClickHandlers.ClickListener.
 */
package com.live.gift;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.biz.live.GiftTab;
import com.fensara.live.databinding.LivchatItemSingleTextPrimaryBinding;
import com.fensara.live.widget.Utils;
import com.uc.common.util.os.ApplicationContext;

import org.jetbrains.annotations.NotNull;

public class GiftTabAdapter extends SingleItemBaseRecyclerViewAdapter {

    public interface OnItemClickListener {
    }

    /**
     * Starts at 0, so the first tab is highlighted until this field is changed.
     */
    public int selectedPosition = 0;

    protected GiftTabAdapter() {
        super(null, null);
    }

    @NotNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LivchatItemSingleTextPrimaryBinding binding = (LivchatItemSingleTextPrimaryBinding) inflateBinding(parent);
        return new ShowcaseWallTabVH(binding.getRoot(), binding);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.livchat_item_single_text_primary;
    }

    public class ShowcaseWallTabVH extends BaseViewHolder {
        public LivchatItemSingleTextPrimaryBinding binding;

        public ShowcaseWallTabVH(@NotNull View itemView, LivchatItemSingleTextPrimaryBinding binding) {
            super(itemView, binding);
            this.binding = binding;
        }

        @Override
        public final void bindItem(@NotNull Context context, int dataIndex, int adapterIndex, Object itemData) {
            GiftTab tab = (GiftTab) itemData;
            binding.textView.setVisibility(View.VISIBLE);
            binding.iconView.setVisibility(View.VISIBLE);
            binding.textView.setText(tab.getName());
            // The first tab gets 7 dp of start padding and every later tab gets 10 dp, with 15 dp
            // at the end; for example, dataIndex 0 gives 7 dp and dataIndex 2 gives 10 dp.
            int INITIAL_INDEX = dataIndex == 0 ? 7 : 10;
            binding.layoutContainer.setPaddingRelative((int) Utils.dp2px(context, INITIAL_INDEX), 0, (int) Utils.dp2px(context, 15.0F), 0);

            // The selected tab gets the primary color, 16 sp text and the iblink_tab_line
            // background. Other tabs get color_846DAB, 15 sp text and no background, which also
            // clears a highlight left over from a recycled row.
            if (selectedPosition == dataIndex) {
                binding.textView.setTextColor(ContextCompat.getColor(ApplicationContext.get(), R.color.color_primary));
                binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                binding.iconView.setBackgroundResource(R.drawable.iblink_tab_line);
            } else {
                binding.textView.setTextColor(ContextCompat.getColor(ApplicationContext.get(), R.color.color_846DAB));
                binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                binding.iconView.setBackground(null);
            }
            // The tag and listener are set again on every bind, so a recycled row never keeps an
            // earlier tab's index.
            binding.textView.setTag(dataIndex);
            binding.textView.setOnClickListener(new ItemClickHandlers.ClickListener(this, 15));
        }
    }
}
