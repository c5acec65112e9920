/*
 * Concrete binding for the translucent web-reader layout that feeds three WebReaderViewModel
 * observables into the progress bar and web view. Bits in pendingFlags mark what changed: progress
 * 0x1, scrollY 0x2, loading 0x4, new model 0x10, full invalidate 0x20. onFieldChange and
 * setViewModel set bits and request a rebind; executeBindings takes and clears them under the
 * lock, reads the affected fields and updates only the matching views.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.reader.webview.DefaultWebview;
import com.fensara.live.biz.reader.webview.WebReaderViewModel;

public class FragmentWebviewTranslucentBindingImpl extends FragmentWebviewTranslucentBinding {

	@Nullable
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	public long pendingFlags = -0x1l;

	static {
		// The container and toolbar carry no expressions, so they are found by id into slots 3 and
		// 4; slots 0 to 2 come from the layout's binding tags.
		viewIdMap.put(R.id.custom_container, 3);
		viewIdMap.put(R.id.toolbar, 4);
	}


	public FragmentWebviewTranslucentBindingImpl(@Nullable DataBindingComponent $component, @NonNull View view) {
		this($component, view, ViewDataBinding.mapBindings($component, view, 5, null, viewIdMap));
	}

	private FragmentWebviewTranslucentBindingImpl(DataBindingComponent $component, View view, Object[] bindings) {
		super($component, view, (FrameLayout) bindings[3], (ProgressBar) bindings[2], 
					(ConstraintLayout) bindings[0], (Toolbar) bindings[4], 
					(DefaultWebview) bindings[1]);
		
		this.progressBar.setTag(null);
		this.contentLayout.setTag(null);
		this.webview.setTag(null);
		view.setTag(R.id.dataBinding, (Object) this);

		// Resets pendingFlags from all bits to 0x20 and schedules the first pass.
		invalidateAll();
	}



	@Override
	public final void executeBindings () {
		long dirtyFlags;

		synchronized (this) {
			dirtyFlags = this.pendingFlags;
			this.pendingFlags = 0x0;
		}

		WebReaderViewModel model = this.mViewModel;

		int progressValue = 0;
		boolean loading = false;
		boolean progressVisible = false;

		ObservableInt progressField = null;
		ObservableInt scrollYField = null;
		ObservableBoolean loadingField = null;

		// 0x37 is every source bit plus 0x10 and 0x20; the 0x35 mask adds progress to the loading
		// test because visibility depends on both.
		if ((dirtyFlags & 0x37L) != 0) {
			if ((dirtyFlags & 0x31L) != 0) {
				progressField = (model != null) ? model.progress : null;

				updateRegistration(0, progressField);

				if (progressField != null) {
					progressValue = progressField.get();
				}
			}

			if ((dirtyFlags & 0x32L) != 0) {
				scrollYField = (model != null) ? model.scrollY : null;

				updateRegistration(1, scrollYField);

				if (scrollYField != null) {
					scrollYField.get();
				}
			}

			if ((dirtyFlags & 0x35L) != 0) {
				loadingField = (model != null) ? model.loading : null;

				updateRegistration(2, loadingField);

				if (loadingField != null) {
					loading = loadingField.get();
				}

				if ((dirtyFlags & 0x35L) != 0) {
					if (loading) {
						// 0x80 means loading was true and 0x40 false; both sit above 0x37 so they
						// never trigger the earlier tests.
						dirtyFlags = dirtyFlags | 0x80;
					} else{
						dirtyFlags = dirtyFlags | 0x40;
					}
				}
			}
		}

		// the progress bar is only shown while loading and below 100
		boolean belowMaxProgress = false;
		if ((dirtyFlags & 0x80L) != 0) {
			if (model != null) {
				progressField = model.progress;
			}

			updateRegistration(0, progressField);

			if (progressField != null) {
				progressValue = progressField.get();
			}

			// Example: loading true with progress 42 shows the bar; at 100 it is hidden, and with
			// loading false it stays hidden for any progress.
			belowMaxProgress = 99 >= progressValue;
		}

		long loadingDirty = dirtyFlags & 0x35L;
		if (loadingDirty != 0 && loading) {
			progressVisible = belowMaxProgress;
		}

		if ((dirtyFlags & 0x31L) != 0) {
			this.progressBar.setProgress(progressValue);

			// Receives the ObservableInt itself, or null when no model is set.
			this.webview.setLoadProgress(progressField);
		}

		if (loadingDirty != 0) {
			CustomBindingAdapterKt.animateVisibility(this.progressBar, progressVisible);
		}

		if ((dirtyFlags & 0x32L) != 0) {
			this.webview.setScrollPosition(scrollYField);
		}

	}


	// field listeners
	@Override
	public final boolean onFieldChange ( int localFieldId, Object object, int fieldId ) {
		boolean passBindBefore = false;

		switch (localFieldId) {
			case 0 :
				// Only field id 0, sent when an observable field's value is set, marks the bit for
				// that slot and returns true to request a rebind; any other id or slot returns
				// false.
				if ((fieldId) == (0x0)) {
					synchronized (this) {
						pendingFlags |= 1;

						passBindBefore = true;
					}
				}


				return passBindBefore;

			case 1 :
				if ((fieldId) != (0x0)) {
					break ;
				}
				synchronized (this) {
					pendingFlags |= 2;
				}

				return true;

			case 2 :
				if ((fieldId) == (0x0)) {
					synchronized (this) {
						pendingFlags |= 4;
					}

					return true;
				}

				break ;
		}

		return false;
	}

	// marks every binding dirty
	@Override
	public final void invalidateAll () {
		synchronized (this) {
			// 0x20 alone makes executeBindings refresh every view, so earlier bits are replaced,
			// not kept.
			this.pendingFlags = 0x20l;
		}

		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object object) {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((WebReaderViewModel) object);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setViewModel(@Nullable WebReaderViewModel _viewModel) {
		this.mViewModel = _viewModel;

		synchronized (this) {
			// Forces the next pass to re-read and re-register all three fields of the new model.
			this.pendingFlags |= 0x10l;
		}

		notifyPropertyChanged(BR.viewModel);
		requestRebind();
	}

	@Override
	public final void clearViewModel() {}

	@Override
	public final boolean hasPendingBindings () {
		synchronized (this) {
			return this.pendingFlags != 0x0;
		}
	}

}
