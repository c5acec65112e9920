/*
 * Builds the party-room binding from a multi-root layout with 34 slots. It casts the slots into
 * the base constructor's field order, clears the tags on the views not found by id, tags the roots
 * and creates one click callback. Two dirty bits drive binding. Bit 0x1 is set by setViewModel,
 * and bit 0x2 is set by invalidateAll and makes executeBindings attach the click listener. The
 * listener routes back into _internalCallbackOnClick, which reads mViewModel at that moment, so a
 * model swapped after the first bind is still honored without reattaching the listener.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.live.party.BasePartyRoomPatternViewModel;
import com.fensara.live.biz.live.party.widget.PartyInputToolBarWidget;
import com.fensara.live.biz.live.party.widget.PartyTopAuditoriumWidget;
import com.fensara.live.biz.live.party.widget.PartyUserInfoWidget;
import com.fensara.live.biz.live.party.widget.RoomMusicView;
import com.fensara.live.biz.live.party.widget.gift.PartyGiftView;
import com.fensara.live.biz.live.widget.PendantPagerWidget;
import com.fensara.live.biz.live.widget.PromotionView;
import com.fensara.live.biz.live.widget.liveroomfloatview.FloatingMagnetView;
import com.fensara.live.generated.callback.OnClickListener;
import com.fensara.live.widget.StrokeTextView;
import com.youth.banner.Banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MetulivePatternLivePartyRoomBindingImpl extends MetulivePatternLivePartyRoomBinding implements OnClickListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 13. Slots 0 to 12 are located without this table, and those are the
        // views whose tags the constructor clears.
        sViewsWithIds.put(R.id.charm_btn, 13);
        sViewsWithIds.put(R.id.flow_btn, 14);
        sViewsWithIds.put(R.id.pendentTopFloat, 15);
        sViewsWithIds.put(R.id.reach_promotion, 16);
        sViewsWithIds.put(R.id.pendentBottom, 17);
        sViewsWithIds.put(R.id.float_layout_game_pendant, 18);
        sViewsWithIds.put(R.id.root_game_pendant, 19);
        sViewsWithIds.put(R.id.bg_game_pendant_win, 20);
        sViewsWithIds.put(R.id.iv_game_pendant_result, 21);
        sViewsWithIds.put(R.id.tv_game_pendant_times, 22);
        sViewsWithIds.put(R.id.tv_game_status_desc, 23);
        sViewsWithIds.put(R.id.btn_close_game_pendent, 24);
        sViewsWithIds.put(R.id.float_layout_banner_game, 25);
        sViewsWithIds.put(R.id.banner_game, 26);
        sViewsWithIds.put(R.id.float_layout_banner_new, 27);
        sViewsWithIds.put(R.id.banner_new, 28);
        sViewsWithIds.put(R.id.float_layout_game_minimize, 29);
        sViewsWithIds.put(R.id.cv_game, 30);
        sViewsWithIds.put(R.id.view_bottom_stub, 31);
        sViewsWithIds.put(R.id.float_layout_room_music, 32);
        sViewsWithIds.put(R.id.room_music_view, 33);
    }
    /**
     * The one generated click callback. Its source id of 1 is passed back to
     * _internalCallbackOnClick, which ignores the id because there is only one callback.
     */
    @Nullable
    public final OnClickListener mCallback1;

    public MetulivePatternLivePartyRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The size of 34 covers the highest slot used, 33 for room_music_view. Adding a mapped
        // view beyond that needs a larger count.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 34, null, sViewsWithIds));
    }
    private MetulivePatternLivePartyRoomBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // topAuditoriumWidget comes from slot 7 and containerView from slot 0.
        super(bindingComponent, roots[0]
            , (PartyTopAuditoriumWidget) bindings[7]
            , (Banner) bindings[26]
            , (Banner) bindings[28]
            , (ImageView) bindings[20]
            , (ImageView) bindings[24]
            , (AppCompatTextView) bindings[13]
            , (ConstraintLayout) bindings[10]
            , (ComposeView) bindings[30]
            , (ComposeView) bindings[4]
            , (FrameLayout) bindings[3]
            , (FloatingMagnetView) bindings[25]
            , (FloatingMagnetView) bindings[27]
            , (FloatingMagnetView) bindings[18]
            , (AppCompatTextView) bindings[14]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (PartyInputToolBarWidget) bindings[11]
            , (ImageView) bindings[9]
            , (ImageView) bindings[21]
            , (PartyGiftView) bindings[12]
            , (PendantPagerWidget) bindings[17]
            , (PendantPagerWidget) bindings[15]
            , (PromotionView) bindings[16]
            , (RoomMusicView) bindings[33]
            , (ConstraintLayout) bindings[19]
            , (TextView) bindings[1]
            , (StrokeTextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[8]
            , (PartyUserInfoWidget) bindings[6]
            , (View) bindings[0]
            , (View) bindings[31]
            );
        // Clears the tags on the views mapped without an id, so those tags don't stay on the views
        // after mapping.
        this.topAuditoriumWidget.setTag(null);
        this.topConstraintLayout.setTag(null);
        this.composeViewSecond.setTag(null);
        this.gameContainerLayout.setTag(null);
        this.linearLayoutLeft.setTag(null);
        this.linearLayoutRight.setTag(null);
        this.inputToolBar.setTag(null);
        this.pendantClickView.setTag(null);
        this.partyGiftView.setTag(null);
        this.roomTitleText.setTag(null);
        this.tvSubtitle.setTag(null);
        this.partyUserInfoWidget.setTag(null);
        this.containerView.setTag(null);
        setRootTag(roots);
        // Created before invalidateAll, so the callback already exists when the scheduled bind
        // passes it to setOnClick.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and drops any pending 0x1. The first bind then always attaches
                // the click listener, whether or not a view model has been set.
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
        if (BR.reward == variableId) {
            setViewModel((BasePartyRoomPatternViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable BasePartyRoomPatternViewModel ViewModel) {
        // The field is written before the flag is raised, so a bind triggered by this call sees
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0x1 and keeps any pending 0x2. Setting a model right after construction
            // leaves 0x3, so the first bind still attaches the listener.
            mDirtyFlags |= 0x1L;
        }
        // Fires a change notification for property id 21, so registered property callbacks learn
        // of the new model.
        notifyPropertyChanged(BR.reward);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. Bits raised after this point by
            // another thread trigger a later bind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 attaches the listener. With 0x3 pending, 0x3 & 0x2 is nonzero and
        // setOnClick runs. A later setViewModel leaves 0x1, 0x1 & 0x2 is 0, and the existing
        // listener is kept.
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindingAdapterKt.setOnClick(this.pendantClickView, mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Reads the field once, so the null check and the onPendingAction lookup use the same
        // model even if setViewModel runs in between.
        BasePartyRoomPatternViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Runs the view model's click action, if one is set
            Function0<Unit> onPendingAction = viewModel.getOnPendingAction();
            if (onPendingAction != null) {
                onPendingAction.invoke();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
