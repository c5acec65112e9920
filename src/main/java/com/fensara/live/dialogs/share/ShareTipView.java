/*
 * Builds a 55 dp rounded share-tip bar entirely in code. A logo sits at the start, a send icon at
 * the end, and a bold title over a smaller content line between them. The children start INVISIBLE
 * and are shown, filled with text and made clickable only when the strategy supplies
 * user-invitation data. With no data, or when hideShareTip is set, the whole view is GONE;
 * hideShareTip wins even when data exists.
 */
package com.fensara.live.dialogs.share;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mingu.live.R;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.biz.entity.UserInvitationData;
import com.fensara.live.biz.live.game.views.ViewClickHandler;
import com.fensara.live.biz.strategy.StrategyManager;
import com.fensara.live.widget.Utils;

public class ShareTipView extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Field initializers run after super(context, attrs), so getContext() is already available.
     * This value is used for the padding on every side and for the text margins.
     */
    public int smallMarginPx = (int) Utils.dpToPx(getContext(), 10f);
    /**
     * Gives the logo and send icon the same square size, 25 dp.
     */
    public int logoSizePx = (int) Utils.dpToPx(getContext(), 25f);
    public AppCompatImageView logoView;
    public AppCompatTextView titleView;
    public AppCompatTextView contentView;
    public AppCompatImageView sendIconView;

    public ShareTipView self = this;

    public ShareTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setPadding(smallMarginPx, smallMarginPx, smallMarginPx, smallMarginPx);
        this.setBackground(
                DrawableMachine.createRoundedDrawable(getContext(), getContext().getColor(R.color.color_2B2B2B), 30)
        );

        logoView = new AppCompatImageView(getContext());
        // Each child gets an id from its hash code so that the constraints of the text views can
        // reference it.
        logoView.setId(logoView.hashCode());
        LayoutParams params = new LayoutParams(logoSizePx, logoSizePx);
        params.topToTop = self.getId();
        params.bottomToBottom = self.getId();
        params.startToStart = self.getId();
        logoView.setLayoutParams(params);
        logoView.setImageDrawable(DrawableMachine.loadBitmapDrawable("_ic_share_logo.png"));
        logoView.setVisibility(View.INVISIBLE);
        addView(logoView);

        sendIconView = new AppCompatImageView(getContext());
        sendIconView.setId(sendIconView.hashCode());
        LayoutParams sendIconParams = new LayoutParams(logoSizePx, logoSizePx);
        sendIconParams.topToTop = self.getId();
        sendIconParams.bottomToBottom = self.getId();
        sendIconParams.endToEnd = self.getId();
        sendIconView.setLayoutParams(sendIconParams);
        sendIconView.setImageDrawable(DrawableMachine.loadBitmapDrawable("_ic_share_send.png"));
        sendIconView.setVisibility(View.INVISIBLE);
        addView(sendIconView);

        titleView = new AppCompatTextView(getContext());
        titleView.setId(titleView.hashCode());
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
        titleParams.setMarginStart(smallMarginPx);
        titleParams.setMarginEnd(smallMarginPx);
        // The text views span from the logo's end to the send icon's start, with MATCH_CONSTRAINT
        // filling the width between them.
        titleParams.startToEnd = logoView.getId();
        titleParams.endToStart = sendIconView.getId();
        // The title is pinned to the top and the content to the bottom, so the two stack without
        // being constrained to each other.
        titleParams.topToTop = self.getId();
        titleView.setLayoutParams(titleParams);
        titleView.setTextSize(13);
        titleView.setTextColor(getResources().getColor(R.color.color_d3d3d3));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setVisibility(View.INVISIBLE);
        self.addView(titleView);

        contentView = new AppCompatTextView(getContext());
        contentView.setId(contentView.hashCode());
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
        contentParams.setMarginStart(smallMarginPx);
        contentParams.setMarginEnd(smallMarginPx);
        contentParams.startToEnd = logoView.getId();
        contentParams.bottomToBottom = self.getId();
        contentParams.endToStart = sendIconView.getId();
        contentView.setLayoutParams(contentParams);
        contentView.setTextSize(11);
        contentView.setTextColor(getResources().getColor(R.color.color_606060));
        contentView.setVisibility(View.INVISIBLE);
        self.addView(contentView);

        // The tip is populated once, at construction; later strategy changes do not update it.
        UserInvitationData data = StrategyManager.getInstance().getStrategy().userInvitation;
        if (data == null) {
            setVisibility(GONE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            sendIconView.setVisibility(View.VISIBLE);
            titleView.setText(data.getTipsTitle());
            contentView.setText(data.getTipsContent());
            // The click handler is attached only when data exists, so a hidden tip has no click
            // behavior.
            self.setOnClickListener(new ViewClickHandler(this, 26));
        }
        // Checked after the data branch, so it overrides a tip that was just made visible.
        if(StrategyManager.getInstance().getStrategy().hideShareTip){
            setVisibility(GONE);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Forces a 55 dp height onto any params passed in, including those from XML inflation. The
        // caller's params object is modified in place.
        params.height = (int) Utils.dpToPx(getContext(), 55f);
        super.setLayoutParams(params);
    }
}
