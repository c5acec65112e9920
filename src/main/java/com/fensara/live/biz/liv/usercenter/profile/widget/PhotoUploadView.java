/*
 * Shows one photo upload slot with three states (empty, uploading, uploaded) and drives the upload
 * through OssFileUploader. A click on the add area runs startUpload, whose PhotoUploadCallback
 * posts runnables that switch states, may show an amount picker and deliver the result through
 * finishUpload. With pickerEnabled, finishUpload waits for selectedIndex to leave -1, polling each
 * second through retryRunnable, before calling UploadCallback.onUploaded. Activity results reach
 * the uploader only when something calls onActivityResult.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.mingu.live.R;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.image.GlideRequests;
import com.fensara.live.biz.image.OssGlideUrl;
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler;
import com.fensara.live.databinding.ViewProfilePhotoUploadBinding;
import com.fensara.live.network.upload.OssFileUploader;
import com.fensara.live.utils.ToastUtils;

import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaAmount;

import java.util.ArrayList;

public class PhotoUploadView extends FrameLayout {
    public ViewProfilePhotoUploadBinding binding;
    /**
     * When false, a delete click does nothing and a successful upload does not show its image,
     * though the result is still reported.
     */
    public boolean enabled = true;
    public boolean previewEnabled = true;
    /**
     * When true, a prepared upload shows the amount picker and success goes through finishUpload;
     * when false, success calls onUploaded at once with the current selectedIndex.
     */
    public boolean pickerEnabled = false;
    /**
     * Holds the count of the chosen MediaAmount, written by the picker and its cancel action; -1
     * makes finishUpload wait.
     */
    public int selectedIndex = 0;
    public OnClickUploadIcon uploadIconListener;
    public OnClickDeleteIcon deleteIconListener;
    public UploadCallback uploadCallback;
    public static final int DEFAULT_INDEX = 0;
    public String imageUrl;
    /**
     * Options for the amount picker; picker row i shows element i's label and yields its count.
     */
    public ArrayList<MediaAmount> mediaList;
    /**
     * These start empty; each finishUpload call stores its non-empty values, which the retry
     * passes back.
     */
    public String uploadedUrl = "";
    public String uploadedPath = "";
    /**
     * Created on the first wait, on the thread calling finishUpload, which is the main thread when
     * reached through the posted upload runnables.
     */
    public Handler handler = null;
    /**
     * Type 1 of UploadErrorRunnable re-runs finishUpload with uploadedUrl and uploadedPath, which
     * forms the one-second poll.
     */
    public UploadErrorRunnable retryRunnable = new UploadErrorRunnable(this, 1);
    /**
     * True while a retry waits for an index other than -1; detaching stops it and attaching again
     * restarts it.
     */
    public boolean retryPending = false;
    /**
     * Replaced on every upload click, so activity results go to the newest uploader; null until
     * the first click.
     */
    public OssFileUploader uploader;
    public PhotoUploadView self = this;

    public PhotoUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = ViewProfilePhotoUploadBinding.inflate(inflater, this, false);
        this.binding.deleteContainer.setOnClickListener(new PhotoUploadClickListener(this, 0));
        this.binding.uploadBeforeContainer.setOnClickListener(new PhotoUploadClickListener(this, 1));
        this.binding.uploadSuccessContainer.setOnClickListener(new PhotoUploadClickListener(this, 2));
        this.binding.deleteContainer.setVisibility(View.VISIBLE);
        this.showState("upload_before", null);
        this.binding.bottomLine.setVisibility(View.GONE);
        DrawableMachine.showImage(this.binding.deleteImg, "_btn_close.png");
        DrawableMachine.showImage(this.binding.uploadingIcon, "_ic_upload.png");
        DrawableMachine.showImage(this.binding.uploadBeforeImg, "_icon_add_rectangle.png");
        Drawable drawable = DrawableMachine.loadBitmapDrawable("_ic_coins.png");
        this.binding.coins.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Fills the parent in both dimensions.
        this.addView(this.binding.rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Hides all three containers, then shows the one named by state; an unknown state leaves all
     * hidden and loads nothing. A non-empty url goes into that state's image, http URLs through
     * OssGlideUrl and anything else, such as a local file path, as given, with a solid color while
     * loading or on failure.
     */
    public final void showState(String state, String url) {
        if (this.binding != null) {
            this.binding.uploadBeforeContainer.setVisibility(View.GONE);
            this.binding.uploadingContainer.setVisibility(View.GONE);
            this.binding.uploadSuccessContainer.setVisibility(View.GONE);
            AppCompatImageView target = null;
            switch (state) {
                case "upload_success":
                    target = this.binding.uploadSuccessImg;
                    this.binding.uploadSuccessContainer.setVisibility(View.VISIBLE);
                    break;
                case "upload_before":
                    target = this.binding.uploadBeforeImg;
                    this.binding.uploadBeforeContainer.setVisibility(View.VISIBLE);
                    break;
                case "uploading":
                    target = this.binding.uploadingImg;
                    this.binding.uploadingContainer.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            if (target != null && !TextUtils.isEmpty(url)) {
                (url.startsWith("http")
                        ? ((GlideRequests) Glide.with(this)).load(OssGlideUrl.Companion.fromUrl(url))
                        : ((GlideRequests) Glide.with(this)).load(url))
                        .placeholder(R.color.color_RUsOjE).error(R.color.color_RUsOjE).into(target);
            }

        }
    }

    /**
     * The same 120 by 120 request is used when selection starts and when the activity result
     * arrives, so both ends of the flow agree on the file parameters.
     */
    private NetworkJSApiHandler.NetRequestFile getImgNetRequestFile() {
        NetworkJSApiHandler.NetRequestFile requestFile = new NetworkJSApiHandler.NetRequestFile();
        requestFile.setHeight(120);
        requestFile.setWidth(120);
        requestFile.setId("file");
        requestFile.setType(1);
        return requestFile;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before the first upload click there is no uploader, so results are dropped.
        if (this.uploader != null) {
            this.uploader.onActivityResult(requestCode, data, this.getImgNetRequestFile());
        }

    }

    public final void finishUpload(String url, String path) {
        // Keeps the newest non-empty url and path, so a retry reports the latest upload.
        if (!TextUtils.isEmpty(url)) {
            this.uploadedUrl = url;
        }

        if (!TextUtils.isEmpty(path)) {
            this.uploadedPath = path;
        }

        // With -1 the task is reposted every 1000 ms until an index is set; a new upload replaces
        // a waiting retry, and detaching stops it.
        this.retryPending = this.selectedIndex == -1;
        // Example: with selectedIndex -1 at 0 s and the picker setting a count of 5 at 2.5 s, the
        // polls at 1 s and 2 s wait again and the one at 3 s calls onUploaded with 5.
        if (this.selectedIndex == -1) {
            // No amount chosen yet: try again in a second.
            if (this.handler == null) {
                this.handler = new Handler();
            }

            this.handler.removeCallbacks(this.retryRunnable);
            this.handler.postDelayed(this.retryRunnable, 1000L);
        } else {
            UploadCallback callback = this.uploadCallback;
            if (callback != null) {
                // Receives path, not url; coming from UploadSuccessRunnable this is the upload's
                // relative URL path.
                callback.onUploaded(this.self, path, this.selectedIndex);
            }
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.retryRunnable);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // retryPending is set true only in the branch that creates handler, so handler is non-null
        // here.
        if (this.retryPending) {
            this.handler.removeCallbacks(this.retryRunnable);
            this.handler.postDelayed(this.retryRunnable, 1000L);
        }
    }

    public static void startUpload(PhotoUploadView view, View clickedView) {
        OnClickUploadIcon listener = view.uploadIconListener;
        // The upload icon listener is told first, even when the context cannot upload.
        if (listener != null) {
            listener.onUploadIconClick(view.self);
        }

        NetworkJSApiHandler.NetRequestFile requestFile = view.getImgNetRequestFile();
        if (!(view.getContext() instanceof FragmentActivity)) {
            ToastUtils.Companion.showToast("Just FragmentActivity support upload oss file.");
        } else {
            OssFileUploader fileUploader = new OssFileUploader((FragmentActivity)view.getContext());
            view.uploader = fileUploader;
            fileUploader.callback = new PhotoUploadCallback(view);
            fileUploader.selectAndUpload(requestFile);
        }

    }

    /**
     * Called on the main thread: onUploadStarted when a file path is ready, onSelectionRequired
     * when the upload is prepared, onUploaded with the path and chosen count, and onError when the
     * uploader reports failure.
     */
    public interface UploadCallback {
        void onUploadStarted();

        void onSelectionRequired();

        void onUploaded(View view, String path, int index);

        void onError();
    }

    /**
     * Returning true from canDelete stops the delete click from resetting the view.
     */
    public interface OnClickDeleteIcon {
        boolean canDelete(PhotoUploadView view);
    }

    public interface OnClickUploadIcon {
        void onUploadIconClick(PhotoUploadView view);
    }

    public interface OnClickTargetImage {}
}
