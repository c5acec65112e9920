/*
 * Holds the views of the room end layout and the search item that fills them, with the rebind
 * logic left to a subclass. inflate and bind create an instance, and setSearchItem supplies the
 * room whose broadcaster's avatar and nickname are shown.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fensara.live.biz.live.SearchLiveRoomItem;

public abstract class MetuliveRoomEndViewBinding
  extends ViewDataBinding
{
  /**
   * No observable fields, matching the 0 given to the super constructor.
   */
  public static final int LOCAL_FIELD_COUNT;
  
  @NonNull
  public final RoundedImageView avatarImage;
  
  @NonNull
  public final ImageButton chatButton;
  
  @NonNull
  public final AppCompatImageView closeButton;
  
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public final ImageView coverImage;
  
  @NonNull
  public final TextView nicknameText;
  
  @NonNull
  public final TextView recommendText;
  
  /**
   * Read by the subclass for the broadcaster's avatar, nickname and gender; set it through
   * setSearchItem so the change is flagged.
   */
  @Bindable
  public SearchLiveRoomItem mSearchItem;
  
  static
  {
    LOCAL_FIELD_COUNT = 0;
  }
  
  /**
   * The same-typed TextView parameters are positional: title, then nickname, then recommend text,
   * and a swapped order would bind the wrong views.
   */
  public MetuliveRoomEndViewBinding(Object paramObject, View paramView, RoundedImageView paramRoundedImageView, ImageButton paramImageButton, AppCompatImageView paramAppCompatImageView, TextView paramTextView1, ImageView paramImageView, TextView paramTextView2, TextView paramTextView3)
  {
    super(paramObject, paramView, 0);
    this.avatarImage = paramRoundedImageView;
    this.chatButton = paramImageButton;
    this.closeButton = paramAppCompatImageView;
    this.titleText = paramTextView1;
    this.coverImage = paramImageView;
    this.nicknameText = paramTextView2;
    this.recommendText = paramTextView3;
  }
  
  public abstract void setSearchItem(@Nullable SearchLiveRoomItem paramSearchLiveRoomItem);

  @NonNull
  public static MetuliveRoomEndViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetuliveRoomEndViewBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_room_end_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetuliveRoomEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetuliveRoomEndViewBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_room_end_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from this layout; the cast assumes it was.
   */
  public static MetuliveRoomEndViewBinding bind(@NonNull View view) {
    return (MetuliveRoomEndViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_room_end_view);
  }
}
