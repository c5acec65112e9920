/*
 * Shows gift messages as a gift icon with an amount. It uses a data-binding layout whose binding
 * newView stores in the root view's tag and bindView reads back. The list summary is the localized
 * word looked up under the key "gift", wrapped in square brackets, whatever the message holds.
 */
package com.fensara.live.biz.im.provider;

import app.kit.UiHelpers;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mingu.live.R;
import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.im.message.LiveGiftMsg;
import com.fensara.live.databinding.ViewLiveGiftMsgBinding;
import com.fensara.live.strings.StringsModel;
import com.fensara.live.utils.ExtendFunctionKt;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = LiveGiftMsg.class)
@KeepNotProguard
public class LiveGiftProvider extends IContainerItemProvider.MessageProvider<LiveGiftMsg> {

    @Override
    public Spannable getContentSummary(LiveGiftMsg data) {
        String str = UiHelpers.newBuilder("[")
                .append(StringsModel.getInstance().lookup("gift"))
                .append("]")
                .toString();
        return new SpannableString(str);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        ViewLiveGiftMsgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout._view_live_gift_msg, group, false,null);
        // bindView casts the tag back to this binding, so it relies on views made here.
        binding.getRoot().setTag(binding);
        return binding.getRoot();
    }

    @Override
    public void bindView(View v, int position, LiveGiftMsg content, UIMessage message) {
        ViewLiveGiftMsgBinding binding = (ViewLiveGiftMsgBinding) v.getTag();
        // Loading the icon URL is handed to the app's extension helper, and the amount text is set
        // straight from the message.
        ExtendFunctionKt.loadUrlIntoImageView(binding.ivGift, content.getGiftIcon());
        binding.tvAmount.setText(content.getAmount());
    }

    @Override
    public void onItemClick(View view, int position, LiveGiftMsg content, UIMessage message) {
    }
}
