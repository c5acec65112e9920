/*
 * Concrete binding for that layout whose only work is locating views: mapBindings fills a
 * nine-slot array, the constructor hands seven of them to the superclass, and each binding pass
 * just clears pendingFlags because there are no expressions to evaluate.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mingu.live.R;

public class IblinkFragmentSingleLiveBindingImpl extends IblinkFragmentSingleLiveBinding {

	@Nullable
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	public long pendingFlags = -0x1l;

	static {
		// The named views are found by id into slots 1 to 8; slot 0 is the RelativeLayout root.
		viewIdMap.put(R.id.error_tip, 1);
		viewIdMap.put(R.id.error_tip_img, 2);
		viewIdMap.put(R.id.error_tip_tv, 3);
		viewIdMap.put(R.id.loading_root, 4);
		viewIdMap.put(R.id.loading_img, 5);
		viewIdMap.put(R.id.loading_tv, 6);
		viewIdMap.put(R.id.refreshLayout, 7);
		viewIdMap.put(R.id.recycler_view, 8);
	}


	public IblinkFragmentSingleLiveBindingImpl(@Nullable DataBindingComponent $component, @NonNull View view) {
		this($component, view, ViewDataBinding.mapBindings($component, view, 9, null, viewIdMap));
	}

	private IblinkFragmentSingleLiveBindingImpl(DataBindingComponent $component, View view, Object[] bindings) {
		super($component, view, (LinearLayout) bindings[1], (ImageView) bindings[2], 
					(TextView) bindings[3], (ImageView) bindings[5], 
					(LinearLayout) bindings[4], (RecyclerView) bindings[8], 
					(BGARefreshLayout) bindings[7]);


		((RelativeLayout) bindings[0]).setTag((Object) null);
		// Lets DataBindingUtil.getBinding find this binding from the root view.
		view.setTag(R.id.dataBinding, (Object) this);

		invalidateAll();
	}

	@Override
	public final void executeBindings () {
		synchronized (this) {
			// No views depend on data, so a pass only marks the binding clean, making
			// hasPendingBindings false.
			this.pendingFlags = 0x0;
		}
	}


	// marks every binding dirty
	@Override
	public final void invalidateAll () {
		synchronized (this) {
			// 0x1 is the single flag; it stays set until executeBindings clears it.
			this.pendingFlags = 0x1l;
		}

		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object object) {
		return true;
	}

	// field listeners
	@Override
	public final boolean onFieldChange ( int localFieldId, Object object, int fieldId ) {
		// No fields are registered, so no change is ever handled.
		return false;
	}

	@Override
	public final boolean hasPendingBindings () {
		synchronized (this) {
			return this.pendingFlags != 0x0;
		}
	}



}
