/*
 * Base AppCompat activity that stores itself in activeActivity, sets the primary status bar colour
 * and handles back. With canExit true back behaves normally; otherwise a second press within
 * exitIntervalMs closes all activities through App.
 */
package com.fensara.live.base;


import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.App;
import com.fensara.live.extension.SysExtKt;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.ToastUtils;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class BaseFragmentActivity extends AppCompatActivity {

    @Nullable
    public BaseFragmentActivity activeActivity;
    public boolean canExit;
    public int exitIntervalMs = 2000;
    public long lastBackPressTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activeActivity = this;
        canExit = true;

        getWindow();
        SysExtKt.setStatusBarStyle(this, com.mingu.live.R.color.color_primary, false);

    }


    @Override
    public void onBackPressed() {

        if (canExit) {
            super.onBackPressed();
        } else {
            // Example: with exitIntervalMs 2000, a press at 10000 ms shows the toast; a press at
            // 11500 gives 12000 > 11500 and exits. The first press compares against 0, so it
            // toasts.
            if (lastBackPressTime + exitIntervalMs > System.currentTimeMillis()) {
                App.Companion.finishAllActivities();
            } else {
                ToastUtils.showToast(StringsHelper.get("press_one_more_time_to_exit"));
            }
            lastBackPressTime = System.currentTimeMillis();
        }

    }
}
