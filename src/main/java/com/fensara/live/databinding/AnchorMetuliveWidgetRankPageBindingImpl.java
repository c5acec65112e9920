/*
 * Binds the ranking page layout. A static table tells mapBindings which slot each view found by id
 * goes into. The constructor hands two TextViews to the superclass, type-checks the rest without
 * keeping them, and schedules a first rebind. invalidateAll, hasPendingBindings and
 * executeBindings all read or change one dirty bit in mDirtyFlags under this object's lock, and
 * executeBindings then writes the two texts from StringsHelper.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.widget.FollowButton2;
import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.components.RecyclerViewWithEmptyView;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public class AnchorMetuliveWidgetRankPageBindingImpl extends AnchorMetuliveWidgetRankPageBinding {

    /**
     * Maps each view id to its index in the array built by mapBindings. Slots 0, 1 and 2 have no
     * entry here: slot 0 becomes the root ConstraintLayout and slots 1 and 2 are the TextViews
     * passed to the superclass. The loading id comes from the io.rong.imkit R class, and the
     * others come from com.mingu.live.R.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_rank_no1, 3);
        sViewsWithIds.put(R.id.fl_avater_01, 4);
        sViewsWithIds.put(R.id.iv_no1_avatar, 5);
        sViewsWithIds.put(R.id.iv_no1_wing, 6);
        sViewsWithIds.put(R.id.iv_no1_bg, 7);
        sViewsWithIds.put(R.id.tv_rank_no1_name, 8);
        sViewsWithIds.put(R.id.tv_rank_no1_value, 9);
        sViewsWithIds.put(R.id.btn_rank_no1_follow, 10);
        sViewsWithIds.put(R.id.rl_rank_no2, 11);
        sViewsWithIds.put(R.id.fl_avater_02, 12);
        sViewsWithIds.put(R.id.iv_no2_avatar, 13);
        sViewsWithIds.put(R.id.iv_no2_wing, 14);
        sViewsWithIds.put(R.id.iv_no2_bg, 15);
        sViewsWithIds.put(R.id.tv_rank_no2_name, 16);
        sViewsWithIds.put(R.id.tv_rank_no2_value, 17);
        sViewsWithIds.put(R.id.btn_rank_no2_follow, 18);
        sViewsWithIds.put(R.id.rl_rank_no3, 19);
        sViewsWithIds.put(R.id.fl_avater_03, 20);
        sViewsWithIds.put(R.id.iv_no3_avatar, 21);
        sViewsWithIds.put(R.id.iv_no3_wing, 22);
        sViewsWithIds.put(R.id.iv_no3_bg, 23);
        sViewsWithIds.put(R.id.tv_rank_no3_name, 24);
        sViewsWithIds.put(R.id.tv_rank_no3_value, 25);
        sViewsWithIds.put(R.id.btn_rank_no3_follow, 26);
        sViewsWithIds.put(R.id.rank_list, 27);
        sViewsWithIds.put(R.id.empty_view, 28);
        sViewsWithIds.put(io.rong.imkit.R.id.loading, 29);
        sViewsWithIds.put(R.id.iv_loading, 30);
    }

    /**
     * Builds a 31-element bindings array for indices 0 through 30, one more than the largest index
     * in sViewsWithIds, then passes it to the private constructor.
     */
    public AnchorMetuliveWidgetRankPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    private AnchorMetuliveWidgetRankPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1, and that order decides which of the superclass's two
        // TextView fields each one fills.
        super(bindingComponent, root, (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The views below are not bound; the casts only check their types.
        FollowButton2 rankNo1FollowButton = (FollowButton2) bindings[10];
        FollowButton2 rankNo2FollowButton = (FollowButton2) bindings[18];
        FollowButton2 rankNo3FollowButton = (FollowButton2) bindings[26];
        ConstraintLayout emptyView = (ConstraintLayout) bindings[28];
        FrameLayout avatarFrame1 = (FrameLayout) bindings[4];
        FrameLayout avatarFrame2 = (FrameLayout) bindings[12];
        FrameLayout avatarFrame3 = (FrameLayout) bindings[20];
        SVGAImageView loadingImage = (SVGAImageView) bindings[30];
        MutilAvaterWidget no1Avatar = (MutilAvaterWidget) bindings[5];
        ImageView no1Background = (ImageView) bindings[7];
        ImageView no1Wing = (ImageView) bindings[6];
        MutilAvaterWidget no2Avatar = (MutilAvaterWidget) bindings[13];
        ImageView no2Background = (ImageView) bindings[15];
        ImageView no2Wing = (ImageView) bindings[14];
        MutilAvaterWidget no3Avatar = (MutilAvaterWidget) bindings[21];
        ImageView no3Background = (ImageView) bindings[23];
        ImageView no3Wing = (ImageView) bindings[22];
        ConstraintLayout loadingLayout = (ConstraintLayout) bindings[29];
        RecyclerViewWithEmptyView rankList = (RecyclerViewWithEmptyView) bindings[27];
        RelativeLayout rankNo1Layout = (RelativeLayout) bindings[3];
        RelativeLayout rankNo2Layout = (RelativeLayout) bindings[11];
        RelativeLayout rankNo3Layout = (RelativeLayout) bindings[19];
        TextView rankNo1Name = (TextView) bindings[8];
        TextView rankNo1Value = (TextView) bindings[9];
        TextView rankNo2Name = (TextView) bindings[16];
        TextView rankNo2Value = (TextView) bindings[17];
        TextView rankNo3Name = (TextView) bindings[24];
        TextView rankNo3Value = (TextView) bindings[25];
        // The field's all-ones initializer has already run before this body; invalidateAll below
        // replaces this value with the single bit 0x1.
        this.mDirtyFlags = -1L;
        this.tvRank.setTag(null);
        this.tvRankName.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Marks the texts dirty and asks for a rebind, so the strings are written when
        // executeBindings runs and not during construction.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 0x1 under the lock, dropping any other bits, then calls
     * requestRebind so that executeBindings gets scheduled.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set. For example, flags of 0x1 after construction or
     * invalidateAll give true, and 0 after executeBindings gives false.
     */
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Copies and zeroes mDirtyFlags in one locked step, so an invalidateAll that races with this
     * call is either seen now or left for the next pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both texts are looked up by key in StringsHelper. A second call with no
            // invalidateAll in between finds the bit clear and sets nothing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRank, com.fensara.live.strings.StringsHelper.getString("ok"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRankName, com.fensara.live.strings.StringsHelper.getString("leaderboard_subtitle_empty"));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
