package com.fensara.live.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding that holds a single WebView. It has no bindable variables, so nothing here requests a
 * rebind.
 */
public abstract class MetuliveRoomGameViewBinding
  extends ViewDataBinding
{
  /**
   * Zero tracked fields, passed through to super below.
   */
  public static final int LOCAL_FIELD_COUNT;
  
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
}
