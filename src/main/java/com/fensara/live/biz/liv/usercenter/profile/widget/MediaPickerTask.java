/*
 * Runs on the main thread and reacts to an upload step in one of two ways, chosen by mode. Mode 0
 * returns the view to its before-upload state and reports the failure through the view's callback.
 * Any other mode shows a bottom options picker that lists the label of each entry in the view's
 * media list. VideoUploadCallback posts mode 0 from its error path, and mode 1 half a second after
 * a file is selected, so the picker appears after the uploading state is shown.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mingu.live.R;
import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaAmount;
import com.fensara.live.strings.StringsHelper;
import com.uc.common.util.os.ApplicationContext;

import java.util.ArrayList;

public final class MediaPickerTask implements Runnable {
    public final int mode;
    public final VideoUploadCallback owner;

    public MediaPickerTask(VideoUploadCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any non-zero mode takes the picker path. The picker opens only when pickerEnabled is set
        // and mediaList is non-null; otherwise the task does nothing.
        if (mode != 0) {
            VideoUploadView videoUploadView = owner.view;
            if (videoUploadView.pickerEnabled) {
                ArrayList<MediaAmount> mediaList = videoUploadView.mediaList;
                if (mediaList != null) {
                    // Labels are collected in list order, so a picker option's position equals the
                    // position of its entry in mediaList.
                    ArrayList labels = new ArrayList();
                    for (MediaAmount mediaAmount : mediaList) {
                        labels.add(mediaAmount.label);
                    }
                    OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(videoUploadView.self.getContext(),
                            new PickerSelectListener(videoUploadView, mediaList, 1));
                    PickerOptions pickerOptions = optionsPickerBuilder.mPickerOptions;
                    pickerOptions.cancelListener = new MediaSelectClickListener(videoUploadView, mediaList, 1);
                    pickerOptions.cyclic = false;
                    pickerOptions.isDialog = false;
                    pickerOptions.isCenterLabel = true;
                    pickerOptions.itemsVisibleCount = 7;
                    pickerOptions.lineSpacingMultiplier = 2.0f;
                    optionsPickerBuilder.setSubmitText(StringsHelper.get("confirm"));
                    int confirmColor = ContextCompat.getColor(ApplicationContext.get(), R.color.color_primary);
                    optionsPickerBuilder.setSubmitColor(confirmColor);
                    optionsPickerBuilder.setCancelText(StringsHelper.get("cancel"));
                    int cancelColor = ContextCompat.getColor(ApplicationContext.get(), R.color.color_xuzFjY);
                    optionsPickerBuilder.setCancelColor(cancelColor);
                    int bgColor = ContextCompat.getColor(ApplicationContext.get(), R.color.color_U6czjT);
                    optionsPickerBuilder.setBgColor(bgColor);
                    OptionsPickerView pickerView = optionsPickerBuilder.build();
                    pickerView.setPicker(labels);
                    pickerView.show();
                    return;
                }
                return;
            }
            return;
        }
        // Mode 0 shows the add-video panel with no image, then calls onError if a callback is set;
        // pickerEnabled is not consulted here.
        owner.view.setUploadState("upload_before", null);
        VideoUploadView.UploadCallback uploadCallback = owner.view.callback;
        if (uploadCallback != null) {
            uploadCallback.onError();
        }
    }
}
