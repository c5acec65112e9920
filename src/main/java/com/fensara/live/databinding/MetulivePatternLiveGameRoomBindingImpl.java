/*
 * Connects the game live-room layout to a BasePatternViewModel through two click callbacks. The
 * constructor maps seventeen slots across all root views, passes fifteen views to the parent,
 * clears binding tags, creates callbacks with source ids 1 and 2, then schedules the first rebind.
 * executeBindings attaches the callbacks to titleText and liveIcon through bindDebouncedClick only
 * when the invalidate-all bit is set. _internalCallbackOnClick then routes each click id to the
 * view model current at that moment. Because the callbacks read mViewModel at click time, swapping
 * the model through setViewModel or setVariable changes what a click does without re-attaching
 * anything.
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

import com.mingu.live.R;
import com.fensara.live.biz.live.LiveRoomDelegate;
import com.fensara.live.biz.live.game.views.InputGameToolBarWidget;
import com.fensara.live.biz.live.pattern.viewmodel.BasePatternViewModel;
import com.fensara.live.biz.live.widget.AuditoriumWidget;
import com.fensara.live.biz.live.widget.PendantPagerWidget;
import com.fensara.live.biz.live.widget.PromotionView;
import com.fensara.live.biz.live.widget.UserInfoWidget;
import com.fensara.live.biz.live.widget.liveroomfloatview.FloatingMagnetView;
import com.fensara.live.generated.callback.OnClickListener;
import com.youth.banner.Banner;

public class MetulivePatternLiveGameRoomBindingImpl extends MetulivePatternLiveGameRoomBinding implements com.fensara.live.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 11 to 16 hold views found by id alone, while mapBindings fills slots 0 to 10 from
        // the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.charm_btn, 11);
        sViewsWithIds.put(R.id.iv_hot_ic, 12);
        sViewsWithIds.put(R.id.tv_online_count, 13);
        sViewsWithIds.put(R.id.auditorium, 14);
        sViewsWithIds.put(R.id.float_layout_live_pendant, 15);
        sViewsWithIds.put(R.id.banner_reach_live_pendant, 16);
    }
    /**
     * Source id 2, attached to liveIcon, runs the delegate action of the current view model.
     */
    @Nullable
    public final OnClickListener mCallback22;
    /**
     * Source id 1, attached to titleText, opens the current view model's panel.
     */
    @Nullable
    public final OnClickListener mCallback21;

    public MetulivePatternLiveGameRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Taking an array of roots lets the layout have several top-level views, and mapBindings
        // searches all of them.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 17, null, sViewsWithIds));
    }
    private MetulivePatternLiveGameRoomBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the main root view; rootView is bindings[0].
        super(bindingComponent, roots[0]
            , (AuditoriumWidget) bindings[14]
            , (Banner) bindings[16]
            , (AppCompatTextView) bindings[11]
            , (FloatingMagnetView) bindings[15]
            , (LinearLayout) bindings[3]
            , (InputGameToolBarWidget) bindings[1]
            , (ImageView) bindings[6]
            , (PendantPagerWidget) bindings[10]
            , (PendantPagerWidget) bindings[8]
            , (AppCompatTextView) bindings[2]
            , (PromotionView) bindings[9]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[13]
            , (UserInfoWidget) bindings[4]
            , (View) bindings[0]
            );
        // Clears the binding tags that mapBindings read, including the one on the FrameLayout at
        // slot 7, which has no field.
        this.llBottom.setTag(null);
        this.inputToolBar.setTag(null);
        this.liveIcon.setTag(null);
        ((FrameLayout) bindings[7]).setTag(null);
        this.llBannerInRoom.setTag(null);
        this.bannerReachLivePendant.setTag(null);
        this.titleText.setTag(null);
        this.promotionView.setTag(null);
        this.rightBtns.setTag(null);
        this.userInfo.setTag(null);
        this.rootView.setTag(null);
        // Registers this binding on every root view, not only roots[0].
        setRootTag(roots);
        // listeners
        mCallback22 = new com.fensara.live.generated.callback.OnClickListener(this, 2);
        mCallback21 = new com.fensara.live.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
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
        // Only BR.pattern is recognised, and any other id leaves the model untouched and returns
        // false.
        if (BR.pattern == variableId) {
            setViewModel((BasePatternViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable BasePatternViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after the first rebind mDirtyFlags is 0 and this makes it 0x1. The next
            // executeBindings sees 0x1 & 0x2 equal to 0, so nothing is re-attached, and the
            // existing callbacks already read the new model.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts.
        notifyPropertyChanged(BR.pattern);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setViewModel racing with this call leaves
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidate-all bit wires the clicks, so a view-model change alone skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            com.fensara.live.base.bindingadapter.CustomBindingAdapterKt.bindDebouncedClick(this.liveIcon, mCallback22);
            com.fensara.live.base.bindingadapter.CustomBindingAdapterKt.bindDebouncedClick(this.titleText, mCallback21);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // sourceId is the id given to each OnClickListener in the constructor, and any other value
        // does nothing.
        switch (sourceId) {
        case 1: {
        // localize variables for thread safety
        // viewModel
        BasePatternViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A null view model drops the click.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openPanel();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BasePatternViewModel viewModel = mViewModel;
        // singleModelLiveItemDelegate
        LiveRoomDelegate singleModelLiveItemDelegate = null;
        // singleModelLiveItemDelegate != null
        boolean singleModelLiveItemDelegateJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The delegate is read at click time, and both it and the model must be non-null for
            // the action to run.
            singleModelLiveItemDelegate = viewModel.delegate;

            singleModelLiveItemDelegateJavaLangObjectNull = (singleModelLiveItemDelegate) != (null);
            if (singleModelLiveItemDelegateJavaLangObjectNull) {
                singleModelLiveItemDelegate.onEighthAction();
            }
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L view model changed, 0x2L rebind everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
