package com.fensara.live.biz.liv.video.mvp;

import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.ToastUtils;

/**
 * Shows the report success toast.
 */
class VideoPlayerViewPresenter$1$1 implements Runnable {

    public VideoPlayerViewPresenter$1$1() {
    }

    @Override
    public final void run ()
    {
        ToastUtils.show(StringsHelper.get("report_success"));
    }
}
