/*
 * Renders a seller-order chat message in the RongCloud IM list. newView inflates the layout once
 * and stores a ViewHolder in the view's tag, and bindView later reads that tag back to fill the
 * five value fields from a LiveSellerOrderMsg. The ViewHolder constructor sets every static label
 * text a single time, so a recycled view is only rebound with new values and is never relabelled.
 * getContentSummary returns fixed text rather than message data, and onItemClick does nothing, so
 * taps on the item have no effect here.
 */
package com.fensara.live.biz.im.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mingu.live.R;
import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.im.callrecord.ErrorLogConsumer;
import com.fensara.live.biz.im.message.LiveSellerOrderMsg;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.ExtendFunctionKt;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * ProviderTag binds this provider to LiveSellerOrderMsg content, so the IM kit picks it for that
 * message type.
 */
@ProviderTag(
        messageContent = LiveSellerOrderMsg.class
)
@KeepNotProguard
public class LiveSellerOderProvider extends IContainerItemProvider.MessageProvider<LiveSellerOrderMsg> {


    private Handler mHandler = new Handler(Looper.getMainLooper());

    private int screenWidth = 0;

    @Override
    public void onItemClick(View view, int i, LiveSellerOrderMsg msg, UIMessage message) {
    }

    @Override
    public void bindView(View view, int i, LiveSellerOrderMsg msg, UIMessage message) {
        // Relies on newView having stored a ViewHolder as the tag; a view without that tag would
        // fail here on the cast or on the first field access.
        ViewHolder holder = (ViewHolder) view.getTag();

        holder.accountType.setText(msg.getAccountType());

        // changeDiamond is unboxed with longValue, so a null value throws NullPointerException
        // before anything is shown.
        CharSequence amountText = ExtendFunctionKt.formatAmount(msg.getChangeDiamond().longValue());
        holder.diamondText.setText(amountText);

        // String concatenation is used here, so if either getter returns null the text shows the
        // word null next to the other value.
        holder.salesAmount.setText(msg.getCurrency() + " " + msg.getAmount());

        holder.orderTime.setText(msg.getOrderTimeText());

        holder.orderId.setText(msg.getOrderNo());
    }


    @Override
    public Spannable getContentSummary(LiveSellerOrderMsg data) {
        // The data argument is ignored, so every order message gets the same summary, looked up by
        // key each time.
        return new SpannableString(StringsHelper.getString("order_details_summary"));
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // attachToRoot is false: the parent only supplies layout params, and the list attaches the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout._view_live_seller_order_msg, viewGroup, false);
        LiveSellerOderProvider.ViewHolder holder = new LiveSellerOderProvider.ViewHolder(view);
        // bindView casts this tag back, so it has to be set before the view is returned.
        view.setTag(holder);
        return view;
    }


    /**
     * Inner, non-static class, so each holder also keeps a reference to the provider instance that
     * created it.
     */
    public class ViewHolder {
        public TextView diamondText;
        public TextView salesAmount;
        public TextView accountType;
        public TextView orderId;
        public TextView orderTime;
        public View rootView;


        /**
         * The nested calls run inside-out. tv_title gets "order_details" and the call returns
         * tv_transfer_label. That label gets "seller_order_transfer", and so on through the sales,
         * account, time and order-id labels. The outermost call returns tv_transfer_amount, which
         * becomes diamondText.
         */
        public ViewHolder(View view) {
            this.rootView = view;
            // Each call labels the given TextView from a string key and returns the next view looked up by id
            this.diamondText = ((TextView) ErrorLogConsumer.setTextAndFindView("seller_order_id", (TextView) ErrorLogConsumer.setTextAndFindView("seller_order_time", (TextView) ErrorLogConsumer.setTextAndFindView("seller_order_account_type", (TextView) ErrorLogConsumer.setTextAndFindView("seller_order_sales_amount", (TextView) ErrorLogConsumer.setTextAndFindView("seller_order_transfer", (TextView) ErrorLogConsumer.setTextAndFindView("order_details", (TextView) view.findViewById(io.rong.imkit.R.id.tv_title), view, R.id.tv_transfer_label), view, R.id.tv_sales_label), view, R.id.tv_account_label), view, R.id.tv_time_label), view, R.id.tv_order_id_label), view, R.id.tv_transfer_amount));
            // The other four value views are direct lookups; only diamondText comes out of the
            // label chain.
            this.salesAmount = view.findViewById(R.id.tv_sales_amount);
            this.accountType = view.findViewById(R.id.tv_account);
            this.orderId = view.findViewById(R.id.tv_order_id);
            this.orderTime = view.findViewById(R.id.tv_time);
        }
    }
}
