/*
 * Abstract binding base for the ask preview dialog, exposing a close icon, a background view, an
 * avatar and three text views. The subclass passes each view once, and the fields are final, so a
 * caller always sees the same instances.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class MetuliveDialogAskPreviewBinding extends ViewDataBinding {
  /**
   * Matches the 0 handed to the super constructor as the local field count.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View previewBackground;

  @NonNull
  public final RoundedImageView rivUserAvatar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView copywritingText;

  @NonNull
  public final TextView previewText;

  public MetuliveDialogAskPreviewBinding(Object _bindingComponent, View _root,
      ImageView closeIcon, View previewBackground,
      RoundedImageView rivUserAvatar, TextView contentText, TextView copywritingText,
      TextView previewText) {
    super(_bindingComponent, _root, 0);
    this.closeIcon = closeIcon;
    this.previewBackground = previewBackground;
    this.rivUserAvatar = rivUserAvatar;
    this.contentText = contentText;
    this.copywritingText = copywritingText;
    this.previewText = previewText;
  }

  @NonNull
  public static MetuliveDialogAskPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetuliveDialogAskPreviewBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_dialog_ask_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetuliveDialogAskPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetuliveDialogAskPreviewBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_dialog_ask_preview, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MetuliveDialogAskPreviewBinding bind(@NonNull View view) {
    return (MetuliveDialogAskPreviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_dialog_ask_preview);
  }
}
