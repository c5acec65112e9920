/*
 * Binds the rank page layout by mapping view ids to slots in a 31-entry array that mapBindings
 * fills, then passing the needed slots to the superclass fields. The only values it sets are the
 * title and subtitle texts, read from StringsHelper. invalidateAll sets the single dirty bit and
 * schedules a rebind. executeBindings then takes and clears the flags under the lock, and writes
 * both texts when bit 0x1 was set. No variables or observable fields are tracked, so setVariable
 * and onFieldChange change nothing.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MetuliveWidgetRankPageBindingImpl extends MetuliveWidgetRankPageBinding {

    /**
     * Maps a view resource id to its slot in the bindings array. Slots 0 to 2 are not listed here;
     * the constructor reads them as the root, titleText and subtitleText.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mingu.live.R.id.rl_rank_no1, 3);
        sViewsWithIds.put(com.mingu.live.R.id.fl_avater_01, 4);
        sViewsWithIds.put(com.mingu.live.R.id.iv_no1_avatar, 5);
        sViewsWithIds.put(com.mingu.live.R.id.iv_no1_wing, 6);
        sViewsWithIds.put(com.mingu.live.R.id.iv_no1_bg, 7);
        sViewsWithIds.put(com.mingu.live.R.id.tv_rank_no1_name, 8);
        sViewsWithIds.put(com.mingu.live.R.id.tv_rank_no1_value, 9);
        sViewsWithIds.put(com.mingu.live.R.id.btn_rank_no1_follow, 10);
        sViewsWithIds.put(com.mingu.live.R.id.rl_rank_no2, 11);
        sViewsWithIds.put(com.mingu.live.R.id.fl_avater_02, 12);
        sViewsWithIds.put(com.mingu.live.R.id.iv_no2_avatar, 13);
        sViewsWithIds.put(com.mingu.live.R.id.iv_no2_wing, 14);
        sViewsWithIds.put(com.mingu.live.R.id.iv_no2_bg, 15);
        sViewsWithIds.put(com.mingu.live.R.id.tv_rank_no2_name, 16);
        sViewsWithIds.put(com.mingu.live.R.id.tv_rank_no2_value, 17);
        sViewsWithIds.put(com.mingu.live.R.id.btn_rank_no2_follow, 18);
        sViewsWithIds.put(com.mingu.live.R.id.rl_rank_no3, 19);
        sViewsWithIds.put(com.mingu.live.R.id.fl_avater_03, 20);
        sViewsWithIds.put(com.mingu.live.R.id.iv_no3_avatar, 21);
        sViewsWithIds.put(com.mingu.live.R.id.iv_no3_wing, 22);
        sViewsWithIds.put(com.mingu.live.R.id.iv_no3_bg, 23);
        sViewsWithIds.put(com.mingu.live.R.id.tv_rank_no3_name, 24);
        sViewsWithIds.put(com.mingu.live.R.id.tv_rank_no3_value, 25);
        sViewsWithIds.put(com.mingu.live.R.id.btn_rank_no3_follow, 26);
        sViewsWithIds.put(com.mingu.live.R.id.rank_list, 27);
        sViewsWithIds.put(com.mingu.live.R.id.empty_view, 28);
        // This id comes from io.rong.imkit.R, not the app's R class; its slot 29 is cast to
        // ConstraintLayout in the constructor.
        sViewsWithIds.put(io.rong.imkit.R.id.loading, 29);
        sViewsWithIds.put(com.mingu.live.R.id.iv_loading, 30);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor narrows
     * the flags to 0x1.
     */
    public long mDirtyFlags = -1L;

    public MetuliveWidgetRankPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array length: slots 0 to 30, and 30 is the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    private MetuliveWidgetRankPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts and their order must follow the superclass constructor, and each cast must
        // match the view type in the layout or construction throws ClassCastException. For
        // example, slot 10 (btn_rank_no1_follow) becomes the first FollowButton2 argument.
        super(bindingComponent, root
            , (com.fensara.live.biz.live.widget.FollowButton2) bindings[10]
            , (com.fensara.live.biz.live.widget.FollowButton2) bindings[18]
            , (com.fensara.live.biz.live.widget.FollowButton2) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.fensara.live.biz.live.widget.MutilAvaterWidget) bindings[5]
            , (com.fensara.live.biz.live.widget.MutilAvaterWidget) bindings[13]
            , (com.fensara.live.biz.live.widget.MutilAvaterWidget) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.fensara.live.biz.live.components.RecyclerViewWithEmptyView) bindings[27]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // mapBindings found these three views by their layout tags; the tags are cleared once the
        // views are held in fields.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets a later lookup on the same
        // view return this instance instead of building another one.
        root.setTag(com.mingu.live.R.id.dataBinding, this);
        // Schedules the first executeBindings pass, which is what puts the two texts on screen.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit that executeBindings tests, so any invalidation redoes the
                // whole text setup.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the same lock invalidateAll uses, so an invalidation
        // that lands after this swap sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the constructor, dirtyFlags is 0x1, and 0x1 & 0x1 is nonzero, so both texts are
        // set. A second pass without a new invalidateAll sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            // The title text comes from the string key "ok".
            java.lang.String androidTextTextDayLuckyStr = com.fensara.live.strings.StringsHelper.getString("ok");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidTextTextDayLuckyStr);
            // The subtitle text comes from the string key "leaderboard_subtitle_empty".
            java.lang.String androidTextTextWeeklyRankingDescStr = com.fensara.live.strings.StringsHelper.getString("leaderboard_subtitle_empty");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, androidTextTextWeeklyRankingDescStr);
        }
    }
}
