/*
 * Binds a LiveFans onto a fans row in two independent parts. Fan data (avatar URL, age, country,
 * nickname) is written when flag 0x1 or 0x2 is set. The localized invite and status labels are
 * written only under 0x2, the invalidate-all bit. The constructor maps nine view slots, assigns
 * them to base fields and calls invalidateAll, so the first pass fills both parts. Later passes
 * that see only 0x1 skip the StringsHelper lookups and leave the labels as they are.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.live.bean.LiveFans;
import com.mingu.live.R;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;
import com.fensara.live.strings.StringsHelper;

public class MetulivePopupAnchorFansListItemBindingImpl extends MetulivePopupAnchorFansListItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the two images without expressions are found by id, at slots 7 and 8. Slots 0 to 6
        // hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_status, 7);
        sViewsWithIds.put(R.id.iv_level, 8);
    }

    public MetulivePopupAnchorFansListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MetulivePopupAnchorFansListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: btnInvite is slot 6, avatarWidget slot 1,
        // tvNickname slot 2.
        super(bindingComponent, root
            , (TextView) bindings[6]
            , (MutilAvaterWidget) bindings[1]
            , (ImageView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[7]
            );
        // Clears the binding markers on every view that carries an expression, and on the root.
        this.btnInvite.setTag(null);
        this.avatarWidget.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvAge.setTag(null);
        this.tvCountry.setTag(null);
        this.tvStatus.setTag(null);
        this.tvNickname.setTag(null);
        // Makes this binding retrievable from the row view.
        root.setTag(R.id.dataBinding, this);
        // Forces the first pass to load the label strings, which are refreshed only on
        // invalidation.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, which both the label check and the fan-data
                // check accept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings consumes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variable, so none is handled.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never dirty the binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a concurrent invalidation schedule a
        // fresh pass instead of being erased mid-bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        LiveFans fans = mFans;
        String fansCountry = null;
        String fansNickname = null;
        String fansAvatarUrl = null;
        String stringsHelperBtnInvite = null;
        String stringsHelperFansStatusInRoom = null;
        String fansAgeJavaLangString = null;
        Integer fansAge = null;

        // Fan data is read on either bit: the fan changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null fan leaves country, nickname, avatar URL and age null. safeUnbox then
                // makes the age text "0", and a fan aged 19 shows "19".
                if (fans != null) {
                    // read fans.country
                    fansCountry = fans.getCountry();
                    // read fans.nickname
                    fansNickname = fans.getNickname();
                    // read fans.age
                    fansAge = fans.getAge();
                    // read fans.avatarUrl
                    fansAvatarUrl = fans.getAvatarUrl();
                }

                // read String.valueOf(safeUnbox(fans.age))
                fansAgeJavaLangString = String.valueOf(ViewDataBinding.safeUnbox(fansAge));
        }
        // The labels depend on no variable, so they are fetched only when 0x2 is set.
        if ((dirtyFlags & 0x2L) != 0) {

                // read StringsHelper.getString("btn_invite")
                stringsHelperBtnInvite = StringsHelper.getString("btn_invite");
            // read StringsHelper.getString("fans_status_in_room")
            stringsHelperFansStatusInRoom = StringsHelper.getString("fans_status_in_room");
        }
        // The same 0x2 check is required here; without it, a fan-only pass would write the null
        // locals and blank both labels.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.btnInvite, stringsHelperBtnInvite);
            TextViewBindingAdapter.setText(this.tvStatus, stringsHelperFansStatusInRoom);
        }
        // The avatar widget gets the URL, which is null when no fan is set, together with the
        // three texts.
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatarWidget.setAvatarUrl(fansAvatarUrl);
            TextViewBindingAdapter.setText(this.tvAge, fansAgeJavaLangString);
            TextViewBindingAdapter.setText(this.tvCountry, fansCountry);
            TextViewBindingAdapter.setText(this.tvNickname, fansNickname);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fans
        flag 1 (0x2L): null
    flag mapping end*/
}
