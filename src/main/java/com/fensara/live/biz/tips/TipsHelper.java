/*
 * Declares a callback that receives the tips view when it is clicked.
 */
package com.fensara.live.biz.tips;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface TipsHelper {

    interface OnTipsViewClick {

        void onClick(@NotNull View tipsView);
    }
}
