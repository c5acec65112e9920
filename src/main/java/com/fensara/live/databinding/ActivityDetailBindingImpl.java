/*
 * Binds a layout to an ActivityDetailBinding that holds only the root view and no variables. The
 * constructor maps each view id in sViewsWithIds to its slot, tags the root with this binding and
 * marks it dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the object's lock: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ActivityDetailBindingImpl extends ActivityDetailBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put pairs a view id with a fixed slot in the array mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_image_placeholder, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        // Slots 4, 33, 36 and 41 take their ids from other packages' R classes, so these lines
        // compile only while those classes expose the ids.
        sViewsWithIds.put(io.rong.imkit.R.id.picture_recycler, 4);
        sViewsWithIds.put(R.id.rl_charge, 5);
        sViewsWithIds.put(R.id.tv_charge_coins, 6);
        sViewsWithIds.put(R.id.iv_avatar_1, 7);
        sViewsWithIds.put(R.id.tv_coin_ll, 8);
        sViewsWithIds.put(R.id.tv_coin_tv, 9);
        sViewsWithIds.put(R.id.tv_vip_coin_rl, 10);
        sViewsWithIds.put(R.id.tv_vip_coin_tv, 11);
        sViewsWithIds.put(R.id.behavior, 12);
        sViewsWithIds.put(R.id.behavior_img, 13);
        sViewsWithIds.put(R.id.behavior_tv, 14);
        sViewsWithIds.put(R.id.nickname, 15);
        sViewsWithIds.put(R.id.gender_country_root, 16);
        sViewsWithIds.put(R.id.male_female_root, 17);
        sViewsWithIds.put(R.id.gender_icon, 18);
        sViewsWithIds.put(R.id.age, 19);
        sViewsWithIds.put(R.id.location_icon, 20);
        sViewsWithIds.put(R.id.location, 21);
        sViewsWithIds.put(R.id.language, 22);
        sViewsWithIds.put(R.id.about, 23);
        sViewsWithIds.put(R.id.guardians_tv, 24);
        sViewsWithIds.put(R.id.guardians, 25);
        sViewsWithIds.put(R.id.video_tv, 26);
        sViewsWithIds.put(R.id.video_rv, 27);
        sViewsWithIds.put(R.id.tags_tv, 28);
        sViewsWithIds.put(R.id.tags_rv, 29);
        sViewsWithIds.put(R.id.layout_gifts, 30);
        sViewsWithIds.put(R.id.rv_tab_gifts, 31);
        sViewsWithIds.put(R.id.vp_gifts, 32);
        sViewsWithIds.put(io.rong.imkit.R.id.back, 33);
        sViewsWithIds.put(R.id.iv_back, 34);
        sViewsWithIds.put(R.id.more, 35);
        sViewsWithIds.put(com.facebook.R.id.bottom, 36);
        sViewsWithIds.put(R.id.video_call, 37);
        sViewsWithIds.put(R.id.iv_call_card, 38);
        sViewsWithIds.put(R.id.iv_videocall, 39);
        sViewsWithIds.put(R.id.title_video_call_lower, 40);
        sViewsWithIds.put(com.facebook.R.id.message, 41);
        sViewsWithIds.put(R.id.iv_message, 42);
    }

    public ActivityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 43 is the 42 mapped ids (slots 1 to 42) plus slot 0 for the root; the null
        // argument passes no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, null, sViewsWithIds));
    }
    /**
     * ActivityDetailBinding keeps only the root, so of the mapped slots only the root (slot 0) is
     * used here.
     */
    private ActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so the binding reads as pending from creation until
            // executeBindings first clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set while nothing is stored, since this binding has no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no view values are bound here.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
