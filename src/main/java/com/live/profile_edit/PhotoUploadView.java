/*
 * Frame layout for one profile photo slot. It switches between before-upload, uploading and
 * uploaded panels, picks an image through an uploader and reports the result. A debounced tap
 * builds a 120 by 120 request, limited to the number of photos the account may still add, and
 * starts an uploader bound to the hosting FragmentActivity. The host must forward onActivityResult
 * so that this uploader sees the picker result. onUploadComplete hands the ids to uploadCallback,
 * or re-posts a retry one second later while the status is -1.
 */
package com.live.profile_edit;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.mingu.live.R;
import com.fensara.live.base.image.GlideRequests;
import com.fensara.live.biz.account.AccountInfo;
import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.entity.Media;
import com.fensara.live.biz.image.OssGlideUrl;
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler;
import com.fensara.live.databinding.AnchorViewProfilePhotoUploadBinding;
import com.fensara.live.network.upload.OssFileUploader;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoUploadView extends FrameLayout {
    public static final int STABILITY;
    public OnClickDeleteIcon deleteListener;
    public OnClickUploadIcon uploadListener;
    public AnchorViewProfilePhotoUploadBinding binding;
    public String mediaPath;
    public boolean showPlaceholder = true;
    public boolean showEditIcon = true;
    public String photoUrl;
    public UploadCallback uploadCallback;
    public int uploadStatus = 0;
    /**
     * Set once the view leaves the window; this class never sets it back, so images are not loaded
     * afterwards.
     */
    public boolean detached = false;
    /**
     * Source 2 is the only value for which the request gets a remaining-photo count.
     */
    public int source = 2;
    public long lastClickTime = 0;
    public OssFileUploader uploader;
    public ArrayList mediaList;
    /**
     * fileId and ossImage keep the first non-empty values reported to onUploadComplete.
     */
    public String fileId = "";
    public String ossImage = "";
    public Handler handler = null;
    public Runnable retryTask = () -> onUploadComplete(fileId, ossImage);
    /**
     * True while a retry waits for a status other than -1; detaching stops it and attaching again
     * restarts it.
     */
    public boolean retryPending = false;
    public PhotoUploadView selfView = this;

    static {
        STABILITY = 0;
    }

    public PhotoUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, so that it can be added below with both layout sizes -1,
        // which is MATCH_PARENT.
        binding = AnchorViewProfilePhotoUploadBinding.inflate(inflater, this, false);

        binding.deleteContainer.setOnClickListener(view -> {
            if (deleteListener != null) {
                deleteListener.onDelete(selfView);
            }
        });

        binding.uploadBeforeContainer.setOnClickListener(view -> onUploadClick(selfView, view));

        binding.uploadSuccessContainer.setOnClickListener(view -> {
            if (uploadListener != null) {
                uploadListener.onUpload(selfView);
            }
        });
        setAddButtonVisible(true);
        // Starts on the before-upload panel with no image and no violation overlay.
        showState("upload_before", null, false);

        binding.bottomLine.setVisibility(View.GONE);

        addView(binding.getRoot(), -1, -1);
    }

    public static void onUploadClick(PhotoUploadView view, View clickedView) {
        // Ignore taps that follow the previous one within 500 ms.
        if (System.currentTimeMillis() - view.lastClickTime >= 500) {
            view.lastClickTime = System.currentTimeMillis();

            // The upload listener is told of every accepted tap before the code checks whether an
            // upload can actually start.
            if (view.uploadListener != null) {
                view.uploadListener.onUpload(view.selfView);
            }

            NetworkJSApiHandler.NetRequestFile netRequestFile = view.getImgNetRequestFile();
            // The uploader needs a FragmentActivity; any other context only gets a debug toast.
            if (!(view.getContext() instanceof FragmentActivity)) {
                ToastUtils.showDebug("Just FragmentActivity support upload oss file.");
            } else if (netRequestFile.getNum() <= 0) {
                ToastUtils.show(StringsHelper.getString("please_try_again"));
            } else {
                // Each accepted tap replaces the previous uploader, so onActivityResult reaches
                // only the newest one.
                view.uploader = new OssFileUploader((FragmentActivity)view.getContext());
                view.uploader.callback = new ImageUploadCallback(view);
                view.uploader.selectAndUpload(netRequestFile);
            }
        }

    }

    /**
     * Returns the photo limit minus the count of media of type photo on the current account,
     * counting zero when there is no account, user info or media list. With 3 photos the result is
     * the limit minus 3; at or over the limit it is zero or less, which onUploadClick refuses.
     */
    private int getRemainPhotoNum() {
        int count = 0;

        AccountInfo accountInfo = AccountModel.INSTANCE.getCurrentAccount();
        if (accountInfo != null && accountInfo.getUserInfo() != null) {
            List<Media> mediaList = accountInfo.getUserInfo().getMediaList();
            if (mediaList != null && mediaList.size() > 0) {
                for (Media media : mediaList) {
                    if (TextUtils.equals("photo", media.getMediaType())) {
                        ++count;
                    }
                }
            }
        }

        return MpkMediaUpload.PHOTO_COUNT_LIMIT - count;
    }

    /**
     * Hides all three panels, then shows the one named by state and loads imgUrl into that panel's
     * image; isJudging toggles the violation overlay on its own. An unknown state leaves every
     * panel hidden and loads nothing.
     */
    public final void showState(String state, String imgUrl, boolean isJudging) {
        if (binding != null) {
            binding.uploadBeforeContainer.setVisibility(GONE);
            binding.uploadingContainer.setVisibility(GONE);
            binding.uploadSuccessContainer.setVisibility(GONE);
            if (isJudging) {
                binding.violationLayout.setVisibility(View.VISIBLE);
                binding.violationView.setVisibility(VISIBLE);
            } else {
                binding.violationLayout.setVisibility(View.GONE);
                binding.violationView.setVisibility(GONE);
            }

            ImageView targetImageView = null;

            switch (state) {
                case "upload_before":
                    binding.uploadBeforeContainer.setVisibility(VISIBLE);
                    targetImageView = binding.uploadBeforeImage;
                    break;
                case "uploading":
                    binding.uploadingContainer.setVisibility(VISIBLE);
                    targetImageView = binding.uploadingImage;
                    break;
                case "upload_success":
                    binding.uploadSuccessContainer.setVisibility(VISIBLE);
                    targetImageView = binding.uploadSuccessImage;
                    break;
                default:
                    break;
            }

            if (targetImageView != null) {
                // An empty URL or a detached view skips loading and keeps whatever the image view
                // already shows.
                if (!TextUtils.isEmpty(imgUrl)) {
                    if (!detached) {
                        // Any exception from the load is swallowed, which leaves the panel visible
                        // without the new image.
                        try {
                            // Remote URLs go through OssGlideUrl, and anything else, such as a
                            // local path, is loaded as it is.
                            if (imgUrl.startsWith("http")) {
                                (((GlideRequests) Glide.with(this))
                                        .load(OssGlideUrl.Companion.fromUrl(imgUrl))
                                        .placeholder(R.color.gray_25))
                                        .error(R.color.gray_25)
                                        .into(targetImageView);
                            } else {
                                (((GlideRequests) Glide.with(this))
                                        .load(imgUrl)
                                        .placeholder(R.color.gray_25))
                                        .error(R.color.gray_25)
                                        .into(targetImageView);
                            }
                        } catch (Exception ignored) {}
                    }
                }
            }
        }
    }

    /**
     * Builds the picker request: 120 by 120, id file, type 1 and this view's source. The count is
     * set only for source 2, from getRemainPhotoNum.
     */
    private NetworkJSApiHandler.NetRequestFile getImgNetRequestFile() {
        NetworkJSApiHandler.NetRequestFile netRequestFile = new NetworkJSApiHandler.NetRequestFile();
        netRequestFile.setHeight(120);
        netRequestFile.setWidth(120);
        netRequestFile.setId("file");
        netRequestFile.setType(1);
        netRequestFile.setSource(this.source);
        if (this.source == 2) {
            netRequestFile.setNum(getRemainPhotoNum());
        }

        return netRequestFile;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Set before super, so any image load after detaching is skipped.
        detached = true;
        if (handler != null) {
            handler.removeCallbacks(retryTask);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (retryPending) {
            handler.removeCallbacks(retryTask);
            handler.postDelayed(retryTask, 1000L);
        }
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    /**
     * Later calls do not overwrite an id or URL that is already stored, but the callback still
     * receives this call's arguments and not the stored ones.
     */
    public final void onUploadComplete(String fileId, String fileUrl) {
        if (TextUtils.isEmpty(this.fileId)) {
            this.fileId = fileId;
        }

        if (TextUtils.isEmpty(ossImage)) {
            ossImage = fileUrl;
        }

        // Status -1 means the result is not ready yet; try again a second later.
        retryPending = uploadStatus == -1;
        if (uploadStatus == -1) {
            // Created on first use on the calling thread's looper and reused for every later
            // retry.
            if (handler == null) {
                handler = new Handler();
            }

            handler.postDelayed(retryTask, 1000L);
        } else {
            if (uploadCallback != null) {
                uploadCallback.onUploaded(selfView, fileId, fileUrl, uploadStatus);
            }
        }

    }

    /**
     * The request code and result code are not passed on; a new request is built so that the
     * uploader gets the current remaining count.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (uploader != null) {
            uploader.onActivityResult(requestCode, data, getImgNetRequestFile());
        }

    }

    public final PhotoUploadView setAddButtonVisible(boolean visible) {
        binding.deleteContainer.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Only sets source, which decides whether getImgNetRequestFile sets a photo count.
     */
    public void setPhoto(int source) {
        this.source = source;
    }

    public interface OnClickDeleteIcon {
        boolean onDelete(PhotoUploadView photoView);
    }

    public interface OnClickTargetImage {
    }

    public interface OnClickUploadIcon {
        void onUpload(PhotoUploadView view);
    }

    public interface UploadCallback {
        void onImageReady(String path);

        void onImageSelected(String path);

        void onUploaded(View view, String fileId, String url, int status);

        void onError();
    }
}
