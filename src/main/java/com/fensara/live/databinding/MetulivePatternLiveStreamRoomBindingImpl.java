/*
 * Concrete binding for the live stream room layout. The public constructor has
 * ViewDataBinding.mapBindings collect views into a 22-slot array, and the private constructor
 * casts the slots into the base-class fields, clears the layout tags and creates three click
 * callbacks. Shared state is mDirtyFlags, guarded by synchronizing on this: setViewModel sets bit
 * 1, invalidateAll sets bit 2, and executeBindings consumes them. Clicks arrive in
 * _internalCallbackOnClick, which reads mViewModel at click time and routes each callback id to
 * the view model or to its delegate.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.live.LiveRoomDelegate;
import com.fensara.live.biz.live.pattern.viewmodel.BasePatternViewModel;
import com.fensara.live.biz.live.widget.AuditoriumWidget;
import com.fensara.live.biz.live.widget.InputToolBarWidget;
import com.fensara.live.biz.live.widget.PendantPagerWidget;
import com.fensara.live.biz.live.widget.PromotionView;
import com.fensara.live.biz.live.widget.UserInfoWidget;
import com.fensara.live.biz.live.widget.liveroomfloatview.FloatingMagnetView;
import com.fensara.live.generated.callback.OnClickListener;
import com.youth.banner.Banner;

public class MetulivePatternLiveStreamRoomBindingImpl extends MetulivePatternLiveStreamRoomBinding implements OnClickListener.Listener {

    /**
     * Maps view ids that have no binding expression to slots 14 to 21 of the 22-slot bindings
     * array; slots 0 to 13 come from tagged views.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.charm_btn, 14);
        viewIdToIndex.put(R.id.iv_hot_ic, 15);
        viewIdToIndex.put(R.id.tv_online_count, 16);
        viewIdToIndex.put(R.id.auditorium, 17);
        viewIdToIndex.put(R.id.float_layout_live_pendant, 18);
        viewIdToIndex.put(R.id.banner_reach_live_pendant, 19);
        viewIdToIndex.put(R.id.rank_text, 20);
        viewIdToIndex.put(R.id.overlay_view, 21);
    }

    /**
     * Bit 1 marks a new view model and bit 2 a full rebind. The all-ones start value is replaced
     * with 2 by the constructor's invalidateAll before any binding pass.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public final OnClickListener bottomTextClickListener;
    @Nullable
    public final OnClickListener iconImageClickListener;
    @Nullable
    public final OnClickListener actionTextClickListener;

    public MetulivePatternLiveStreamRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Builds the 22-slot bindings array from several root views; the size must stay above the
        // highest index used below (21).
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 22, null, viewIdToIndex));
    }

    private MetulivePatternLiveStreamRoomBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot numbers must agree with the layout tags and with viewIdToIndex. A mismatched index
        // either fails its cast or ties a field to the wrong view.
        super(bindingComponent, roots[0]
            , (AuditoriumWidget) bindings[17]
            , (Banner) bindings[9]
            , (Banner) bindings[10]
            , (Banner) bindings[19]
            , (AppCompatTextView) bindings[14]
            , (FloatingMagnetView) bindings[18]
            , (AppCompatTextView) bindings[2]
            , (LinearLayout) bindings[4]
            , (InputToolBarWidget) bindings[1]
            , (ImageView) bindings[7]
            , (PendantPagerWidget) bindings[13]
            , (PendantPagerWidget) bindings[11]
            , (AppCompatTextView) bindings[3]
            , (PromotionView) bindings[12]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[16]
            , (UserInfoWidget) bindings[5]
            , (View) bindings[0]
            , (AppCompatTextView) bindings[20]
            , (View) bindings[21]
        );
        // Clears the tags that marked bound views once mapBindings has found them. Slot 8 is a
        // FrameLayout with no field, so it is reached through the array.
        this.bannerGame.setTag(null);
        this.bannerBottom.setTag(null);
        this.actionText.setTag(null);
        this.bottomLayout.setTag(null);
        this.inputToolBar.setTag(null);
        this.iconImage.setTag(null);
        ((FrameLayout) bindings[8]).setTag(null);
        this.pendantPager.setTag(null);
        this.floatPendantPager.setTag(null);
        this.bottomText.setTag(null);
        this.promotionView.setTag(null);
        this.linearContainer.setTag(null);
        this.userInfoWidget.setTag(null);
        this.rootView.setTag(null);
        // Tags every root view with this binding, so the binding can be found again from any of
        // them.
        setRootTag(roots);
        // The ids 1, 2 and 3 must match the cases in _internalCallbackOnClick; changing one without the other
        // drops the click.
        bottomTextClickListener = new OnClickListener(this, 2);
        iconImageClickListener = new OnClickListener(this, 3);
        actionTextClickListener = new OnClickListener(this, 1);

        // Schedules the first pass, which is the pass that attaches the click handlers.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigns 2 outright instead of OR-ing it in. executeBindings tests only bit 2, so
        // overwriting a pending bit 1 changes no output.
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts, including bit 1 from setViewModel, even though executeBindings acts
        // only on bit 2.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.pattern is accepted. A value of another type under that id fails the
        // BasePatternViewModel cast, and any other id returns false with nothing stored.
        if (BR.pattern == variableId) {
            setViewModel((BasePatternViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable BasePatternViewModel viewModel) {
        // The field is written before the lock is taken, so only the flag update is synchronized.
        // Listeners are notified and a rebind is requested even when the same view model is set
        // again.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.pattern);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setViewModel or invalidateAll that
        // arrives during this pass sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click bindings run only when bit 2 is set, so a later setViewModel (flags 1, and 1 &
        // 2 is 0) does not re-attach them. They still reach the new view model, because each click
        // reads mViewModel.
        if ((dirtyFlags & 0x2L) != 0) {
                    CustomBindingAdapterKt.bindDebouncedClick(
                        this.actionText, actionTextClickListener);
                    CustomBindingAdapterKt.bindDebouncedClick(
                        this.iconImage, iconImageClickListener);
                    CustomBindingAdapterKt.bindDebouncedClick(
                        this.bottomText, bottomTextClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int controlId) {
        // Each case copies mViewModel into a local before the null check. A null view model, or a
        // null delegate for ids 1 and 3, turns the click into a no-op, and an unknown id does
        // nothing.
        switch(controlId) {
            // Id 2 comes from bottomTextClickListener and calls openPanel on the view model itself
            // rather than on its delegate.
            case 2: {
                BasePatternViewModel viewModel = mViewModel;
                boolean viewModelNonNull = ((viewModel ) != null);
                if (viewModelNonNull) {
                    viewModel.openPanel();
                }
                break;
            }
            // Id 3 comes from iconImageClickListener and goes to the delegate's onEighthAction.
            case 3: {
                BasePatternViewModel viewModel = mViewModel;
                boolean viewModelNonNull = ((viewModel ) != null);
                LiveRoomDelegate viewModelDelegate = null;
                if (viewModelNonNull) {
                    viewModelDelegate = viewModel.delegate;

                    boolean viewModelDelegateNonNull = ((viewModelDelegate) != null);
                    if (viewModelDelegateNonNull) {
                        viewModelDelegate.onEighthAction();
                    }
                }
                break;
            }
            // Id 1 comes from actionTextClickListener and goes to the delegate's onFifthAction.
            case 1: {
                BasePatternViewModel viewModel = mViewModel;
                boolean viewModelNonNull = ((viewModel ) != null);
                LiveRoomDelegate viewModelDelegate = null;
                if (viewModelNonNull) {
                    viewModelDelegate = viewModel.delegate;

                    boolean viewModelDelegateNonNull = ((viewModelDelegate) != null);
                    if (viewModelDelegateNonNull) {
                        viewModelDelegate.onFifthAction();
                    }
                }
                break;
            }
        }
    }
}
