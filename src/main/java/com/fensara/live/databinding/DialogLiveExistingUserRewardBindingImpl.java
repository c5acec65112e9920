/*
 * Fills the base binding from a seventeen-slot view map, accepts a user through setVariable and
 * writes one localized label. Dirty state is one bit, 0x4, which invalidateAll sets and
 * executeBindings consumes under a lock. setUserInfo only stores the user, so the label update
 * depends on invalidation alone.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;

public class DialogLiveExistingUserRewardBindingImpl extends DialogLiveExistingUserRewardBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 16 are found by id. Slot 1, the watch-live text that carries a binding
        // expression, is found by tag. Slots 2, 4, 5, 9 and 13 are mapped but not passed to the
        // base.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(io.rong.imkit.R.id.tv_content, 3);
        sViewsWithIds.put(R.id.layer_decorator, 4);
        sViewsWithIds.put(R.id.layer_avatar_pendant, 5);
        sViewsWithIds.put(R.id.iv_avatar_pendant, 6);
        sViewsWithIds.put(R.id.tv_avatar_pendant, 7);
        sViewsWithIds.put(R.id.tv_avatar_pendant_shelf_life, 8);
        sViewsWithIds.put(R.id.layer_approach_effect, 9);
        sViewsWithIds.put(R.id.iv_approach_effect, 10);
        sViewsWithIds.put(R.id.tv_approach_effect, 11);
        sViewsWithIds.put(R.id.tv_approach_effect_shelf_life, 12);
        sViewsWithIds.put(R.id.layer_speech_bubble, 13);
        sViewsWithIds.put(R.id.iv_speech_bubble, 14);
        sViewsWithIds.put(R.id.tv_speech_bubble, 15);
        sViewsWithIds.put(R.id.tv_speech_bubble_shelf_life, 16);
    }

    public DialogLiveExistingUserRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private DialogLiveExistingUserRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.opensource.svgaplayer.SVGAImageView) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Clears the lookup tag on the watch-live view after the view is captured.
        this.tvWatchLive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only flag this class sets or tests.
                mDirtyFlags = 0x4L;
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
    public final void setUserInfo(@Nullable com.fensara.live.biz.entity.UserInfo UserInfo) {
        // Stores the reference only. No dirty bit, change notification or rebind request follows,
        // and executeBindings never reads the value.
        this.mUserInfo = UserInfo;
    }
    /**
     * The body is empty, so calling it changes nothing.
     */
    @Override
    public final void refreshUi() {

    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.user is accepted; any other id returns false. A non-null value that is not a
        // UserInfo fails the cast with ClassCastException.
        if (BR.user == variableId) {
            setUserInfo((com.fensara.live.biz.entity.UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so an invalidateAll from another thread lands
            // in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvWatchLiveAndroidStringsWatchLiveToPlayMoreBigEntertainmentEffect = null;
        // Example: after construction the snapshot is 0x4, so the text for key watch_live is
        // fetched and set. A repeat call with no invalidate sees 0 and skips it.
        if ((dirtyFlags & 0x4L) != 0) {

                // read com.fensara.live.strings.StringsHelper.get("watch_live")
                tvWatchLiveAndroidStringsWatchLiveToPlayMoreBigEntertainmentEffect = com.fensara.live.strings.StringsHelper.get("watch_live");

                // read androidx.databinding.adapters.TextViewBindingAdapter.setText(android.widget.TextView, java.lang.CharSequence)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWatchLive, tvWatchLiveAndroidStringsWatchLiveToPlayMoreBigEntertainmentEffect);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): null
    flag mapping end*/
}
