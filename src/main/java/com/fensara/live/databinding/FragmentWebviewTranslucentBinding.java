/*
 * Abstract data binding for the translucent web-reader layout: it keeps final references to five
 * of that layout's views and the bindable WebReaderViewModel, while a subclass stores the model
 * and binds its observables. Unlike the plain web-reader binding it has no title or message text
 * views. The static inflate and bind methods resolve the concrete subclass through ViewDataBinding
 * with the default binding component.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.reader.webview.DefaultWebview;
import com.fensara.live.biz.reader.webview.WebReaderViewModel;

public abstract class FragmentWebviewTranslucentBinding extends ViewDataBinding {

	public final @NonNull FrameLayout container;
	public final @NonNull ProgressBar progressBar;
	public final @NonNull Toolbar toolbar;
	public final @NonNull ConstraintLayout contentLayout;
	public final @NonNull DefaultWebview webview;

	public static final int defaultId = 0x0;

	/**
	 * Returned by getViewModel; only the subclass's setViewModel assigns it, and it stays null
	 * until then.
	 */
	@Bindable public WebReaderViewModel mViewModel;


	public FragmentWebviewTranslucentBinding(Object _bindingComponent, View _root, FrameLayout container, ProgressBar progressBar, ConstraintLayout contentLayout, Toolbar toolbar, DefaultWebview webview) {
		// Three listener slots, matching updateRegistration ids 0 to 2 in the subclass.
		super(_bindingComponent, _root, 0x3);

		this.container = container;
		this.progressBar = progressBar;
		this.contentLayout = contentLayout;
		this.toolbar = toolbar;
		this.webview = webview;
	}

	public abstract void clearViewModel();

	@Nullable
	public WebReaderViewModel getViewModel() {
		return mViewModel;
	}

	public abstract void setViewModel (@Nullable WebReaderViewModel model);

	/**
	 * attachToRoot true adds the inflated root to the parent; false only borrows the parent's
	 * layout parameters.
	 */
	@NonNull
	public static FragmentWebviewTranslucentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.<FragmentWebviewTranslucentBinding>inflateInternal(inflater, com.mingu.live.R.layout._fragment_webview_translucent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentWebviewTranslucentBinding inflate(@NonNull LayoutInflater inflater) {
		return ViewDataBinding.<FragmentWebviewTranslucentBinding>inflateInternal(inflater, com.mingu.live.R.layout._fragment_webview_translucent, null, false, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentWebviewTranslucentBinding bind(@NonNull View view) {
		// Wraps a view already inflated from this layout instead of inflating a new one.
		return (FragmentWebviewTranslucentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._fragment_webview_translucent);
	}
}
