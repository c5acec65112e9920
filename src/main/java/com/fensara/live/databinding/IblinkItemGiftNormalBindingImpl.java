/*
 * Concrete binding for the gift item layout that only locates its two views and has nothing to
 * bind: passes just clear pendingFlags, setVariable rejects every id and onFieldChange never asks
 * for a rebind.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.biz.live.popup.giftpanel.IblinkGiftItemView;

public class IblinkItemGiftNormalBindingImpl extends IblinkItemGiftNormalBinding {

	@Nullable
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	public long pendingFlags = -0x1l;

	static {
		// The gift view is found by id into slot 1 of a two-slot array; slot 0 is the
		// ConstraintLayout root.
		viewIdMap.put(R.id.gift_1, 1);
	}


	public IblinkItemGiftNormalBindingImpl(@Nullable DataBindingComponent $component, @NonNull View view) {
		this($component, view, ViewDataBinding.mapBindings($component, view, 2, null, viewIdMap));
	}

	private IblinkItemGiftNormalBindingImpl(DataBindingComponent $component, View view, Object[] bindings) {
		super($component, view, 
				(IblinkGiftItemView) bindings[1],
				(ConstraintLayout) bindings[0]
		);

		// Clears the tag mapBindings used to find the root, then records this binding on the view.
		rootLayout.setTag(null);

		view.setTag(R.id.dataBinding, (Object) this);

		invalidateAll();
	}

	@Override
	public final void executeBindings () {
		synchronized (this) {
			this.pendingFlags = 0x0;
		}
	}


	// marks every binding dirty
	@Override
	public final void invalidateAll () {
		synchronized (this) {
			// 0x2 is the only flag; it marks a pass pending until executeBindings clears it.
			this.pendingFlags = 0x2l;
		}

		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object object) {
		return false;
	}

	// field listeners
	@Override
	public final boolean onFieldChange ( int localFieldId, Object object, int fieldId ) {
		return false;
	}

	@Override
	public final boolean hasPendingBindings () {
		synchronized (this) {
			return this.pendingFlags != 0x0;
		}
	}


}
