/*
 * Runs on the main thread for two upload events of a photo slot, chosen by classId: the prepared
 * event shows a one-column picker of media amounts and asks the host for a selection, and the
 * path-ready event shows the local file in the uploading state and reports the start. The picker's
 * confirm and cancel actions write a count into the view's selectedIndex, which a waiting
 * finishUpload then delivers.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mingu.live.R;
import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaAmount;
import com.fensara.live.strings.StringsHelper;
import com.uc.common.util.os.ApplicationContext;

import java.util.ArrayList;

public final class UploadStateRunnable implements Runnable {
    // 0: show the amount picker, otherwise: show the uploading state
    public final int classId;
    public final PhotoUploadCallback photoCallback;
    public final String filePath;

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PhotoUploadView photoUploadView = photoCallback.photoView;
                // Without pickerEnabled or a media list no picker shows, but onSelectionRequired
                // below is still called.
                if (photoUploadView.pickerEnabled && photoUploadView.mediaList != null) {
                    ArrayList labels = new ArrayList();
                    // Labels are taken in list order, so picker row i matches mediaList element i,
                    // which PickerSelectListener relies on when it reads the count.
                    for (Object media : photoUploadView.mediaList) {
                        labels.add(((MediaAmount) media).label);
                    }

                    OptionsPickerBuilder builder = new OptionsPickerBuilder(photoUploadView.self.getContext(), new PickerSelectListener(photoUploadView, photoUploadView.mediaList, 0));
                    // Cancel writes the first option's count instead of leaving the value
                    // unchanged.
                    builder.mPickerOptions.cancelListener = new MediaSelectClickListener(photoUploadView, photoUploadView.mediaList, 0);
                    builder.mPickerOptions.cyclic = false;
                    // Options: not shown as a dialog, non-cyclic, seven visible rows with doubled
                    // line spacing, and localized confirm and cancel labels in app colors.
                    builder.isDialog(false);
                    builder.isCenterLabel(true);
                    builder.setItemVisibleCount(7);
                    builder.setLineSpacingMultiplier(2.0F);
                    builder.setSubmitText(StringsHelper.get("confirm"));
                    int color = ContextCompat.getColor(ApplicationContext.getContext(), R.color.color_primary);
                    builder.setSubmitColor(color);
                    builder.setCancelText(StringsHelper.get("cancel"));
                    color = ContextCompat.getColor(ApplicationContext.getContext(), R.color.color_xuzFjY);
                    builder.setCancelColor(color);
                    color = ContextCompat.getColor(ApplicationContext.getContext(), R.color.color_U6czjT);
                    builder.setBgColor(color);
                    OptionsPickerView picker = builder.build();
                    picker.setPicker(labels);
                    picker.show();
                }

                // Reads the callback again through photoCallback.photoView, which is the same view as
                // photoUploadView.
                PhotoUploadView.UploadCallback callback = photoCallback.photoView.uploadCallback;
                if (callback != null) {
                    callback.onSelectionRequired();
                }
                break;
            default:
                PhotoUploadView photoView = photoCallback.photoView;
                // filePath is the chosen local file here; it is loaded as the preview image
                // while uploading.
                photoView.showState("uploading", filePath);
                PhotoUploadView.UploadCallback uploadCallback = photoCallback.photoView.uploadCallback;
                if (uploadCallback != null) {
                    // onUploadStarted follows the state change, so the host sees the uploading
                    // preview already in place.
                    uploadCallback.onUploadStarted();
                    return;
                }
        }

    }

    public UploadStateRunnable(PhotoUploadCallback photoCallback, String filePath, int classId) {
        this.classId = classId;
        this.photoCallback = photoCallback;
        this.filePath = filePath;
    }
}
