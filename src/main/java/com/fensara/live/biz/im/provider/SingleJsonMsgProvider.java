/*
 * Renders chat messages whose content is a JSON string, as either a "tpp" card or a "gift" notice
 * depending on the message's content type. bindView parses the JSON and fills one section of a
 * single shared layout while hiding the other, because the same inflated view can be rebound to
 * either type. getContentSummary builds the conversation-list text through getCusContentSummary.
 * onItemClick opens the tpp link in a web page. The live card and the click both act only while
 * the isNewTppUsable strategy flag is set; otherwise the card shows a "not valid" notice.
 */
package com.fensara.live.biz.im.provider;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.mingu.live.R;
import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.App;
import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.biz.gift.GiftDisplay;
import com.fensara.live.biz.gift.GiftModel;
import com.fensara.live.biz.gift.GiftSend;
import com.fensara.live.biz.im.message.SingleJsonMsg;
import com.fensara.live.biz.store.pay.tpp.NewTppController;
import com.fensara.live.biz.strategy.StrategyManager;
import com.fensara.live.biz.web.HtmlWebViewAtyHolder;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.strings.StringsModel;
import com.fensara.live.utils.logger.LogType;
import com.fensara.live.utils.logger.PartyTrack;
import com.uc.common.util.os.ApplicationContext;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@ProviderTag(messageContent = SingleJsonMsg.class)
@KeepNotProguard
public class SingleJsonMsgProvider extends IContainerItemProvider.MessageProvider<SingleJsonMsg> {
    private static final String TAG = "SingleJsonMsgProvider";
    /**
     * UIds of tpp messages whose "show" event has already been logged, so rebinding the same
     * message while scrolling logs it only once per provider instance.
     */
    private List<String> cacheLog = new ArrayList<>();

    @Override
    public View newView(Context context, ViewGroup group) {

        // One layout holds both the tpp section and the gift section, and bindView hides whichever
        // one the content type does not use.
        return LayoutInflater.from(context).inflate(R.layout.view_single_json, null);

    }

