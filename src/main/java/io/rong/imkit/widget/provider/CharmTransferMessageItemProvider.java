/*
 * Shows charm transfer messages in a conversation list by inflating a dedicated item layout,
 * caching its text views in a ViewHolder kept as the view's tag, and filling time, amount and
 * order id on each bind. newView must run before bindView for a view, since bindView reads the
 * holder back from the tag. Two summary overloads exist: the context one returns fixed localized
 * text, the other returns null.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mingu.live.R;
import com.fensara.live.biz.im.callrecord.ErrorLogConsumer;
import com.fensara.live.biz.im.message.CharmTransferMsg;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.ExtendFunctionKt;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * The ProviderTag annotation ties this provider to CharmTransferMsg content, so only messages of
 * that type are drawn by it.
 */
@ProviderTag(messageContent = CharmTransferMsg.class)
public class CharmTransferMessageItemProvider extends IContainerItemProvider.MessageProvider<CharmTransferMsg> {
    public class ViewHolder {
        public View rootView;
        public TextView tvTransactionId;
        public TextView tvTransactionTime;
        public TextView tvTransferAmount;

        public ViewHolder(View view) {
            this.rootView = view;
            // The bindLabel calls run from the innermost outward: the first receives the tv_title
            // view, each result becomes the first argument of the next call, and the outermost
            // result is cast and kept as tvTransferAmount.
            this.tvTransferAmount = (TextView) ErrorLogConsumer.setTextAndFindView("transaction_id", (TextView) ErrorLogConsumer.setTextAndFindView("transaction_time", (TextView) ErrorLogConsumer.setTextAndFindView("charm_transfer", (TextView) ErrorLogConsumer.setTextAndFindView("charm_transfer", (TextView) view.findViewById(io.rong.imkit.R.id.tv_title), this.rootView, R.id.tv_transfer_label), this.rootView, R.id.tv_transaction_time_label), this.rootView, R.id.tv_transaction_id_label), this.rootView, R.id.tv_transfer_amount);
            this.tvTransactionTime = (TextView) this.rootView.findViewById(R.id.tv_transaction_time);
            this.tvTransactionId = (TextView) this.rootView.findViewById(R.id.tv_transaction_id);
        }
    }

    @Override
    public void bindView(View view, int i, CharmTransferMsg msg, UIMessage uiMessage) {
        // The cast relies on the tag set in newView; a view not created there would fail here.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.tvTransactionTime.setText(msg.getTransformTime());
        // The credit is turned into a long before formatting, so a null credit would throw a
        // NullPointerException at this line.
        viewHolder.tvTransferAmount.setText(ExtendFunctionKt.formatNumber(msg.getRealAcquireTransformCredit().longValue()));
        viewHolder.tvTransactionId.setText(msg.getOrderId());
    }

    /**
     * This overload always yields null; the context-taking overload below supplies the real
     * summary text.
     */
    @Override
    public Spannable getContentSummary(CharmTransferMsg msg) {
        return null;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Passing false for attachToRoot inflates against the parent's layout params without
        // adding the view, leaving that to the list.
        View inflate = LayoutInflater.from(context).inflate(R.layout._view_conversation_charm_transfer_item, viewGroup, false);
        inflate.setTag(new ViewHolder(inflate));
        return inflate;
    }

    @Override
    public void onItemClick(View view, int i, CharmTransferMsg msg, UIMessage uiMessage) {
    }

    @Override
    public Spannable getContentSummary(Context context, CharmTransferMsg msg) {
        // The summary is the same fixed string for every message; none of the message's fields are
        // used.
        return new SpannableString(StringsHelper.getString("charm_transfer_summary"));
    }
}
