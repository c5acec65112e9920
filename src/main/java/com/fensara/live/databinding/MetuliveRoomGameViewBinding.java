/*
 * Wraps the single WebView of the room game layout. The class has no bindable variables and no
 * rebind logic, so an instance from inflate or bind only exposes that WebView to its caller.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveRoomGameViewBinding
  extends ViewDataBinding
{
  public static final int LOCAL_FIELD_COUNT;
  
  /**
   * The only view the binding keeps, assigned once in the constructor.
   */
  @NonNull
  public final WebView webView;
  
  static
  {
    LOCAL_FIELD_COUNT = 0;
  }
  
  public MetuliveRoomGameViewBinding(Object paramObject, View paramView, WebView paramWebView)
  {
    super(paramObject, paramView, 0);
    this.webView = paramWebView;
  }

  @NonNull
  public static MetuliveRoomGameViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetuliveRoomGameViewBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_room_game_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetuliveRoomGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetuliveRoomGameViewBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_room_game_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from this layout; the cast assumes it matches.
   */
  public static MetuliveRoomGameViewBinding bind(@NonNull View view) {
    return (MetuliveRoomGameViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_room_game_view);
  }
}
