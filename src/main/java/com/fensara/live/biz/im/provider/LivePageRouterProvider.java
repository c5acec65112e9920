/*
 * Renders page-router chat messages in one of three layouts chosen by content type: 1 is text with
 * an optional translation, 2 is an image alone, 3 is an image above text. newView builds a
 * ViewHolder and stores it as the view's tag; bindView hides every group, then shows only the one
 * for the message's type. For type 1 the holder remembers the message and its sender, and the
 * translation switcher translates that content on tap, dropping the result if the row was rebound
 * meanwhile. Taps on the text that hit no link fall through to the row click, which opens type-2
 * images in a viewer or hands clickable targets to LivePageUtils.
 */
package com.fensara.live.biz.im.provider;

import app.kit.UiHelpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.App;
import com.fensara.live.app.AppConfig;
import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.biz.account.InnerUserHelper;
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager;
import com.fensara.live.biz.im.conversation.ConversationModel;
import com.fensara.live.biz.im.message.LivePageRouterMsg;
import com.fensara.live.biz.liv.translation.TranslationManager;
import com.fensara.live.biz.live.utils.LivePageUtils;
import com.fensara.live.strings.StringsModel;
import com.fensara.live.utils.LanguageUtil;
import com.fensara.live.utils.logger.LogType;
import com.fensara.live.utils.logger.TranslateEventLog;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.MD5;
import io.rong.sight.R;

@ProviderTag(messageContent = LivePageRouterMsg.class)
@KeepNotProguard
public class LivePageRouterProvider extends IContainerItemProvider.MessageProvider<LivePageRouterMsg> {

    /**
     * Holds the views of one recycled row plus the message it is bound to, so the translate
     * listener set once here always acts on the row's current content.
     */
    public static class ViewHolder {
        public View itemView;
        public View backgroundView;
        public TextView contentText;
        public ImageView contentImage;
        public ViewGroup imageTextGroup;
        public ImageView topImage;
        public TextView imageContentText;

        public ViewGroup translationSwitcherContainer;
        public ImageView translationLogo;
        public TextView translationSwitcher;
        public ViewGroup translationContainer;
        public TextView translationMessage;

        /**
         * These two fields are set only for content type 1. For the other types pendingMsg is
         * null and senderMsg keeps the value from an earlier bind of this row.
         */
        public UIMessage senderMsg;
        public LivePageRouterMsg pendingMsg;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            this.backgroundView = itemView.findViewById(com.mingu.live.R.id.v_background);
            this.contentText = (TextView) itemView.findViewById(io.rong.imkit.R.id.tv_content);
            this.contentImage = (ImageView) itemView.findViewById(com.mingu.live.R.id.iv_page_image_content);
            this.imageTextGroup = itemView.findViewById(com.mingu.live.R.id.group_image_text);
            this.imageContentText = (TextView) itemView.findViewById(com.mingu.live.R.id.tv_image_content);
            this.topImage = itemView.findViewById(com.mingu.live.R.id.iv_page_image_top);
            this.translationSwitcherContainer = itemView.findViewById(com.mingu.live.R.id.translation_switcher_container);
            this.translationLogo = itemView.findViewById(com.mingu.live.R.id.translation_logo);
            this.translationSwitcher = itemView.findViewById(com.mingu.live.R.id.translation_switcher);
            this.translationContainer = itemView.findViewById(com.mingu.live.R.id.translation_container);
            this.translationMessage = itemView.findViewById(com.mingu.live.R.id.translation_message);

            // One movement method shared by both text views, so links stay tappable while plain
            // taps still reach the row.
            PageLinkMovementMethod pageLinkMovementMethod = new PageLinkMovementMethod();
            this.imageContentText.setMovementMethod(pageLinkMovementMethod);
            this.contentText.setMovementMethod(pageLinkMovementMethod);

            // Underlined link-style label built as HTML from the localized string.
            this.translationSwitcher.setText(Html.fromHtml(UiHelpers.newBuilder("<u>")
                    .append(StringsModel.getInstance().lookup("click_to_translate"))
                    .append("</u>")
                    .toString()));

