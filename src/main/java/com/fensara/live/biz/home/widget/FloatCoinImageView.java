/*
 * Image view that works as a recharge button. It is its own click listener. On each click it logs
 * a ClickRecharge event tagged with the current tab source, then opens the recharge dialog.
 */
package com.fensara.live.biz.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fensara.live.biz.live.logger.LiveLogHelper;
import com.fensara.live.biz.live.logger.LiveLogType;
import com.fensara.live.biz.live.logger.SourceTypeEventLog;
import com.fensara.live.biz.recharge.RechargeDialogHolder;

public class FloatCoinImageView extends AppCompatImageView implements View.OnClickListener {

    public Context context;
    public String source = "";

    public FloatCoinImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnClickListener(this);
    }

    /**
     * The caller sets the source. The default empty string counts as not live.
     */
    public void setCurrentTab(String source) {
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        // Only the exact value "live" selects the diamond label and the live flag for the dialog.
        // Any other value, null included, selects the coin path.
        boolean isLive = "live".equals(source);
        LiveLogHelper
                .getInstance()
                .log(
                        LiveLogType.ClickRecharge,
                        new SourceTypeEventLog(source, isLive ? "diamond_recharge" : "coin_recharge")
                );
        RechargeDialogHolder.Companion.show(context, true, "match_float", isLive, "click_home");
    }
}
