/*
 * Declares handles for a layout holding a root ConstraintLayout, a title label, a frame and a
 * WebView, plus static inflate and bind entry points. The handles are final and assigned once by
 * the constructor. The inflate overloads differ only in parent and attachment, and all three entry
 * points use the default component and the _activity_html_web layout.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHtmlWebBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final FrameLayout webFrame;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final WebView webView;

  public ActivityHtmlWebBinding(Object _bindingComponent, View _root, FrameLayout webFrame,
      ConstraintLayout rootLayout, AppCompatTextView titleText, WebView webView) {
    // 0 observable fields are registered for this layout.
    super(_bindingComponent, _root, 0);
    this.webFrame = webFrame;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.webView = webView;
  }

  @NonNull
  public static ActivityHtmlWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityHtmlWebBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_html_web, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHtmlWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, returning the detached tree's binding.
    return ViewDataBinding.<ActivityHtmlWebBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_html_web, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHtmlWebBinding bind(@NonNull View view) {
    // Casts the binding built for an existing view, which must come from _activity_html_web.
    return (ActivityHtmlWebBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._activity_html_web);
  }
}
