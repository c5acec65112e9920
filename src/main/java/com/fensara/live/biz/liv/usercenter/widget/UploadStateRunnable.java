/*
 * Applies an upload state change on the main thread. Any non-zero state shows the uploading icon,
 * previews url and reports a start; zero reports a failure.
 */
package com.fensara.live.biz.liv.usercenter.widget;

public final class UploadStateRunnable implements Runnable {
	public final String url;
	public final AvatarUploadCallback listener;
	// 1: upload started, 0: upload failed
	public final int state;

	public UploadStateRunnable(AvatarUploadCallback listener, String url, int state) {
		this.state = state;
		this.listener = listener;
		this.url = url;
	}

	@Override
	public final void run() {
		if (state != 0) {
			// The url is the local path here, so the preview appears before the upload finishes.
			this.listener.view.updateState("uploading", this.url);

			if (listener.view.uploadCallback != null) {
				listener.view.uploadCallback.onUploadStart();
			}
		} else {
			if (this.listener.view.uploadCallback != null) {
				this.listener.view.uploadCallback.onUploadFailed();
			}
		}
	}
}
