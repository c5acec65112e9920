/*
 * Abstract data binding holding a RelativeLayout and a generic View supplied by a subclass.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IblinkItemLiveCardBinding extends ViewDataBinding {

	public final @NonNull RelativeLayout cardLayout;
	public final @NonNull View cardContent;

	public IblinkItemLiveCardBinding(Object bindingComponent, View root,
	                                    RelativeLayout cardLayout, View cardContent) {
		// Zero listener slots: nothing in this binding is observed.
		super(bindingComponent, root, 0);
		this.cardLayout = cardLayout;
		this.cardContent = cardContent;
	}
}
