/*
 * Presenter for the video player screen. Construction stores the activity, view and id and at once
 * calls view.setVideoUrl, so playback starts as soon as the presenter exists. It shows a report
 * sheet with a delayed thank-you toast, and on back it finishes the activity and tears the player
 * down.
 */
package com.fensara.live.biz.liv.video.mvp;

import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.ToastUtils;

import android.os.Handler;
import android.os.Looper;

import com.fensara.live.dialogs.LoadingDialog;
import com.fensara.live.dialogs.ReportBottomDialog;

public class VideoPlayerViewPresenter implements Contract.Presenter {
    public Contract.View view;
    public String videoId;
    public Handler handler;
    public VideoPlayerActivity activity;

    public VideoPlayerViewPresenter(VideoPlayerActivity activity, Contract.View view, String videoId) {
        this.view = view;
        this.videoId = videoId;
        this.activity = activity;
        // Main-looper handler, so the delayed report toast runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        this.view.setVideoUrl(this.videoId);
    }

    @Override
    public final void showReportDialog() {
        final ReportBottomDialog dialog = new ReportBottomDialog(activity, new ReportBottomDialog.OnItemClickListener() {
            @Override
            public final void onItemClick(String showId) {
                // The report_success toast appears 1000 ms after an item is chosen; cancelling the
                // sheet shows nothing.
                handler.postDelayed(() -> ToastUtils.show(StringsHelper.get("report_success")), 1000L);
            }

            @Override
            public final void onCancel() {

            }
        });
        dialog.show();
    }

    @Override
    public final void onBackClick() {
        // finish does not stop playback at once, so the view's onDestroy is called next to stop
        // and release the player.
        activity.finish();
        this.view.onDestroy();
    }

    @Override
    public final void onVideoReady() {

    }

    public class MyLoadingDialog extends LoadingDialog {
        protected MyLoadingDialog() {
            super(null);
        }

    }
}
