/*
 * Shows gift tab names in a RecyclerView, drawing the tab at selectedPosition white and bold and
 * the others translucent at normal weight. Each bound tab label carries its position as a view tag
 * and gets a ViewClickHandler built with the holder and code 9. The holder reaches this adapter
 * through getParent. selectedPosition and itemClickListener are public fields set from outside,
 * and a change to selectedPosition shows only after rows are rebound.
 */
package com.fensara.live.biz.live.popup.giftpanel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.biz.live.GiftTab;
import com.fensara.live.biz.live.game.views.ViewClickHandler;
import com.fensara.live.databinding.MetuliveGiftDialogTabItemBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物标签适配器
 */
public class GiftTabAdapter extends SingleItemBaseRecyclerViewAdapter<Object, MetuliveGiftDialogTabItemBinding, GiftTabAdapter.ShowcaseWallTabVH> {
    public int selectedPosition = 0;
    public GiftTabAdapter selfAdapter;
    public GiftTabAdapter.OnItemClickListener itemClickListener;

    public GiftTabAdapter(@NotNull Context context, @NotNull ArrayList list) {
        super(context, list);

        this.selfAdapter = this;
    }

    @Override
    public final int getLayoutId() {
        return com.mingu.live.R.layout.metulive_gift_dialog_tab_item;
    }

    @Override
    @NotNull
    public final ShowcaseWallTabVH onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        MetuliveGiftDialogTabItemBinding binding = this.inflateBinding(parent);
        return new ShowcaseWallTabVH(binding.getRoot(), binding);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ShowcaseWallTabVH extends SingleItemBaseRecyclerViewAdapter.BaseViewHolder<Object, MetuliveGiftDialogTabItemBinding> {
        public static final int TYPE_TAB = 0;

        public MetuliveGiftDialogTabItemBinding binding;

        @Override
        public final void bindItem(@NotNull Context context, int position, int viewType, Object item) {
            // Items must be GiftTab; any other object throws ClassCastException here.
            GiftTab tab = (GiftTab) item;
            binding.tabText.setVisibility(View.VISIBLE);
            binding.tabText.setText(tab.getName());
           // Compared with the bind position, so when selectedPosition changes, both the old and
           // the new row must be rebound to swap styles.
           if(selectedPosition == position){
               binding.tabText.setTextColor(Color.WHITE);
               binding.tabText.setTypeface(Typeface.DEFAULT_BOLD);
           } else {
               // #6fffffff is white with alpha 0x6f, which is 111 of 255 or about 44 percent
               // opacity.
               binding.tabText.setTextColor(Color.parseColor("#6fffffff"));
               binding.tabText.setTypeface(Typeface.DEFAULT);
           }

            // The tag is rewritten on every bind, so a recycled view always carries its current
            // position, not an old one.
            this.binding.tabText.setTag(position);
            this.binding.tabText.setOnClickListener(new ViewClickHandler(this, 9));
        }

        /** The adapter this holder belongs to, for the shared tab click handler. */
        public GiftTabAdapter getParent() {
            return GiftTabAdapter.this;
        }

        public ShowcaseWallTabVH(@NotNull View view, MetuliveGiftDialogTabItemBinding binding) {
            super(view, binding);
            this.binding = binding;
        }
    }
}
