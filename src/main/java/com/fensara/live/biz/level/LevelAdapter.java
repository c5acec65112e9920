/*
 * Shows a table of VIP levels in a RecyclerView, one row per IblVipLevelItem. The base adapter
 * inflates _level_adapter_item through getLayoutId and inflateBinding. onCreateViewHolder casts
 * that binding and hands it to ViewHolder, whose bindItem fills the row. A row whose level equals
 * the localized column title is treated as the header and shows the raw title and the item's grade
 * icon text. Every other row shows "LV n", with a medal image for levels 1 to 10 or a dash
 * otherwise.
 */
package com.fensara.live.biz.level;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.kit.UiHelpers;
import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.databinding.LevelAdapterItemBinding;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.LogUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class LevelAdapter extends SingleItemBaseRecyclerViewAdapter {

    @Override
    public final int getLayoutId() {
        return R.layout._level_adapter_item;
    }

    public LevelAdapter(@NotNull Context context, @NotNull ArrayList data) {
        super(context, data);
    }

    @NotNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The cast relies on getLayoutId naming the layout that generates LevelAdapterItemBinding.
        LevelAdapterItemBinding mBinding = (LevelAdapterItemBinding) inflateBinding(parent);
        return new LevelAdapter.ViewHolder(mBinding.getRoot(), mBinding);
    }


    public class ViewHolder extends SingleItemBaseRecyclerViewAdapter.BaseViewHolder {

        public LevelAdapterItemBinding binding5;

        @Override
        public final void bindItem(@NotNull Context context, int pos, int itemViewType, Object data) {

                // The data list must hold only IblVipLevelItem objects; any other element throws
                // ClassCastException here.
                IblVipLevelItem item = (IblVipLevelItem)data;

                // Holders are recycled, so both icon views are hidden first. Each branch below
                // then shows exactly one of them, and no icon from an earlier row stays visible.
                this.binding5.iconText.setVisibility(View.GONE);
                this.binding5.iconImage.setVisibility(View.GONE);
                // The header test compares against the localized title string, so it works only
                // while the data and the strings table use the same text.
                if (!item.getLevel().equals(StringsHelper.get("level_column_title_level"))) {
                    this.binding5.gradeText.setText(UiHelpers.Strings.newBuilder("LV ").append(item.getLevel()).toString());
                    Integer iconRes = null;
                    // A level that is not a number, such as "VIP", is logged and leaves iconRes
                    // null. So does any number outside 1 to 10, such as 0 or 11. Both cases fall
                    // back to the dash.
                    try {
                        int level = Integer.parseInt(item.getLevel());
                        switch (level) {
                            case 1:
                                iconRes = R.drawable.ic_live_level_medal_1;
                                break;
                            case 2:
                                iconRes = R.drawable.ic_live_level_medal_2;
                                break;
                            case 3:
                                iconRes = R.drawable.ic_live_level_medal_3;
                                break;
                            case 4:
                                iconRes = R.drawable.ic_live_level_medal_4;
                                break;
                            case 5:
                                iconRes = R.drawable.ic_live_level_medal_5;
                                break;
                            case 6:
                                iconRes = R.drawable.ic_live_level_medal_6;
                                break;
                            case 7:
                                iconRes = R.drawable.ic_live_level_medal_7;
                                break;
                            case 8:
                                iconRes = R.drawable.ic_live_level_medal_8;
                                break;
                            case 9:
                                iconRes = R.drawable.ic_live_level_medal_9;
                                break;
                            case 10:
                                iconRes = R.drawable.ic_live_level_medal_10;
                                break;
                        }
                    }catch (NumberFormatException e){
                        LogUtil.getInstance().info("live_level_adapter", "unknown level");
                    }
                    if (null != iconRes) {
                        this.binding5.iconImage.setVisibility(View.VISIBLE);
                        this.binding5.iconImage.setImageResource(iconRes.intValue());
                    } else {
                        this.binding5.iconText.setVisibility(View.VISIBLE);
                        // The em dash marks a level that has no medal image.
                        this.binding5.iconText.setText("\u2014");
                    }
                } else {
                    this.binding5.gradeText.setText(item.getLevel());
                    this.binding5.iconText.setVisibility(View.VISIBLE);
                    this.binding5.iconText.setText(item.getGradeIcon());
                }

                // This is set on every row, the header row included.
                this.binding5.goldText.setText(item.getRechargedCoins());

                // Position 0 is bolded as the header row. Every other row resets to the normal
                // typeface, which a recycled header holder would otherwise keep.
                if (pos == 0) {

                    this.binding5.iconText.setTypeface(Typeface.DEFAULT_BOLD);
                    this.binding5.gradeText.setTypeface(Typeface.DEFAULT_BOLD);
                    this.binding5.goldText.setTypeface(Typeface.DEFAULT_BOLD);
                } else {

                    this.binding5.iconText.setTypeface(Typeface.DEFAULT);
                    this.binding5.gradeText.setTypeface(Typeface.DEFAULT);
                    this.binding5.goldText.setTypeface(Typeface.DEFAULT);
                }
            }

        public ViewHolder(@NotNull View view, LevelAdapterItemBinding binding) {
            super(view, binding);
            this.binding5 = binding;
        }
    }
}
