/*
 * Concrete popup game item binding that shows the game name from JoyGameInfoModel. The constructor
 * maps views into four slots, hands the icon and name views to the superclass, tags the root with
 * this holder and sets dirty bit 0x2 to request a first pass. executeBindings takes the flags
 * under the lock, reads mGameInfo once and writes its name, or null, into gameNameText.
 * setVariable accepts no id, so a new model shows only after the field is written and a pass is
 * requested, for example through invalidateAll.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirotec.android.model.JoyGameInfoModel;
import com.mingu.live.R;

public class MetuliveItemPopupGameItemBindingImpl extends MetuliveItemPopupGameItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 come from ids, slot 0 is the root and slot 1 is the name text, found by
        // its layout tag.
        sViewsWithIds.put(R.id.iv_icon_bg, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
    }

    public MetuliveItemPopupGameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots cover the root, the tagged name text and the two id-mapped icon views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MetuliveItemPopupGameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (iv_icon) is passed as the icon image and slot 1 as the name text; slot 2, the
        // icon background, is never passed on.
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the marker tag that mapBindings used to find this view, freeing the tag for app
        // code.
        this.gameNameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set anywhere in this class, and the 0x3 mask in executeBindings
                // covers it.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, so setting variables through the generic API has no effect
        // here.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a request made during the pass sets the flags
            // again and runs another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JoyGameInfoModel gameInfo = mGameInfo;
        String gameInfoGetGameName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the name null, which clears the text instead of throwing.
                if (gameInfo != null) {
                    // read gameInfo.getGameName()
                    gameInfoGetGameName = gameInfo.getGameName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.gameNameText, gameInfoGetGameName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
