/*
 * Ties one special-offer dialog to SpecialOfferController's countdown. Each tick writes the time
 * text into the timer label, a tick of "-1" leaves the label unchanged, a dismiss closes the
 * dialog, and picture updates are ignored. Both fields must be assigned before the instance is
 * registered.
 */
package com.fensara.live.biz.store.specialoffer;

import android.text.TextUtils;
import android.widget.TextView;

import com.fensara.live.dialogs.DialogCusView;

class DialogTimerCallBack implements SpecialOfferController.TimerCallBack {
    public DialogCusView dialog;
    public TextView timerView;
    @Override
    public void setPicture(String url) {}
    @Override
    public void onTick(String time) {
        if (TextUtils.equals(time, "-1")) {
            return;
        }
        timerView.setText(time);
    }
    @Override
    public void onDismiss() {
        dialog.dismiss();
    }
}
