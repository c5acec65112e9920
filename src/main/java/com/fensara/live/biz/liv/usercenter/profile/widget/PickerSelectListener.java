package com.fensara.live.biz.liv.usercenter.profile.widget;

import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaAmount;

import java.util.List;

/**
 * Stores the count of the chosen picker row on the owning view; only the first option column is
 * used.
 */
public final class PickerSelectListener implements OnOptionsSelectListener {
    // 0: photo upload view, otherwise: video upload view
    public final int classId;
    public final java.util.List layout;
    public final android.widget.FrameLayout mediaList;

    @Override
    public final void onOptionsSelect(int i, int i2, int i3, android.view.View v) {
        switch (this.classId) {
            case 0: {
                PhotoUploadView photoUploadView = (PhotoUploadView) mediaList;
                // Out-of-range rows, including negative ones, are ignored and the previous value
                // is kept.
                if (i >= 0 && i < layout.size()) {
                    photoUploadView.selectedIndex = ((MediaAmount) layout.get(i)).count;
                }
                return;
            }
            default: {
                VideoUploadView videoUploadView = (VideoUploadView) mediaList;
                if (i >= 0 && i < layout.size()) {
                    // Same bounds rule; layout must be the same list the picker labels came from.
                    videoUploadView.uploadStatus = ((MediaAmount) layout.get(i)).count;
                }
                return;
            }
        }
    }

    public PickerSelectListener(FrameLayout mediaList, List layout, int classId) {
        this.classId = classId;
        this.mediaList = mediaList;
        this.layout = layout;
    }
}
