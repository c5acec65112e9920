/*
 * Abstract data-binding base for the notice dialog layout, holding seven non-null views. They are
 * a text view and a WebView for the notice, a translation switcher with its logo and container,
 * and a "got it" layout with its text. The concrete subclass supplies them from its slot array.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogNoticeLayoutBinding extends ViewDataBinding {
    public static final int bindingFlags = 0;
    @NonNull
    public final RelativeLayout gotItLayout;
    @NonNull
    public final AppCompatTextView gotItText;
    @NonNull
    public final AppCompatTextView noticeText;
    @NonNull
    public final WebView noticeWebView;
    @NonNull
    public final AppCompatImageView translationLogo;
    @NonNull
    public final AppCompatTextView translationSwitcher;
    @NonNull
    public final ConstraintLayout translationSwitcherContainer;

    public DialogNoticeLayoutBinding(Object _bindingComponent, View _root, RelativeLayout gotItLayout, AppCompatTextView gotItText, AppCompatTextView noticeText, WebView noticeWebView, AppCompatImageView translationLogo, AppCompatTextView translationSwitcher, ConstraintLayout translationSwitcherContainer) {
        // The 0 means no observable local fields are tracked for this layout.
        super(_bindingComponent, _root, 0);
        this.gotItLayout = gotItLayout;
        this.gotItText = gotItText;
        this.noticeText = noticeText;
        this.noticeWebView = noticeWebView;
        this.translationLogo = translationLogo;
        this.translationSwitcher = translationSwitcher;
        this.translationSwitcherContainer = translationSwitcherContainer;
    }
}
