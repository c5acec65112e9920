/*
 * Displays sticker messages by loading the sticker URL with Glide and sizing the image view to
 * fit. newView inflates a data-binding layout, keeps the binding in the root's tag and records the
 * screen width once. bindView tags the image view with the URL and loads the drawable through a
 * listener rather than straight into the view. It then posts the sizing and drawing to the
 * main-thread handler. The posted work checks the tag again, so a view that has since been rebound
 * to another message is left alone.
 */
package com.fensara.live.biz.im.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.im.message.LiveEmojiMsg;
import com.fensara.live.databinding.ViewLiveEmojiMsgBinding;
import com.fensara.live.utils.ExtendFunctionKt;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.picture.tools.ScreenUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = LiveEmojiMsg.class)
@KeepNotProguard
public class LiveEmojiProvider extends IContainerItemProvider.MessageProvider<LiveEmojiMsg> {
    /**
     * Main-thread handler used to apply the loaded sticker to the view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Screen width in pixels, read from the first context passed to newView and reused for all
     * later messages; 0 means it has not been read yet.
     */
    int screenWidth = 0;

    @Override
    public View newView(Context context, ViewGroup group) {
        ViewLiveEmojiMsgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                com.mingu.live.R.layout._view_live_emoji_msg, group, false,null);
        binding.getRoot().setTag(binding);
        if (screenWidth <= 0) {
            screenWidth = ScreenUtils.getScreenWidth(context);
        }
        return binding.getRoot();
    }

    @Override
    public void bindView(View v, int position, LiveEmojiMsg content, UIMessage message) {
        ViewLiveEmojiMsgBinding binding = (ViewLiveEmojiMsgBinding) v.getTag();


        Activity activity = ExtendFunctionKt.findActivity(binding.ivEmoji.getContext());
        String url = content.getUrl();
        // The tag is set before the early return, so a pending load for the view's earlier URL
        // sees the mismatch and does not draw.
        binding.ivEmoji.setTag(url);
        // No load is started for an empty URL, or when the view's activity cannot be found or is
        // destroyed.
        if (activity == null || activity.isDestroyed() || TextUtils.isEmpty(url)) {
            return;
        }

        // submit() runs the request without a view target, so only the listener below changes what
        // the view shows.
        Glide.with(binding.ivEmoji)
                .load(url)
                .addListener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling.
                        // The view keeps whatever it showed before.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        // Stickers wider than half the screen are scaled down to that width
                        if (drawable.getIntrinsicWidth() > (screenWidth / 2)) {
                            // The ratio keeps the aspect. With a 1080 px screen and an 800 x 600
                            // sticker, times is 1600 / 1080 ≈ 1.48, so the view becomes 540 wide
                            // and 600 / 1.48 ≈ 405 high.
                            float times = (float) (drawable.getIntrinsicWidth() * 2) / (float) screenWidth;
                            float height = drawable.getIntrinsicHeight() / times;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips the update when the view has since been bound to
                                    // another URL.
                                    if (!url.equals(binding.ivEmoji.getTag())) {
                                        return;
                                    }
                                    ViewGroup.LayoutParams params = binding.ivEmoji.getLayoutParams();
                                    params.width = screenWidth / 2;
                                    params.height = (int) height;
                                    binding.ivEmoji.setLayoutParams(params);
                                    binding.ivEmoji.setImageDrawable(drawable);
                                }
                            });
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!url.equals(binding.ivEmoji.getTag())) {
                                        return;
                                    }
                                    ViewGroup.LayoutParams params = binding.ivEmoji.getLayoutParams();
                                    // Smaller stickers reset both sizes to wrap content, undoing
                                    // any size a larger sticker set on this recycled view.
                                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    binding.ivEmoji.setLayoutParams(params);
                                    binding.ivEmoji.setImageDrawable(drawable);
                                }
                            });

                        }
                        // Returning true marks the resource as handled by this listener.
                        return true;
                    }
                }).submit();
    }

    @Override
    public Spannable getContentSummary(LiveEmojiMsg data) {
        return new SpannableString("[Sticker]");
    }

    @Override
    public void onItemClick(View view, int position, LiveEmojiMsg content, UIMessage message) {
    }
}
