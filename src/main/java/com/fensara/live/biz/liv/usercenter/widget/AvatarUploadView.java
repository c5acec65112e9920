/*
 * Shows a round-cropped avatar that starts a pick-and-upload when tapped. A tap creates an
 * OssFileUploader tied to the host FragmentActivity and gives it an AvatarUploadCallback. That
 * callback posts runnables that call updateState and the host's UploadCallback. The host activity
 * must pass its results to onActivityResult so that the stored uploader can finish the pick.
 */
package com.fensara.live.biz.liv.usercenter.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mingu.live.R;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.image.GlideRequests;
import com.fensara.live.biz.image.OssGlideUrl;
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler;
import com.fensara.live.databinding.ViewAvatarUploadBinding;
import com.fensara.live.network.upload.OssFileUploader;
import com.fensara.live.utils.ToastUtils;

public class AvatarUploadView extends FrameLayout {

    /**
     * Told on every avatar tap, whether or not an upload could start.
     */
    public OnClickAvatar avatarClickListener;
    /**
     * Receives start, failure and success events; it may stay null, and the events are then
     * dropped.
     */
    public UploadCallback uploadCallback;
    public ViewAvatarUploadBinding binding;
    /**
     * Set on each tap so that onActivityResult can reach the uploader that started the pick; it
     * stays null until the first tap on a FragmentActivity.
     */
    public OssFileUploader uploader;

    public AvatarUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewAvatarUploadBinding.inflate(inflater, this, false);
        // Each tap builds a new uploader, replacing the one kept from the previous tap.
        binding.avatar.setOnClickListener(v -> startUpload(this));

        DrawableMachine.showImage(binding.uploadingIcon, "_ic_upload.png");
        addView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public static void startUpload(AvatarUploadView avatarUploadView) {
        NetworkJSApiHandler.NetRequestFile imgNetRequestFile = avatarUploadView.getImgNetRequestFile();
        // A plain Context cannot host the picker, so the user gets a toast and no upload starts.
        if (!(avatarUploadView.getContext() instanceof FragmentActivity)) {
            ToastUtils.showMessage("Just FragmentActivity support upload oss file.");
        } else {
            OssFileUploader ossFileUploader = new OssFileUploader((FragmentActivity) avatarUploadView.getContext());
            avatarUploadView.uploader = ossFileUploader;
            // The callback must be in place before selectAndUpload, because path and result events
            // go through it.
            ossFileUploader.callback = new AvatarUploadCallback(avatarUploadView);
            ossFileUploader.selectAndUpload(imgNetRequestFile);
        }
        // This runs even when the upload was refused above.
        OnClickAvatar onClickAvatar = avatarUploadView.avatarClickListener;
        if (onClickAvatar != null) {
            onClickAvatar.onAvatarClick();
        }
    }

    /**
     * Shows the uploading icon only when state equals "uploading", then loads url into the avatar
     * with a circle crop.
     */
    public final void updateState(String state, String url) {
        RequestBuilder builder;
        if (binding == null) {
            return;
        }
        binding.uploadingIcon.setVisibility("uploading".equals(state) ? View.VISIBLE : View.GONE);
        // An empty or null url leaves the current avatar image as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Remote URLs, including https ones, are wrapped by OssGlideUrl.fromUrl. Anything
            // else, such as the local path from onPathReady, goes to Glide as it is.
            if (url.startsWith("http")) {
                builder = ((GlideRequests) Glide.with(this))
                        .load(OssGlideUrl.Companion.fromUrl(url))
                        .apply(RequestOptions.circleCropTransform());
            } else {
                builder = ((GlideRequests) Glide.with(this))
                        .load(url)
                        .apply(RequestOptions.circleCropTransform());

            }
            builder.into(binding.avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Describes the image to request: 120 by 120, id "file" and type 1. onActivityResult builds a
     * fresh one with the same values.
     */
    private NetworkJSApiHandler.NetRequestFile getImgNetRequestFile() {
        NetworkJSApiHandler.NetRequestFile netRequestFile = new NetworkJSApiHandler.NetRequestFile();
        netRequestFile.setHeight(120);
        netRequestFile.setWidth(120);
        netRequestFile.setId("file");
        netRequestFile.setType(1);
        return netRequestFile;
    }

    /**
     * Sets the avatar's clickable and focusable flags and shows the uploading icon only when
     * enabled; the camera view is hidden either way. It returns this so calls can be chained.
     */
    public final AvatarUploadView setClickEnabled(boolean enabled) {
        if (this.binding == null) {
            return this;
        }
        binding.avatar.setClickable(enabled);
        binding.avatar.setFocusable(enabled);

        if (enabled) {
            binding.uploadingIcon.setVisibility(View.VISIBLE);
        } else {
            binding.uploadingIcon.setVisibility(View.GONE);
        }
        binding.camera.setVisibility(View.GONE);
        return this;
    }

    /**
     * Hides only the camera view and returns this for chaining.
     */
    public final AvatarUploadView hideProgress() {
        if (this.binding == null) {
            return this;
        }
        binding.camera.setVisibility(View.GONE);
        return this;
    }

    /**
     * resultCode is not passed on; before any tap the uploader is null and the result is ignored.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (this.uploader != null) {
            this.uploader.onActivityResult(requestCode, intent, this.getImgNetRequestFile());
        }
    }

    /**
     * Called on the main thread: start when a local path is ready, and success only with a
     * non-empty url and file name.
     */
    public interface UploadCallback {

        void onUploadStart();

        void onUploadFailed();

        void onUploadSuccess(String url, String fileName);
    }

    public interface OnClickAvatar {
        void onAvatarClick();
    }


}