    @Override
    public void bindView(View v, int position, SingleJsonMsg content, UIMessage message) {

        // A missing content type binds nothing, so the view keeps the state it was inflated with
        // or last bound with.
        if (TextUtils.isEmpty(content.getContentType())) return;

        // Content types other than "tpp" and "gift" match no case and leave the view untouched.
        switch (content.getContentType()) {

            case "tpp":
                if (!cacheLog.contains(message.getUId())) {
                    cacheLog.add(message.getUId());
                    StatHelper.getInstance().log(LogType.TppGlobalEvent, new PartyTrack("show", "", "", "", "", "", "im"));
                }
                // The holder is rebuilt on every bind and not stored on the view, so each bind
                // repeats the findViewById lookups.
                TppViewHolder tppViewHolder = new TppViewHolder();
                v.findViewById(R.id.send_gift_root).setVisibility(View.GONE);
                // The isNewTppUsable strategy flag decides between the live card and the "not valid"
                // placeholder.
                if (StrategyManager.getInstance().getStrategy().isNewTppUsable) {

                    tppViewHolder.root = v.findViewById(R.id.root);
                    tppViewHolder.tppRoot = v.findViewById(R.id.tpp_root);
                    tppViewHolder.tppTitle = v.findViewById(R.id.tpp_title);
                    tppViewHolder.tppImage = v.findViewById(R.id.tpp_image);
                    tppViewHolder.tppButton = v.findViewById(R.id.tpp_button);
                    // Visibility, title and any pending Glide load are reset first because a
                    // recycled view may still carry an earlier message, for example a "not valid"
                    // card with its image and button hidden.
                    tppViewHolder.tppRoot.setVisibility(View.VISIBLE);
                    tppViewHolder.tppImage.setVisibility(View.VISIBLE);
                    tppViewHolder.tppButton.setVisibility(View.VISIBLE);
                    tppViewHolder.tppTitle.setText("");
                    Glide.with(v.getContext()).clear(tppViewHolder.tppImage);
                    try {
                        // Content that does not parse is caught below and printed, which leaves
                        // the card in its cleared state.
                        JSONObject tppMessage = new JSONObject(content.getContent());
                        // optString yields "" for a missing key, so absent fields never throw
                        // here.
                        String tppTitle = tppMessage.optString("tppTitle");
                        String tppArea = tppMessage.optString("tppImageUrl");
                        String tppLink = tppMessage.optString("tppUrl");
                        // A card without a link is left with an empty title and image; title, button and image are
                        // only filled for messages received from the other side.
                        if(!TextUtils.isEmpty(tppLink)){

                            // Sent messages keep the empty title and image set above, and the
                            // button text is set only in the receive case.
                            boolean js = message.getMessageDirection() == Message.MessageDirection.RECEIVE;
                            if (js){
                                tppViewHolder.tppTitle.setText(tppTitle);
                                tppViewHolder.tppButton.setText(StringsHelper.get("tpp_button"));
                                Glide.with(v.getContext()).load(tppArea).into(tppViewHolder.tppImage);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{

                    tppViewHolder.root = v.findViewById(R.id.root);
                    tppViewHolder.tppRoot = v.findViewById(R.id.tpp_root);
                    tppViewHolder.tppTitle = v.findViewById(R.id.tpp_title);
                    tppViewHolder.tppImage = v.findViewById(R.id.tpp_image);
                    tppViewHolder.tppButton = v.findViewById(R.id.tpp_button);
                    tppViewHolder.tppImage.setVisibility(View.GONE);
                    tppViewHolder.tppButton.setVisibility(View.GONE);
                    tppViewHolder.tppRoot.setVisibility(View.VISIBLE);
                    tppViewHolder.tppTitle.setText(StringsHelper.get("tpp_not_valid"));
                    // Only this branch sets the white rounded background on the root.
                    tppViewHolder.root.setBackground(DrawableMachine.createRoundedDrawable(v.getContext(), Color.WHITE,5));
                }
                break;
            case "gift":
                GiftViewHolder holder = new GiftViewHolder();
                // The cast requires the inflated layout's root to be a LinearLayout.
                holder.rootLayout = (LinearLayout) v;
                holder.infoLayout = (ConstraintLayout) v.findViewById(R.id.send_gift_root);
                holder.giftName = (AutoLinkTextView) v.findViewById(R.id.send_gift_msg);
                holder.giftIcon = (AppCompatImageView) v.findViewById(R.id.send_gift_img);
                // The gift section starts hidden and the tpp section is hidden as well, so any
                // early return below leaves an empty row.
                holder.infoLayout.setVisibility(View.GONE);
                v.findViewById(R.id.tpp_root).setVisibility(View.GONE);

                try {
                    JSONObject chatPriceJson = new JSONObject(content.getContent());
                    // getString throws JSONException on a missing key, so a message that lacks
                    // giftCode, fromUserName or toUserName is caught and binds no gift text.
                    String giftCode = chatPriceJson.getString("giftCode");
                    String fromUserName = chatPriceJson.getString("fromUserName");
                    String toUserName = chatPriceJson.getString("toUserName");

                    if (!TextUtils.isEmpty(giftCode) && !TextUtils.isEmpty(fromUserName)) {

                        String iconPath = "";
                        int resourceId = 0;

                        // Activity gifts take a thumbnail URL from the activity gift list; other codes
                        // resolve a mipmap resource by name, so exactly one of iconPath and
                        // resourceId is set.
                        if (GiftModel.INSTANCE.isSendGift(giftCode)) {
                            GiftSend giftSend = null;
                            // With no activity gift list loaded, or no code match, iconPath stays
                            // empty.
                            if (GiftModel.INSTANCE.getActivityShowGiftList() != null) {
                                // The activity gift list is searched in order, and the first entry
                                // with a matching code wins.
                                for (GiftSend giftSend1 : GiftModel.INSTANCE.getActivityShowGiftList()) {
                                    if (TextUtils.equals(giftSend1.getCode(), giftCode)) {
                                        giftSend = giftSend1;
                                        break;
                                    }
                                }
                            }
                            iconPath = giftSend != null ? giftSend.getIconThumbPath() : "";
                        } else {
                            GiftDisplay giftDisplay = GiftModel.INSTANCE.getGiftDisplayMap().get(giftCode);
                            // A code found in neither place returns without binding, which leaves
                            // the row empty.
                            if (giftDisplay == null) return;
                            // getIdentifier returns 0 when no mipmap has that name, and bindGift
                            // then receives resourceId 0.
                            resourceId = ApplicationContext.getContext().getResources().getIdentifier(giftDisplay.getImageId(), "mipmap", ApplicationContext.getContext().getPackageName());
                        }

                        String msg = "";
                        // Received gifts get a white bubble with black text, and sent gifts get a
                        // bubble in the primary color with the other text color.
                        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                            holder.rootLayout.setBackground(DrawableMachine.createRoundedDrawable(v.getContext(), Color.WHITE, 5));
                            holder.giftName.setTextColor(ContextCompat.getColor(ApplicationContext.getContext(), android.R.color.black));
                            msg = fromUserName + " send You a gift";
                        } else {
                            holder.rootLayout.setBackground(DrawableMachine.createRoundedDrawable(v.getContext(), v.getContext().getColor(R.color.color_primary), 5));
                            holder.giftName.setTextColor(ContextCompat.getColor(ApplicationContext.getContext(), R.color.color_OTNUW9));
                            msg = "You send " + toUserName + " a gift";
                        }

                        // For example, a received message with fromUserName "user1" binds the text
                        // "user1 send You a gift".
                        holder.bindGift(msg, resourceId, iconPath);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
        }



    }

    /**
     * Summary text shown in the conversation list; burn-after-reading messages show a placeholder instead.
     *
     * @param content 消息实体
     */
    @Override
    public Spannable getContentSummary(SingleJsonMsg content) {

        // Null content or empty JSON text returns null rather than an empty summary.
        if (content != null && !TextUtils.isEmpty(content.getContent())) {
            if (content.isDestruct()) {
                return new SpannableString(ApplicationContext.getContext()
                        .getString(io.rong.sight.R.string.rc_message_content_burn));
            }
            return new SpannableString(getCusContentSummary(content));
        }

        return null;
    }

    private CharSequence getCusContentSummary(SingleJsonMsg content) {

        // A null content type falls back to the raw content, because switching on a null String throws
        // NullPointerException.
        if (content.getContentType() == null) return content.getContent();
        switch (content.getContentType()) {

            // A tpp summary is the tppOutsideTitle value from the JSON, which is "" when that key
            // is missing or the content does not parse.
            case "tpp":
                return getOutSideTitle(content);


            case "gift":
                // A gift summary is the looked-up "gift" string in brackets, so a lookup result of
                // "Gift" gives "[Gift]".
                return new StringBuilder("[")
                        .append(StringsModel.getInstance().lookup("gift"))
                        .append("]")
                        .toString();
        }


        // Any other content type shows the raw JSON text.
        return content.getContent();

    }


    /**
     * Only tpp clicks do anything, and only while isNewTppUsable is set.
     */
    @Override
    public void onItemClick(View v, int position, SingleJsonMsg data, UIMessage message) {
        // A click on a message with no content type is ignored.
        if (data.getContentType() == null) return;
        switch (data.getContentType()) {
            case "tpp":

                if (StrategyManager.getInstance().getStrategy().isNewTppUsable) {
                    String link = getTppUrl(data);
                    // The link must be non-empty and use http or https; any other scheme ignores
                    // the click, and nothing is logged.
                    if (!TextUtils.isEmpty(link) && isWebUrl(link)) {
                        // The click event is logged and the controller's enabled flag is set
                        // before the page opens, so both happen even when no activity is resumed
                        // and nothing opens.
                        NewTppController.getInstance().onPaymentEvent("click", "", "", "");
                        NewTppController.getInstance().enabled = true;
                        if (App.Companion.getResumedActivity() != null) {
                            // Each open passes a new random UUID string as the third argument and
                            // "im" as the last.
                            HtmlWebViewAtyHolder.openWeb(App.Companion.getResumedActivity(), link, UUID.randomUUID().toString(), "im");
                        }
                    }
                }

                break;
        }


    }

    private static boolean isWebUrl(String link) {
        String scheme = Uri.parse(link.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Returns "" when the content does not parse or has no tppOutsideTitle key, and parse errors
     * are printed rather than thrown.
     */
    public String getOutSideTitle(SingleJsonMsg content) {

        String title = "";

        try {

            JSONObject tppMsg = new JSONObject(content.getContent());
            title = tppMsg.optString("tppOutsideTitle");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return title;

    }

    /**
     * Parses the same way as getOutSideTitle but reads tppUrl; the local named title holds the
     * URL.
     */
    public String getTppUrl(SingleJsonMsg content) {

        String title = "";

        try {

            JSONObject tppMsg = new JSONObject(content.getContent());
            title = tppMsg.optString("tppUrl");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return title;

    }
}
