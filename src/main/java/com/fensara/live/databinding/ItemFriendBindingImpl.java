/*
 * Binds the friend row. mapBindings fills a fourteen-slot array with the top LinearLayout and
 * thirteen id-bearing views. The constructor casts each of the thirteen into a local that goes out
 * of scope, since the parent declares no view fields, but each cast still checks that the view has
 * the expected class. The binding then registers on the root and keeps only a dirty flag, which
 * executeBindings clears.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ItemFriendBindingImpl extends ItemFriendBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id root lands in slot 1 as a ConstraintLayout; it is a different view from
        // the top LinearLayout in slot 0, which is the root parameter.
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.vip_tag, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.nickname, 5);
        sViewsWithIds.put(R.id.gender_country_root, 6);
        sViewsWithIds.put(R.id.male_female_root, 7);
        sViewsWithIds.put(R.id.gender_icon, 8);
        sViewsWithIds.put(R.id.age, 9);
        sViewsWithIds.put(R.id.location_icon, 10);
        sViewsWithIds.put(R.id.location, 11);
        sViewsWithIds.put(R.id.star, 12);
        sViewsWithIds.put(R.id.star_img, 13);
    }
    public long mDirtyFlags = -1L;

    public ItemFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 = slot 0 plus thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ItemFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes no views, so none of the casts below are kept.
        super(bindingComponent, root);
        // A slot is null when its id is absent from the layout, and the cast lets null through, so
        // this step detects a view of the wrong class but not a missing view.
        android.widget.TextView age = (android.widget.TextView) bindings[9];
        com.makeramen.roundedimageview.RoundedImageView avatar = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        android.widget.LinearLayout genderCountryRoot = (android.widget.LinearLayout) bindings[6];
        android.widget.ImageView genderIcon = (android.widget.ImageView) bindings[8];
        android.widget.TextView location = (android.widget.TextView) bindings[11];
        androidx.appcompat.widget.AppCompatImageView locationIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        android.widget.LinearLayout maleFemaleRoot = (android.widget.LinearLayout) bindings[7];
        android.widget.TextView nickname = (android.widget.TextView) bindings[5];
        androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        android.widget.FrameLayout star = (android.widget.FrameLayout) bindings[12];
        androidx.appcompat.widget.AppCompatImageView starImg = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        androidx.appcompat.widget.AppCompatImageView status = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        androidx.appcompat.widget.AppCompatImageView vipTag = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers the binding on the root so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since the row has no variables.
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
