/*
 * Wraps each subclass screen in a shared app bar: onCreate configures the window, inflates the
 * app-bar LinearLayout, pads its title area by the status bar height, appends the layout from
 * getContentLayoutId, sets the result as content and makes the back button call finish. Subclasses
 * supply only the layout id; titleView and backButton stay null until super.onCreate returns.
 */
package com.fensara.live.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderen.base.device.StatusBarHelper;

import org.jetbrains.annotations.Nullable;

public abstract class AppBarActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;
    public TextView titleView;
    public FrameLayout backButton;
    public boolean showTitle = true;
    public boolean showStatusBar = true;

    public abstract int getContentLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only works before setContentView, which runs at the end of this
        // method, so showTitle and showStatusBar must be set before super.onCreate, for example in
        // a field initialiser.
        if (!showTitle) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (!showStatusBar) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarHelper.setLightStatusBar(getWindow(), false);
        StatusBarHelper.Companion.makeStatusBarTransparent(this);

        setFinishOnBack(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout parent = (LinearLayout) inflater.inflate(com.mingu.live.R.layout._activity_appbar, null);
        View titleRoot = parent.findViewById(com.facebook.R.id.title);

        titleView = parent.findViewById(com.mingu.live.R.id.title_tv);
        backButton = parent.findViewById(io.rong.imkit.R.id.back);
        // Top padding equals the status bar height, keeping the title below the transparent status
        // bar.
        titleRoot.setPadding(0, StatusBarHelper.Companion.getStatusBarHeight(this), 0, 0);

        parent.addView(inflater.inflate(getContentLayoutId(), null));

        setContentView(parent);
        backButton.setOnClickListener(view -> {
            finish();
        });
    }
}