            // Set once per row, not per bind, so it reads pendingMsg and senderMsg at tap time; a
            // null pendingMsg means the row holds a non-text type and the tap does nothing.
            this.translationSwitcherContainer.setOnClickListener(v -> {
                if (pendingMsg == null || senderMsg == null) {
                    return;
                }
                String content = pendingMsg.getContent();
                // Captures the message the request was made for, to compare when the answer
                // arrives.
                LivePageRouterMsg requestMsg = pendingMsg;
                String userId = senderMsg.getSenderUserId();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                TranslateEventLog startLog = new TranslateEventLog("Translate", "im");
                startLog.setText_size(content.length());
                StatHelper.getInstance().onEvent(LogType.TranslateEvent, startLog);
                // Remote config flag, "1" by default; the original text is logged only in debug
                // builds with this flag on.
                boolean uploadOriginalContent = "1"
                        .equals(DynamicConfigManager.getInstance().getString("translation_detail_upload", "1"));
                String targetLanguage = LanguageUtil.getCurrentLanguage();
                // The begin event is logged only for senders that are not official accounts, while
                // the start event above is logged for all.
                if (!InnerUserHelper.INSTANCE.isOfficialUserId(userId)) {
                    TranslateEventLog beginLog = new TranslateEventLog("TranslateBegin", "im");
                    if (AppConfig.isDebug() && uploadOriginalContent) {
                        beginLog.setOriginal_text(content);
                    }
                    beginLog.setTarget_lang(targetLanguage);
                    StatHelper.getInstance().onEvent(LogType.TranslateEvent, beginLog);
                }

                TranslationManager.getInstance().translate(content, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // The row may have been recycled for another message while translating;
                        // the result is dropped unless the row still shows the same message
                        // object.
                        if (pendingMsg != requestMsg) {
                            return;
                        }
                        // An empty result hides the switcher and shows no translation, so this row
                        // cannot be translated again until it is rebound.
                        if (TextUtils.isEmpty(value)) {
                            translationSwitcherContainer.setVisibility(View.GONE);
                            translationMessage.setText("");
                        } else {
                            translationSwitcherContainer.setVisibility(View.GONE);
                            translationContainer.setVisibility(View.VISIBLE);
                            translationMessage.setText(value);
                        }
                    }
                });
            });
        }

        public class PageLinkMovementMethod extends LinkMovementMethod {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                boolean handled = super.onTouchEvent(widget, buffer, event);
                // A touch that no span handled becomes a row click on finger up, since a movement
                // method would otherwise swallow taps on plain text.
                if (!handled && event.getAction() == MotionEvent.ACTION_UP) {
                    itemView.performClick();
                }
                return handled;
            }
        }

    }

    @Override
    public void bindView(View convertView, int position, LivePageRouterMsg msg, UIMessage uiMessage) {
        // The holder is set as the tag in newView, so rows must come from there.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Resets every group first, because a recycled row may still show the layout of an earlier
        // type.
        viewHolder.contentText.setVisibility(View.GONE);
        viewHolder.contentImage.setVisibility(View.GONE);
        viewHolder.imageTextGroup.setVisibility(View.GONE);
        viewHolder.translationSwitcherContainer.setVisibility(View.GONE);
        viewHolder.translationContainer.setVisibility(View.GONE);
        viewHolder.backgroundView.setVisibility(View.VISIBLE);
        // Cleared so a tap on a recycled row cannot translate an earlier message; only type 1 sets
        // it again.
        viewHolder.pendingMsg = null;

        switch (msg.getContentType()) {
            case 1:
                // A clickable spannable, when present, takes the place of the plain content so its
                // links work.
                if (msg.getClickSpannable() == null) {
                    viewHolder.contentText.setText(msg.getContent());
                } else {
                    viewHolder.contentText.setText(msg.getClickSpannable());
                }
                viewHolder.contentText.setVisibility(View.VISIBLE);
                viewHolder.senderMsg = uiMessage;
                viewHolder.pendingMsg = msg;
                // Translation cache key: MD5 of the content, with a null content hashed as the
                // string "null".
                String hashKey = MD5.encrypt(String.valueOf(msg.getContent()));
                // A cached translation is shown right away with no switcher; otherwise the
                // switcher is offered.
                if (ConversationModel.translationCache.containsKey(hashKey)) {
                    viewHolder.translationContainer.setVisibility(View.VISIBLE);
                    viewHolder.translationMessage.setText(ConversationModel.translationCache.get(hashKey));
                } else {
                    viewHolder.translationSwitcherContainer.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // Image-only messages are shown without the bubble background.
                viewHolder.backgroundView.setVisibility(View.GONE);
                viewHolder.contentImage.setVisibility(View.VISIBLE);
                // Clears the image of the other layout so a recycled row does not keep a stale
                // picture.
                viewHolder.topImage.setImageDrawable(null);
                loadImage(viewHolder.contentImage, msg.getImage(), false);
                break;
            case 3:
                viewHolder.imageTextGroup.setVisibility(View.VISIBLE);
                viewHolder.contentImage.setImageDrawable(null);
                // true selects fitCenter, so the top image is shown whole and not cropped.
                loadImage(viewHolder.topImage, msg.getImage(), true);
                SpannableString clickSpannable = msg.getClickSpannable();
                if (clickSpannable == null) {
                    viewHolder.imageContentText.setText(msg.getContent());
                    // Clears any listener left from an earlier bind of this row, so the image is
                    // not tappable without a spannable.
                    viewHolder.topImage.setOnClickListener(null);
                    viewHolder.topImage.setClickable(false);
                } else {
                    viewHolder.imageContentText.setText(clickSpannable);
                    // The image forwards a tap to the first clickable span of the text. The
                    // listener is set only when a spannable exists and is cleared otherwise.
                    viewHolder.topImage.setOnClickListener((v) -> {
                        // Looks up the clickable spans over the whole text and acts as if the
                        // first one were tapped; with none it does nothing.
                        ClickableSpan[] spans = msg.getClickSpannable().getSpans(0, clickSpannable.length(), ClickableSpan.class);
                        if (spans.length == 0) {
                            return;
                        }
                        spans[0].onClick(viewHolder.imageContentText);
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Spannable getContentSummary(LivePageRouterMsg data) {
        // Summary for the conversation list: types 2 and 3 start with the kit's image label, and
        // type 3 adds the text after it; any other type shows the content alone.
        switch (data.getContentType()) {
            case 2:
                return new SpannableString(App.instance.getString(R.string.rc_message_content_image));
            case 3:
                return new SpannableString(App.instance.getString(R.string.rc_message_content_image) + data.getContent());
            case 1:
            default:
                return new SpannableString(data.getContent());
        }
    }

    /**
     * Loads url with the kit's placeholder and error drawables; the flag picks fitCenter (true) or
     * centerCrop (false).
     */
    private void loadImage(ImageView imageView, String url, boolean loadCornerBiggerImage) {
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(url);
        RequestOptions requestOptions = new RequestOptions().placeholder(io.rong.imkit.R.drawable.rc_grid_image_default).error(io.rong.imkit.R.drawable.rc_image_error);
        if (loadCornerBiggerImage) {
            requestOptions = requestOptions.fitCenter();
        } else {
            requestOptions = requestOptions.centerCrop();
        }
        builder.apply(requestOptions)
                .into(imageView);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(com.mingu.live.R.layout._view_live_page_router, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        // The translation logo is loaded once per row here, since it is the same for every
        // message.
        DrawableMachine.showImage(holder.translationLogo, "_ic_google_translation.png");
        return view;
    }

    @Override
    public void onItemClick(View view, int position, LivePageRouterMsg content, UIMessage message) {
        // Type-2 taps open the image viewer route with the image url; an empty url does nothing.
        if (content.getContentType() == 2) {
            String image = content.getImage();
            if (TextUtils.isEmpty(image)) {
                return;
            }
            ARouter.getInstance().build("/image/viewer")
                    .withString("url", image)
                    .navigation();
            return;
        }
        // Other types react only when the message carries a click target; without one the tap is
        // ignored.
        if (content.getItemClickTarget() == null) {
            return;
        }
        LivePageUtils.routeTo(null, null, null);
    }
}
