/*
 * Profile widget that lets a user pick and upload a video, and shows one of three panels: before
 * upload, uploading and uploaded. startUpload hands selection and upload to OssFileUploader with a
 * VideoUploadCallback, which moves each result onto the main thread and drives setUploadState and
 * the UploadCallback hooks. The host activity must pass its results through handleActivityResult.
 * applyUploadResult keeps the first URLs it gets and may schedule a delayed task, which follows
 * the window attach state.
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
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mingu.live.R;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.image.GlideRequest;
import com.fensara.live.base.image.GlideRequests;
import com.fensara.live.biz.image.OssGlideUrl;
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler.NetRequestFile;
import com.fensara.live.databinding.ViewProfileVideoUploadBinding;
import com.fensara.live.network.upload.OssFileUploader;
import com.fensara.live.utils.ToastUtils;

import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaAmount;

import java.util.ArrayList;

public class VideoUploadView extends FrameLayout {
    public static final int INITIAL_INDEX = 0;
    public OnClickUploadIcon uploadListener;
    public OnClickDeleteIcon deleteListener;
    public ViewProfileVideoUploadBinding binding;
    public boolean enabled = true;

    public boolean previewEnabled = true;
    /**
     * Read by MediaPickerTask; while false, the media picker that follows file selection is
     * skipped.
     */
    public boolean pickerEnabled = false;

    /**
     * Compared with STATE_UPLOAD_ERROR (-1) in applyUploadResult, to choose between scheduling
     * retryTask and reporting onStateChanged.
     */
    public int uploadStatus = 0;
    public String uploadUrl = "";
    public String coverUrl = "";
    public String fileName;
    public OssFileUploader uploader;
    public UploadCallback callback;
    /**
     * Created lazily in applyUploadResult, on the thread running it. retryPending becomes true
     * only in that same branch.
     */
    public Handler handler = null;
    public UploadErrorRunnable retryTask = new UploadErrorRunnable(this, 2);
    /**
     * True while a retry waits for a status other than the error one; detaching stops it and
     * attaching again restarts it.
     */
    public boolean retryPending = false;
    /**
     * Reference to this view that is handed to listeners and callbacks, including from the static
     * startUpload.
     */
    public VideoUploadView self = this;
    /**
     * Source of the picker labels; while it is null the picker never opens.
     */
    public ArrayList<MediaAmount> mediaList;

    public VideoUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added as a full-size child at the end of the
        // constructor.
        binding = ViewProfileVideoUploadBinding.inflate(inflater, this, false);

        // The three containers share one listener class, told apart by mode: 0 for
        // deleteContainer, 1 for uploadBeforeContainer and 2 for uploadSuccessContainer.
        binding.deleteContainer.setOnClickListener(
                new VideoClickListener(this, 0));
        binding.uploadBeforeContainer.setOnClickListener(
                new VideoClickListener(this, 1));
        binding.uploadSuccessContainer.setOnClickListener(
                new VideoClickListener(this, 2));

        binding.deleteContainer.setVisibility(VISIBLE);
        setUploadState(STATE_BEFORE,null);
        DrawableMachine.showImage(binding.deleteImg,"_btn_close_circle.png");
        DrawableMachine.showImage(binding.playImg,"_ic_play_white.png");
        DrawableMachine.showImage(binding.uploadingIcon,"_ic_upload.png");
        DrawableMachine.showImage(binding.uploadBeforeImg,"_icon_add_circle.png");

        Drawable top= DrawableMachine.loadBitmapDrawable("_ic_coins.png");
        binding.coins.setCompoundDrawablesWithIntrinsicBounds(top,null,null,null);
        addView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


    // 上传操作状态，
    private static final String STATE_UPLOADING = "uploading";     // 正在上传中
    private static final String STATE_SUCCESS = "upload_success";       // 上传成功
    private static final String STATE_BEFORE = "upload_before";         // 上传之前


    /**
     * All three panels are hidden first, so an unknown state leaves none visible and loads no
     * image.
     */
    public final void setUploadState(String state, String uri) {
        if (binding == null) {
            return;
        }
        this.binding.uploadBeforeContainer.setVisibility(GONE);
        this.binding.uploadingContainer.setVisibility(GONE);
        this.binding.uploadSuccessContainer.setVisibility(GONE);
        AppCompatImageView imgView = null;

        switch (state) {
            case STATE_SUCCESS:
                imgView = binding.uploadSuccessImg;
                binding.uploadSuccessContainer.setVisibility(VISIBLE);
                break;
            case STATE_UPLOADING:
                imgView = binding.uploadingImg;
                binding.uploadingContainer.setVisibility(VISIBLE);
                break;

            case STATE_BEFORE:
                imgView = binding.uploadBeforeImg;
                binding.uploadBeforeContainer.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        // A null or empty uri only switches panels and leaves the image view's current content
        // unchanged.
        if (imgView != null && !TextUtils.isEmpty(uri)) {
            GlideRequest<Drawable> builder = null;

            // Remote URLs are wrapped in OssGlideUrl; anything else, such as a local file path,
            // goes to Glide as given. For example, "/storage/v.mp4" takes the else branch.
            if (uri.startsWith("http")) {
                builder = ((GlideRequests) Glide.with(this)).load(OssGlideUrl.Companion.create(uri));
            } else {
                builder = ((GlideRequests) Glide.with(this)).load(uri);
            }
            // The same rounded drawable, radius 30, is shown while loading and on failure, and the
            // loaded result is cropped to a circle.
            builder.placeholder(DrawableMachine.createRoundedDrawable(getContext(), getContext().getColor(R.color.color_U6czjT), 30))
                    .error(DrawableMachine.createRoundedDrawable(getContext(), getContext().getColor(R.color.color_U6czjT), 30))
                    .apply(RequestOptions.circleCropTransform())
                    .into(imgView);
        }
    }

    /**
     * Static so a click listener can call it with the view. Each call builds a fresh uploader and
     * callback, replacing any earlier ones.
     */
    public static void startUpload(VideoUploadView videoUploadView, View view) {

        NetRequestFile file = videoUploadView.getVideoNetRequestFile();

        Context context = videoUploadView.getContext();
        // Only a FragmentActivity context can host the uploader; any other context gets a toast
        // and no upload.
        if (context instanceof FragmentActivity) {
            videoUploadView.uploader = new OssFileUploader((FragmentActivity) context);
            // Callbacks from the uploader are moved onto the main thread by VideoUploadCallback
            // before they touch this view.
            videoUploadView.uploader.callback = new VideoUploadCallback(videoUploadView);
            videoUploadView.uploader.selectAndUpload(file);

        } else {
            ToastUtils.Companion.showToast("Just FragmentActivity support upload oss file.");
        }

        // The upload click listener runs whether or not an upload was started.
        if (null != videoUploadView.uploadListener) {
            videoUploadView.uploadListener.onUploadClick(videoUploadView.self);
        }
    }

    /**
     * 视频上传的回调
     */
    public interface UploadCallback {

        void onUploadSuccess();


        void onUploadFinished();

        /**
         * 文件上传事件
         *
         * @param status  上传状态
         */
        void onStateChanged(View view, String path, int status);

        /**
         * 上传失败
         */
        void onError();

    }

    /**
     * Builds a new description on each call. handleActivityResult also gets one, so both paths
     * send the uploader the same id, type and size.
     */
    private NetRequestFile getVideoNetRequestFile() {
        NetRequestFile file = new NetRequestFile();
        file.setHeight(10);
        file.setWidth(10);
        file.setId("file");
        file.setType(2);
        return file;
    }


    /**
     * 把Activity的返回结果回传给OssFileUploader
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing until startUpload has created an uploader; only requestCode and data are
        // passed on.
        if (null != this.uploader) {
            this.uploader.onActivityResult(requestCode, data, getVideoNetRequestFile());
        }
    }

    /**
     * Only fills uploadUrl and coverUrl when they are still empty, so the first result is kept and
     * later calls cannot overwrite it until the delete icon clears them.
     */
    public final void applyUploadResult(String path, String uploadUrl) {
        if (TextUtils.isEmpty(this.uploadUrl)) {
            this.uploadUrl = path;
        }
        if (TextUtils.isEmpty(this.coverUrl)) {
            // Here uploadUrl is the parameter, which shadows the field: it fills coverUrl and is
            // also the value onStateChanged receives. A first call ("a", "b") stores uploadUrl a
            // and coverUrl b; a second call ("c", "d") keeps a and b but still reports "d".
            this.coverUrl = uploadUrl;
        }
        // Set before branching, so a detach during the one-second wait can be resumed on the next
        // attach.
        retryPending = uploadStatus == VideoUploadView.STATE_UPLOAD_ERROR;
        if (uploadStatus == VideoUploadView.STATE_UPLOAD_ERROR) {
            if (null == handler) {
                handler = new Handler();
            }
            handler.postDelayed(retryTask, 1000);
        } else {
            if (null != this.callback) {
                this.callback.onStateChanged(this.self, uploadUrl, this.uploadStatus);
            }
        }
    }


    private static final int STATE_UPLOAD_ERROR = -1;   // 上传失败

    @Override
    public final void onDetachedFromWindow() {
        // Removes only the queued post; retryPending stays as it was, so onAttachedToWindow can
        // post the task again.
        if (null != handler) {
            handler.removeCallbacks(retryTask);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (retryPending) {
            // Removing first leaves a single queued post when the view is attached while the task
            // is still waiting.
            handler.removeCallbacks(retryTask);
            handler.postDelayed(retryTask, 1000);
        }
    }

    /**
     * 监听上传按钮事件
     */
    public interface OnClickUploadIcon {
        /**
         * 点击上传按钮回调
         *
         * @param view 当前视图
         */
        void onUploadClick(VideoUploadView view);
    }

    /**
     * 删除
     */
    public interface OnClickDeleteIcon {

        /**
         * 点击删除按钮的回调
         *
         * @param view 当前视图
         */
        boolean onDeleteClick(VideoUploadView view);

    }

    public interface OnClickTargetVideo {
    }
}
