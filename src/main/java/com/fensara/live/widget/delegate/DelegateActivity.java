/*
 * Activity shell that runs a Delegate stored in the shared DelegateActivityManager map under the
 * delegate_id extra, forwarding create, back press and destroy to it.
 */
package com.fensara.live.widget.delegate;

import android.os.Bundle;
import android.text.TextUtils;

import com.fensara.live.base.BaseActivity;

public class DelegateActivity extends BaseActivity {

    public DelegateAtyHolder holder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        holder = new DelegateAtyHolder();
        holder.activity = this;
        String delegateId = getIntent().getStringExtra("delegate_id");
        if (!TextUtils.isEmpty(delegateId)) {
            // remove, not get, so each registered delegate goes to one activity only; a missing or
            // unknown id falls through to finish.
            holder.delegate = (DelegateActivityManager.Delegate) DelegateActivityManager.Holder.instance.delegates.remove(delegateId);
            if (holder.delegate != null) {
                holder.delegate.onCreate();
                setContentView(holder.delegate.getContentView());
                return;
            }
        }
        finish();
    }

    @Override
    public final void onPause() {
        try {
            // Zero animations suppress the transition when this activity leaves the foreground.
            holder.activity.overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so back closes the activity only if the delegate does
        // that itself.
        if (holder.delegate != null) {
            holder.delegate.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (holder.delegate != null) {
            holder.delegate.onDestroy();
        }
    }
}
