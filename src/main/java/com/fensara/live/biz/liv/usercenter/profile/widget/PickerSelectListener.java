/*
 * Serves as the amount picker's confirm action: the chosen row's MediaAmount count goes into a
 * photo view's selectedIndex or a video view's uploadStatus, chosen by classId.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaAmount;

import java.util.List;

public final class PickerSelectListener implements OnOptionsSelectListener {
    // 0: photo upload view, otherwise: video upload view
    public final int classId;
    public final java.util.List mediaList;
    public final android.widget.FrameLayout uploadView;

    @Override
    public final void onOptionsSelect(int i, int i2, int i3, android.view.View v) {
        switch (this.classId) {
            case 0: {
                PhotoUploadView photoUploadView = (PhotoUploadView) uploadView;
                // An out-of-range row leaves the value as it was; e.g. choosing row 1 whose count
                // is 10 sets selectedIndex to 10, ending any finishUpload wait.
                if (i >= 0 && i < mediaList.size()) {
                    photoUploadView.selectedIndex = ((MediaAmount) mediaList.get(i)).count;
                }
                return;
            }
            default: {
                VideoUploadView videoUploadView = (VideoUploadView) uploadView;
                if (i >= 0 && i < mediaList.size()) {
                    // Same bounds rule; mediaList must be the same list the picker labels came from.
                    videoUploadView.uploadStatus = ((MediaAmount) mediaList.get(i)).count;
                }
                return;
            }
        }
    }

    public PickerSelectListener(FrameLayout uploadView, List mediaList, int classId) {
        this.classId = classId;
        this.uploadView = uploadView;
        this.mediaList = mediaList;
    }
}
