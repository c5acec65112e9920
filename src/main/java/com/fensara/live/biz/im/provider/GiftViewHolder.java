/*
 * Holds the views of a gift row and fills them in. bindGift shows the info block and puts its
 * first argument in the name view. It takes the icon from a drawable resource when one is given,
 * and otherwise loads its third argument as a thumbnail URL.
 */
package com.fensara.live.biz.im.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.fensara.live.base.image.GlideApp;
import com.fensara.live.biz.image.OssGlideUrl;
import com.uc.common.util.os.ApplicationContext;

import io.rong.imkit.widget.AutoLinkTextView;

public class GiftViewHolder {

  public LinearLayout rootLayout;
  public ConstraintLayout infoLayout;

  public AppCompatImageView giftIcon;
  public AutoLinkTextView giftName;

  public final void bindGift(String icon, int giftIconId, String giftName) {
    infoLayout.setVisibility(View.VISIBLE);
    this.giftName.setText(icon);
    // A resource id of 0 means none. If the third argument is also empty, the icon is left
    // unchanged.
    if (giftIconId != 0) {
      giftIcon.setImageDrawable(
          ContextCompat.getDrawable(ApplicationContext.getContext(), giftIconId)
      );
    } else if (!TextUtils.isEmpty(giftName)) {
      GlideApp.withView(giftIcon)
          .load(OssGlideUrl.Companion.thumbnailUrl(giftName))
          .into(giftIcon);
    }
  }
}
