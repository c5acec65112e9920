/*
 * Binds the oncall layout. mapBindings fills seventeen slots from the root using the id table. The
 * constructor then casts slots 1 to 16 to their expected widget types without keeping any of them,
 * because the base class has no view fields. Only the dirty flag carries state: invalidateAll sets
 * it to 1 and schedules a rebind, executeBindings resets it to 0, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;

public class ActivityOncallBindingImpl extends ActivityOncallBinding  {

    /**
     * Sixteen ids map to slots 1 to 16. Slot 0 is the root and is not looked up by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set, so a pending rebind is reported until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.background_shade, 2);
        sViewsWithIds.put(R.id.call_free_type_tip, 3);
        sViewsWithIds.put(R.id.coin_tip, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.iv_vip_tag, 6);
        sViewsWithIds.put(R.id.nickname, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.male_female_root, 9);
        sViewsWithIds.put(R.id.gender_icon, 10);
        sViewsWithIds.put(R.id.age, 11);
        sViewsWithIds.put(R.id.location_icon, 12);
        sViewsWithIds.put(R.id.location, 13);
        sViewsWithIds.put(R.id.next_button, 14);
        sViewsWithIds.put(R.id.pickup_button, 15);
        sViewsWithIds.put(R.id.iv_connecting, 16);
    }

    public ActivityOncallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 17 gives slots 0 to 16, one more than the highest table value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityOncallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        // views without a binding field are only type-checked
        TextView age = (TextView) bindings[11];
        // Each cast throws ClassCastException when the view found for that id has a different
        // type. For example, if slot 5 held a plain ImageView rather than a RoundedImageView,
        // construction would stop here.
        RoundedImageView avatar = (RoundedImageView) bindings[5];
        FrameLayout background = (FrameLayout) bindings[1];
        FrameLayout backgroundShade = (FrameLayout) bindings[2];
        TextView callFreeTypeTip = (TextView) bindings[3];
        TextView coinTip = (TextView) bindings[4];
        ImageView genderIcon = (ImageView) bindings[10];
        ImageView connectingIcon = (ImageView) bindings[16];
        AppCompatImageView vipTag = (AppCompatImageView) bindings[6];
        LinearLayout linearLayout = (LinearLayout) bindings[8];
        TextView location = (TextView) bindings[13];
        ImageView locationIcon = (ImageView) bindings[12];
        LinearLayout maleFemaleRoot = (LinearLayout) bindings[9];
        AppCompatImageView nextButton = (AppCompatImageView) bindings[14];
        TextView nickname = (TextView) bindings[7];
        AppCompatImageView pickupButton = (AppCompatImageView) bindings[15];
        ((FrameLayout) bindings[0]).setTag(null);
        // Keyed by the dataBinding id so the library can recover this object from the root view.
        root.setTag(R.id.dataBinding, this);
        // Called last, after every view has been mapped, so the scheduled pass runs on a complete
        // binding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // With no expressions, the update consists only of resetting the flag.
                mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The lock keeps this write from interleaving with the reset in executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int tableId) {
        // Returns false for every field id, so field notifications never mark this binding dirty.
        return false;
    }

}
