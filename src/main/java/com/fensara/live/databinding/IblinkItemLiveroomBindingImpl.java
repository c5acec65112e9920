/*
 * Fills the live room item row from its SearchLiveRoomItem. setItem stores the item and sets dirty
 * bit 0x1, invalidateAll sets bit 0x2, and each requests a rebind that ends in executeBindings.
 * executeBindings copies and clears the flags under the lock, then reads title, nickname and age
 * through null checks. It writes the three texts when either bit is set, and the cover image only
 * for bit 0x2. setVariable accepts the variable id BR.room, even though the stored field is mItem.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.live.SearchLiveRoomItem;

/**
 * Bit 0x1 marks a changed item and bit 0x2 marks the initial bind; the two are tested separately
 * in executeBindings.
 */
public class IblinkItemLiveroomBindingImpl extends IblinkItemLiveroomBinding {

    /**
     * This map supplies only slots 5 to 12. Slots 1 to 4 are the views the layout marks for
     * binding, which is why the constructor clears their tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_cover_root, 5);
        sViewsWithIds.put(R.id.iv_game_icon, 6);
        sViewsWithIds.put(R.id.iv_masking, 7);
        sViewsWithIds.put(R.id.tv_charming_value, 8);
        sViewsWithIds.put(R.id.iv_activity_rank, 9);
        sViewsWithIds.put(R.id.iv_country, 10);
        sViewsWithIds.put(R.id.view_divider_country_age, 11);
        sViewsWithIds.put(R.id.tv_status, 12);
    }

    /**
     * Starts at -1, so hasPendingBindings returns true until the first pass. The constructor's
     * invalidateAll then sets it to 0x2.
     */
    public long mDirtyFlags = -1;

    public IblinkItemLiveroomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0, the four marked views at 1 to 4, and the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private IblinkItemLiveroomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RoundedImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            , (View) bindings[11]
            );
        // unused views, kept only for their type checks
        ImageView masking = (ImageView) bindings[7];
        ConstraintLayout coverRoot = (ConstraintLayout) bindings[5];
        // Clears the tags that marked these views in the layout. The binding itself is stored on
        // root under R.id.dataBinding below.
        this.coverImage.setTag(null);
        this.rootLayout.setTag(null);
        this.ageText.setTag(null);
        this.nicknameText.setTag(null);
        this.titleText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-bind bit; executeBindings tests with the 0x3 mask, so the text views
                // are bound as well.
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
        // Only BR.room is accepted. Any other id returns false and leaves mItem unchanged.
        if (BR.room == variableId) {
            setItem((SearchLiveRoomItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(@Nullable SearchLiveRoomItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is ORed in, so a pending 0x2 from invalidateAll is kept and the cover still
            // binds on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the room property, the same id that setVariable matches.
        notifyPropertyChanged(BR.room);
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
            // Copying and zeroing under the lock means a setItem during the pass sets a fresh bit,
            // which triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBroadcasterInfoAgeToString = null;
        java.lang.String itemBroadcasterInfoNickname = null;
        java.lang.String itemTitle = null;
        // mItem is read once into a local, so every read below uses the same item.
        SearchLiveRoomItem item = mItem;
        UserInfo itemBroadcasterInfo = null;
        java.lang.Integer itemBroadcasterInfoAge = null;

        // The 0x3 mask matches either bit. For example, after setItem alone dirtyFlags is 0x1, so
        // this block and the text block run but the 0x2 cover block does not.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves every value null, so the texts below are given null.
                if (item != null) {
                    // read item.broadcasterInfo
                    itemBroadcasterInfo = item.getBroadcasterInfo();
                    // read item.title
                    itemTitle = item.getTitle();
                }

                if (itemBroadcasterInfo != null) {
                    // read item.broadcasterInfo.nickname
                    itemBroadcasterInfoNickname = itemBroadcasterInfo.getNickname();
                    // read item.broadcasterInfo.age
                    itemBroadcasterInfoAge = itemBroadcasterInfo.getAge();
                }

                // Age is a boxed Integer: an age of 25 becomes the text "25", and a null age gives
                // null text.
                if (itemBroadcasterInfoAge != null) {
                    // read item.broadcasterInfo.age.toString()
                    itemBroadcasterInfoAgeToString = itemBroadcasterInfoAge.toString();
                }
        }
        // Runs only when invalidateAll has set 0x2, at construction or later. The cover gets the
        // accent background drawable through bindImageFromUrl and does not depend on the item.
        if ((dirtyFlags & 0x2L) != 0) {

            CustomBindingAdapterKt.bindImageFromUrl(this.coverImage, null, AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.metu_room_common_bg_accent_trans), null, 0, null
        , false
        , null
        , null
        , null
        , null
        , null
        , 0.0F
        , 0.0F);
        }
        // Passes the strings computed above; each stays null when the item, its broadcasterInfo or
        // the age is null.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.ageText, itemBroadcasterInfoAgeToString);
            TextViewBindingAdapter.setText(this.nicknameText, itemBroadcasterInfoNickname);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }
}
