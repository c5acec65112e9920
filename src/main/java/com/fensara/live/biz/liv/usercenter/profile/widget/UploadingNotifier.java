/*
 * Main-thread step that switches the view to its uploading state, with url as the preview, and
 * then tells the view's callback: mode 0 calls onUploadFinished and every other mode calls
 * onUploadSuccess.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

public final class UploadingNotifier implements Runnable {
    public final String url;
    public final int mode;
    public final VideoUploadCallback owner;

    public UploadingNotifier(VideoUploadCallback owner, String url, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.url = url;
    }


    @Override
    public final void run() {
        // VideoUploadCallback passes 0 from onFileSelected and 1 from onPathReady. A missing
        // callback only skips the notification; the state change still happens.
        switch (mode) {
            case 0:
                owner.view.setUploadState("uploading", url);
                VideoUploadView.UploadCallback uploadCallback =owner.view.callback;
                if (uploadCallback != null) {
                    uploadCallback.onUploadFinished();
                    return;
                }
                return;
            default:
                owner.view.setUploadState("uploading", url);
                VideoUploadView.UploadCallback uploadCallback2 =owner.view.callback;
                if (uploadCallback2 != null) {
                    uploadCallback2.onUploadSuccess();
                    return;
                }
                return;
        }
    }
}
