package com.fensara.live.biz.recharge.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

/**
 * Grid of recharge goods; the item count and binding always throw, so the adapter cannot yet be
 * shown with items.
 */
public class RechargeRvAdapter  extends RecyclerView.Adapter {

    public class RechargeViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RechargeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

    }

    public interface RechargeOnClickListener  {

    }
    public final int getItemCount() {

        throw null;
    }

    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RechargeViewHolder viewHolder = (RechargeViewHolder) holder;

        throw null;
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
