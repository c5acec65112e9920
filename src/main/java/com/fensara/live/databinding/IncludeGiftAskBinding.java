/*
 * Abstract data binding base for the gift ask include, holding its container, text, image and send
 * button, each set once from the subclass constructor. Passing 0 to the parent means no observable
 * fields are watched.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class IncludeGiftAskBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout giftAskContainer;
  @NonNull
  public final TextView giftContent;
  @NonNull
  public final AppCompatImageView giftImage;
  @NonNull
  public final Button sendButton;

  public IncludeGiftAskBinding(Object _bindingComponent, View _root,
      LinearLayout giftAskContainer, TextView giftContent, AppCompatImageView giftImage,
      Button sendButton) {
    super(_bindingComponent, _root, 0);
    this.giftAskContainer = giftAskContainer;
    this.giftContent = giftContent;
    this.giftImage = giftImage;
    this.sendButton = sendButton;
  }
}
