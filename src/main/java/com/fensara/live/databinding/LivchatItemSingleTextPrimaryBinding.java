/*
 * Abstract binding base for a single text row. Subclasses pass an icon, a container and a text
 * view, which are stored once in final fields and never reassigned.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LivchatItemSingleTextPrimaryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final AppCompatTextView textView;

  public LivchatItemSingleTextPrimaryBinding(Object _bindingComponent, View _root,
      ImageView iconView, LinearLayout layoutContainer,
      AppCompatTextView textView) {
    // The 0 is the local field count: this layout tracks no observable fields.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.layoutContainer = layoutContainer;
    this.textView = textView;
  }

}
