/*
 * Concrete binding for the live-room layout. ViewDataBinding.mapBindings collects the views into a
 * 25-slot array, the private constructor casts the slots into the base fields, and the binding
 * then registers itself on the root view. Dirty bits record pending work: invalidateAll sets bit 2
 * and setLiveRoomActivity sets bit 1. executeBindings attaches debounced listeners to the back and
 * close buttons when bit 2 is present. A click later returns here with its source id and calls the
 * current activity's onCloseClick.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.live.LiveRoomActivity;
import com.fensara.live.biz.live.chatpad.RoomChatPadLayerView;
import com.fensara.live.biz.live.vapplayer.AnimView;
import com.fensara.live.biz.live.widget.CoverBlurView;
import com.fensara.live.biz.live.widget.EnterItemView;
import com.fensara.live.biz.live.widget.HostlessEnterView;
import com.fensara.live.generated.callback.OnClickListener;

/**
 * Implements the click listener so both button callbacks route through _internalCallbackOnClick by source id.
 */
public class LiveActivityLiveRoomBindingImpl extends LiveActivityLiveRoomBinding implements OnClickListener.Listener {

    /**
     * Maps layout ids to array slots for views found by id alone. Slots 0 to 2 are missing because
     * rootLayout, backButton and closeButton are located through their layout tags, which the
     * constructor clears afterwards.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.stream_layer, 3);
        viewIdMap.put(R.id.group_anchor_leave, 4);
        viewIdMap.put(R.id.iv_leave_cover, 5);
        viewIdMap.put(R.id.tv_anchor_hint, 6);
        viewIdMap.put(R.id.after_clean_view_wiget, 7);
        viewIdMap.put(R.id.fl_clean_root, 8);
        viewIdMap.put(R.id.match_success_layer, 9);
        viewIdMap.put(R.id.chat_pad_layer, 10);
        viewIdMap.put(R.id.chat_pad, 11);
        viewIdMap.put(R.id.fy_svg_layout, 12);
        viewIdMap.put(R.id.svgGift, 13);
        viewIdMap.put(R.id.vapView, 14);
        viewIdMap.put(R.id.enterItemView, 15);
        viewIdMap.put(R.id.hostlessItemView, 16);
        viewIdMap.put(R.id.widget_layer, 17);
        viewIdMap.put(R.id.svga_live_call_gift, 18);
        viewIdMap.put(R.id.fl_progress_and_cover, 19);
        viewIdMap.put(R.id.iv_cover_bg, 20);
        viewIdMap.put(R.id.iv_loading, 21);
        viewIdMap.put(R.id.fl_end_root, 22);
        viewIdMap.put(R.id.next_cover, 23);
        viewIdMap.put(R.id.top_cover, 24);
    }

    /**
     * Holds the pending-work bits and is read and written only while synchronized on this binding.
     * The initial -1 sets every bit until the constructor's invalidateAll replaces the value with
     * 2.
     */
    public long mDirtyFlags = -1L;

    public LiveActivityLiveRoomBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        // 25 is the array length, one more than the highest slot, 24 for top_cover. mapBindings
        // fills each slot by walking the root view tree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, viewIdMap));
    }

    private LiveActivityLiveRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index here has to match the slot in viewIdMap or a tagged slot. For example,
        // rootLayout is slot 0, backButton is slot 1 and closeButton is slot 2.
        super(bindingComponent, root,
                (FrameLayout)          bindings[7],
                (ImageView)            bindings[1],
                (RoomChatPadLayerView) bindings[11],
                (EnterItemView)        bindings[15],
                (FrameLayout)          bindings[8],
                (FrameLayout)          bindings[22],
                (FrameLayout)          bindings[19],
                (ImageView)            bindings[2],
                (FrameLayout)          bindings[4],
                (HostlessEnterView)    bindings[16],
                (ImageView)            bindings[20],
                (ImageView)            bindings[5],
                (FrameLayout)          bindings[9],
                (CoverBlurView)        bindings[23],
                (FrameLayout)          bindings[0],
                (FrameLayout)          bindings[3],
                (SVGAImageView)        bindings[13],
                (SVGAImageView)        bindings[18],
                (CoverBlurView)        bindings[24],
                (TextView)             bindings[6],
                (AnimView)             bindings[14],
                (FrameLayout)          bindings[17]);
        // These three views were found through their binding tags. Clearing the tags after mapping
        // frees the tag slot on each view for other uses.
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets later data-binding lookups
        // on that view return this instance.
        root.setTag(R.id.dataBinding, this);
        // The second argument is the source id that comes back to _internalCallbackOnClick. Id 1
        // must stay paired with case 1 and id 2 with case 2.
        mCallback1 = new com.fensara.live.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.fensara.live.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed inside the lock and used outside it. A setter that runs
        // during this pass therefore sets fresh bits and requests another rebind, so its change is
        // not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 2 is tested. After invalidateAll the flags are 2, and 2 & 2 = 2, so both
        // buttons are rebound. After only setLiveRoomActivity the flags are 1, and 1 & 2 = 0, so
        // the buttons are not rebound. That is enough, because the click handler reads the
        // activity when the click fires.
        if ((dirtyFlags & 2) != 0) {
            CustomBindingAdapterKt.bindDebouncedClick(this.backButton, this.mCallback1);
            CustomBindingAdapterKt.bindDebouncedClick(this.closeButton, this.mCallback2);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.activity is handled. The value is cast, so an object of another type throws
        // ClassCastException. Any other id returns false, telling the caller that this layout does
        // not own the variable.
        if (BR.activity == variableId) {
            setLiveRoomActivity((LiveRoomActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLiveRoomActivity(@Nullable LiveRoomActivity liveRoomActivity) {
        this.liveRoomActivity = liveRoomActivity;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.activity);
        requestRebind();
    }

    // ── Click callbacks ──────────────────────────────────────────────────

    @Nullable
    public final com.fensara.live.generated.callback.OnClickListener mCallback1;
    @Nullable
    public final com.fensara.live.generated.callback.OnClickListener mCallback2;

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Each case reads the activity into a local once, so the null check and the call see the
        // same reference. With no activity the click is ignored, and an id other than 1 or 2 does
        // nothing.
        switch (sourceId) {
            case 1: {
                LiveRoomActivity act = liveRoomActivity;
                boolean activityNonNull = (act != null);
                if (activityNonNull) {
                    act.onCloseClick();
                }
                break;
            }
            case 2: {
                LiveRoomActivity act = liveRoomActivity;
                boolean activityNonNull = (act != null);
                if (activityNonNull) {
                    act.onCloseClick();
                }
                break;
            }
        }
    }
}
