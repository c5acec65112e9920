/*
 * Shows link-style chat messages as an underlined text bubble and acts on taps according to
 * content type. newView inflates the bubble and keeps a ViewHolder in the view's tag. bindView
 * sets the text and uses the right-hand bubble for sent messages and the left-hand bubble for
 * received ones. Taps on received messages are routed by content type, either to the recharge link
 * manager or to the recharge notification dialog; taps on sent messages do nothing. The list
 * summary is the burn string for self-destructing messages and the bracketed content type
 * otherwise.
 */
package com.fensara.live.biz.im.provider;

import app.kit.UiHelpers;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.app.AppConfig;
import com.fensara.live.biz.im.RCManager;
import com.fensara.live.biz.im.message.HyperLinkMsg;
import com.fensara.live.biz.recharge.link.mvp.LinkRechargeManager;
import com.uc.common.util.os.ApplicationContext;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.sight.R;

import org.json.JSONObject;

@ProviderTag(messageContent = HyperLinkMsg.class)
@KeepNotProguard
public class HyperLinkMsgProvider extends IContainerItemProvider.MessageProvider<HyperLinkMsg> {

    private static final String TAG = "HyperLinkMsgProvider";

    public static class ViewHolder {
        public AppCompatTextView messageText;
    }

    @Override
    public Spannable getContentSummary(HyperLinkMsg data) {
        // A null message or empty content gives a null summary. For content type recharge_link the
        // summary is "[recharge_link]".
        if (data != null && !TextUtils.isEmpty(data.getContent())) {
            if (data.isDestruct()) {
                return new SpannableString(ApplicationContext.getContext().getString(R.string.rc_message_content_burn));
            } else {
                String str = UiHelpers.newBuilder("[")
                        .append(data.getContentType())
                        .append("]")
                        .toString();
                return new SpannableString(str);
            }
        } else {
            return null;
        }
    }

    /**
     * Content types other than the two listed are ignored. Any exception thrown while handling the
     * tap is caught here, so a malformed message does not throw out of the click handler.
     */
    private void handleMsgReceive(HyperLinkMsg hyperLinkMsg, UIMessage uiMessage) {
        try {
            if (TextUtils.isEmpty(hyperLinkMsg.getContentType())) {
                return;
            }
            switch (hyperLinkMsg.getContentType()) {
                case "recharge_link":
                    LinkRechargeManager.getInstance().onLinkClick(hyperLinkMsg, uiMessage);
                    break;
                case "user_recharge_notification":
                    onClickRechargeNotification(hyperLinkMsg, uiMessage);
                    break;
            }

        } catch (Exception e) {
        }
    }

    private void handleMsgSend(HyperLinkMsg hyperLinkMsg, UIMessage uiMessage) {

    }

    /**
     * Opens the dialog only for users AppConfig marks as special, and only when the extra field is
     * JSON with a userId key. For extra {"userId":"42","nickname":"Star"} it calls
     * showDialog("42", "Star"). A missing nickname becomes an empty string through optString, and
     * unparsable JSON is ignored.
     */
    private void onClickRechargeNotification(HyperLinkMsg hyperLinkMsg, UIMessage uiMessage) {
        if (!AppConfig.isSpecialUser()) {
            return;
        }
        if (TextUtils.isEmpty(hyperLinkMsg.getExtra())) {
            return;
        }
        try {
            JSONObject object = new JSONObject(hyperLinkMsg.getExtra());
            if (!object.has("userId")) {
                return;
            }
            String userId = object.optString("userId");
            String nickName = object.optString("nickname");

            RCManager.getInstance().showDialog(userId, nickName);
        } catch (Exception exception) {

        }
    }

    @Override
    public void bindView(View v, int position, HyperLinkMsg content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on after it.
        holder.messageText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.messageText.getPaint().setAntiAlias(true);
        holder.messageText.setText(content.getContent());
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.messageText.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.messageText.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout comes from the app's resources, while the text view id comes from the Rong
        // sight resources imported as R.
        View view = inflater.inflate(com.mingu.live.R.layout.rc_item_hyper_link_message, null);
        ViewHolder holder = new ViewHolder();
        holder.messageText = view.findViewById(R.id.rc_msg);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemClick(View view, int position, HyperLinkMsg content, UIMessage message) {
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            handleMsgSend(content, message);
        } else {
            handleMsgReceive(content, message);
        }
    }
}
