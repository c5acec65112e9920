/*
 * Abstract data binding for the web-reader fragment layout: it holds final references to seven of
 * that layout's views plus the bindable WebReaderViewModel, and leaves storing the model and
 * reacting to its observables to a subclass through setViewModel and clearViewModel. The static
 * inflate and bind methods all go through ViewDataBinding with the same layout resource and the
 * default binding component, so callers get the concrete subclass back typed as this class.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.reader.webview.DefaultWebview;
import com.fensara.live.biz.reader.webview.WebReaderViewModel;

public abstract class FragmentWebviewBinding extends ViewDataBinding {

	public final @NonNull FrameLayout container;
	public final @NonNull TextView messageView;
	public final @NonNull Toolbar toolbar;
	public final @NonNull TextView titleView;
	public final @NonNull ConstraintLayout contentLayout;
	public final @NonNull DefaultWebview webView;
	public final @NonNull ProgressBar progressBar;

	public static final int defaultId = 0x0;

	/**
	 * Read by getViewModel and written only by the subclass's setViewModel; it is null until a
	 * model is set, and executeBindings then treats every observable as absent.
	 */
	@Bindable public WebReaderViewModel mViewModel;


	public FragmentWebviewBinding(Object _bindingComponent, View _root, FrameLayout container, TextView titleView,
		ProgressBar progressBar, ConstraintLayout contentLayout, Toolbar toolbar, TextView messageView, DefaultWebview webView) {
		// 0x5 tells ViewDataBinding to reserve five listener slots, which the subclass fills with
		// updateRegistration ids 0 to 4.
		super(_bindingComponent, _root, 0x5);

		this.container = container;
		this.titleView = titleView;
		this.progressBar = progressBar;
		this.contentLayout = contentLayout;
		this.toolbar = toolbar;
		this.messageView = messageView;
		this.webView = webView;

	}

	public abstract void clearViewModel();

	@Nullable
	public WebReaderViewModel getViewModel() {
		return mViewModel;
	}

	public abstract void setViewModel (@Nullable WebReaderViewModel model);

	/**
	 * With attachToRoot false the parent is used only for layout parameters, the usual
	 * LayoutInflater rule.
	 */
	@NonNull
	public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, com.mingu.live.R.layout._fragment_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
		return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, com.mingu.live.R.layout._fragment_webview, null, false, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentWebviewBinding bind(@NonNull View view) {
		return (FragmentWebviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._fragment_webview);
	}
}
