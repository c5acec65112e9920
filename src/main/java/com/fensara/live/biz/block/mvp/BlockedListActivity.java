/*
 * Sets up the blocked-users screen. onCreate inflates the layout and makes the status bar
 * translucent, then adds a FragmentBlockedList to the container on first creation and wires the
 * header title and back button. The fragment itself loads and shows the list.
 */
package com.fensara.live.biz.block.mvp;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import com.mingu.live.R;
import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.base.BaseActivity;
import com.fensara.live.strings.StringsHelper;

import org.jetbrains.annotations.Nullable;

public class BlockedListActivity extends BaseActivity {
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_blocked_list);
        setFinishOnBack(true);
        StatusBarHelper.setLightStatusBar(getWindow(), false);
        StatusBarHelper.setTranslucent(this);

        // The list fragment is added only on first create; a recreated activity keeps the
        // restored fragment in the container.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, new FragmentBlockedList());
            transaction.commit();
        }
        // The title bar is padded down by the status bar height because the translucent status bar
        // would otherwise draw over its content.
        findViewById(R.id.title).setPadding(0, StatusBarHelper.getStatusBarHeight(getCurrentActivity()), 0, 0);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((AppCompatTextView) findViewById(R.id.title_tv)).setText(StringsHelper.get("user_center_blocked_list"));
    }
}
