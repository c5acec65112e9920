/*
 * Concrete binding for the web-reader fragment that pushes five observable fields of
 * WebReaderViewModel into the views. Each source has a bit in pendingFlags (progress 0x1,
 * pageTitle 0x2, loading 0x4, authorName 0x8, scrollY 0x10); setViewModel sets 0x40 and
 * invalidateAll sets 0x80. onFieldChange and setViewModel set bits and requestRebind schedules
 * executeBindings, which takes and clears the bits under the object lock and then updates only the
 * views whose sources changed.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.reader.webview.DefaultWebview;
import com.fensara.live.biz.reader.webview.WebReaderViewModel;

public class FragmentWebviewBindingImpl extends FragmentWebviewBinding {

	@Nullable
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	/**
	 * Starts with every bit set; the constructor's invalidateAll narrows this to 0x80 before any
	 * pass runs.
	 */
	public long pendingFlags = -0x1l;

	static {
		// Views with no binding expressions are found by id into slots 5 and 6 of the seven-slot
		// bindings array; slots 0 to 4 are the layout's tagged binding views.
		viewIdMap.put(R.id.toolbar, 5);
		viewIdMap.put(R.id.custom_container, 6);
	}


	public FragmentWebviewBindingImpl(@Nullable DataBindingComponent $component, @NonNull View view) {
		this($component, view, ViewDataBinding.mapBindings($component, view, 7, null, viewIdMap));
	}

	private FragmentWebviewBindingImpl(DataBindingComponent $component, View view, Object[] bindings) {
		super($component, view, (FrameLayout) bindings[6],
					(TextView) bindings[4],
					(ProgressBar) bindings[3],
					(ConstraintLayout) bindings[0],
					(Toolbar) bindings[5],
					(TextView) bindings[1],
					(DefaultWebview) bindings[2]);

		
		// Clears the tags mapBindings used to find these views, then tags the root with this
		// binding so DataBindingUtil.getBinding can return it.
		this.titleView.setTag((Object) null);
		this.progressBar.setTag((Object) null);
		this.contentLayout.setTag((Object) null);
		this.messageView.setTag((Object) null);
		this.webView.setTag((Object) null);
		view.setTag(R.id.dataBinding, (Object) this);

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

		String titleText = null;
		String messageText = null;

		int progressValue = 0;
		boolean loading = false;
		boolean progressVisible = false;

		ObservableField<String> pageTitleField = null;
		ObservableInt scrollYField = null;
		ObservableInt progressField = null;

		ObservableBoolean loadingField = null;
		ObservableField<String> authorNameField = null;

		// 0xdf covers every source bit plus 0x40 and 0x80, so a new model or a full invalidate
		// re-reads all five fields.
		if ((dirtyFlags & 0xdfL) != 0) {
			if ((dirtyFlags & 0xc1L) != 0) {
				progressField = (model != null) ? model.progress : null;

				// Re-registering slot 0 moves the listener to the current model's field, or drops
				// it when the model is null.
				updateRegistration(0, progressField);

				if (progressField != null) {
					progressValue = progressField.get();
				}
			}

			if ((dirtyFlags & 0xc2L) != 0) {
				pageTitleField = (model != null) ? model.pageTitle : null;

				updateRegistration(1, pageTitleField);

				if (pageTitleField != null) {
					titleText = pageTitleField.get();
				}
			}

			if ((dirtyFlags & 0xc5L) != 0) {
				loadingField = (model != null) ? model.loading : null;

				updateRegistration(2, loadingField);

				if (loadingField != null) {
					loading = loadingField.get();
				}

				if ((dirtyFlags & 0xc5L) != 0) {
					if (loading) {
						// 0x200 marks the loading-true branch and 0x100 the false branch; both lie
						// above the input bits so they never match the earlier masks. The 0xc5
						// mask includes the progress bit 0x1 because visibility depends on
						// progress too.
						dirtyFlags |= 0x200L;
					} else {
						dirtyFlags |= 0x100L;
					}
				}
			}

			if ((dirtyFlags & 0xc8L) != 0) {
				authorNameField = (model != null) ? model.authorName : null;

				updateRegistration(3, authorNameField);

				if (authorNameField != null) {
					messageText = authorNameField.get();
				}
			}

			if ((dirtyFlags & 0xd0L) != 0) {
				scrollYField = (model != null) ? model.scrollY : null;

				updateRegistration(4, scrollYField);

				if (scrollYField != null) {
					scrollYField.get();
				}
			}
		}

		// the progress bar is only shown while loading and below 100
		boolean belowMaxProgress = false;
		// Progress is read again only when loading is true, and with loading false progressVisible
		// keeps its false default. Example: loading with progress 99 gives belowMaxProgress true
		// and the bar shows; progress 100 gives false and it hides.
		if ((dirtyFlags & 0x200L) != 0) {
			if (model != null) {
				progressField = model.progress;
			}

			updateRegistration(0, progressField);

			if (progressField != null) {
				progressValue = progressField.get();
			}

			belowMaxProgress = 99 >= progressValue;
		}

		long loadingDirty = dirtyFlags & 0xc5L;
		if (loadingDirty != 0 && loading) {
			progressVisible = belowMaxProgress;
		}

		if ((dirtyFlags & 0xc2L) != 0) {
			TextViewBindingAdapter.setText(this.titleView, titleText);
		}

		if ((dirtyFlags & 0xc1L) != 0) {
			this.progressBar.setProgress(progressValue);

			// The web view is given the ObservableInt itself rather than the int, and null when
			// there is no model.
			this.webView.setLoadProgress(progressField);
		}

		if (loadingDirty != 0) {
			CustomBindingAdapterKt.animateVisibility(this.progressBar, progressVisible);
		}

		if ((dirtyFlags & 0xc8L) != 0) {
			TextViewBindingAdapter.setText(this.messageView, messageText);
		}

		if ((dirtyFlags & 0xd0L) != 0) {
			this.webView.setScrollPosition(scrollYField);
		}

	}


	// field listeners
	@Override
	public final boolean onFieldChange ( int localFieldId, Object object, int fieldId ) {
		boolean passBindBefore = false;

		switch (localFieldId) {
			case 0 :
				passBindBefore = false;
				// Field id 0 is what an observable field reports when its value is set, so only
				// such changes mark the slot's bit (here progress, 0x1) and return true to request
				// a rebind; other ids return false.
				if ((fieldId) == (0x0)) {
					synchronized (this) {
						pendingFlags |= 1;
					}
					passBindBefore = true;
				}

				return passBindBefore;

			case 1 :
				passBindBefore = false;
				if ((fieldId) == (0x0)) {
					synchronized (this) {
						pendingFlags |= 2;
					}
					passBindBefore = true;
				}

				return passBindBefore;

			case 2 :
				passBindBefore = false;
				if ((fieldId) == (0x0)) {
					synchronized (this) {
						pendingFlags |= 4;
					}
					passBindBefore = true;
				}

				return passBindBefore;

			case 3 :
				passBindBefore = false;
				if ((fieldId) == (0x0)) {
					synchronized (this) {
						pendingFlags |= 8;
					}
					passBindBefore = true;
				}

				return passBindBefore;

			case 4 :
				passBindBefore = false;
				if ((fieldId) == (0x0)) {
					synchronized (this) {
						pendingFlags |= 16;
					}
					passBindBefore = true;
				}

				return passBindBefore;
		}

		return false;
	}

	// marks every binding dirty
	@Override
	public final void invalidateAll () {
		synchronized (this) {
			// Assigns rather than ORs: 0x80 alone selects every binding in executeBindings, so
			// earlier bits add nothing.
			this.pendingFlags = 0x80l;
		}

		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object object) {
		boolean variableSet = true;
		// Only BR.viewModel is accepted; any other id returns false so the caller knows the
		// variable is not part of this layout.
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
			// 0x40 makes the next pass re-read and re-register every field of the new model;
			// notifyPropertyChanged then tells observers of this binding that viewModel changed.
			this.pendingFlags |= 0x40l;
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
