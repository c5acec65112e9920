/*
 * Handles the three clickable areas of a PhotoUploadView, picked by classId: the delete area
 * resets to the empty upload state, the add area starts picking and uploading, and the success
 * area opens the image pager.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public final class PhotoUploadClickListener implements android.view.View.OnClickListener {
    // 0: delete icon, 1: upload icon, otherwise: open the uploaded image
    public final int classId;
    public final PhotoUploadView photoView;

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                PhotoUploadView.OnClickDeleteIcon onClickDeleteIcon = photoView.deleteIconListener;
                // A registered listener that returns true from canDelete blocks the reset; with no
                // listener the reset proceeds whenever the view is enabled.
                boolean canDelete = onClickDeleteIcon != null ? !onClickDeleteIcon.canDelete(photoView.self) : true;
                if (canDelete && photoView.enabled) {
                    photoView.showState("upload_before", null);
                    return;
                }
                return;
            case 1:
                PhotoUploadView.startUpload(photoView, view);
                return;
            default:
                // The pager gets a one-item list holding imageUrl and starts at position 0; with
                // preview off or no imageUrl the click does nothing.
                if (photoView.previewEnabled && !TextUtils.isEmpty(photoView.imageUrl)) {
                    ArrayList images = new ArrayList();
                    images.add(photoView.imageUrl);
                    Bundle bd = new Bundle();
                    bd.putSerializable("images", images);
                    bd.putInt("position", 0);
                    ARouter.getInstance().build("/user/image_pager").with(bd).navigation();
                    return;
                }
                return;
        }
    }

    public PhotoUploadClickListener(PhotoUploadView photoView, int classId) {
        this.classId = classId;
        this.photoView = photoView;
    }
}
