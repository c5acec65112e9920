/*
 * Shows each goods item's coin count and price in a row, with a discount label set once when the
 * row is created. Rows are bound by position from goodsList, which callers fill directly. The
 * adapter has no setter, so callers must also send the change notifications themselves. A tap on a
 * row is handed to a DispatchClickListener built with this adapter and the row's position.
 */
package com.fensara.live.biz.recharge.link.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.biz.customerservice.DispatchClickListener;
import com.fensara.live.biz.entity.StoreGoodsInfo;
import com.fensara.live.strings.StringsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the link's recharge goods; a tap on a row goes to onClickListener with its goods.
 */
public class LinkRechargeRvAdapter  extends RecyclerView.Adapter {
    public Context context;
    /**
     * The reference is final, so its contents are replaced in place instead of assigning a new
     * list.
     */
    public final List<StoreGoodsInfo> goodsList = new ArrayList<>();
    /**
     * Stays null until a caller sets it.
     */
    public RechargeOnClickListener onClickListener;

    public LinkRechargeRvAdapter(Context context) {
        this.context = context;
    }

    public class RechargeViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView coinsText;
        public TextView priceText;
        public RechargeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            // The views are looked up once per holder, not on every bind.
            this.coinsText = itemView.findViewById(R.id.recharge_tv_coins);
            this.priceText = itemView.findViewById(R.id.recharge_tv_price);
        }

    }

    public interface RechargeOnClickListener  {
        void onRechargeClick(StoreGoodsInfo info);
    }
    public final int getItemCount() {
        return goodsList.size();
    }

    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a RechargeViewHolder.
        RechargeViewHolder viewHolder = (RechargeViewHolder) holder;
        StoreGoodsInfo goods = goodsList.get(position);
        // The coin count becomes plain text, so 500 shows as "500".
        viewHolder.coinsText.setText(String.valueOf(goods.getExchangeCoin()));
        viewHolder.priceText.setText(goods.getPriceText());
        // A new listener on each bind captures the current position, so a recycled row reports its
        // new item.
        viewHolder.rootView.setOnClickListener(new DispatchClickListener(this, position, 5));
    }

    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Inflated with attachToRoot false; RecyclerView attaches the item itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_recharge_goods, parent, false);
        TextView discountTV = view.findViewById(R.id.recharge_tv_discount);
        // The discount label is the same for every item, so it is set once at creation and not on
        // bind.
        discountTV.setText(StringsHelper.getString("store_special_offer"));
        RechargeViewHolder viewHolder = new RechargeViewHolder(view);

        return viewHolder;
    }
}
