/*
 * Concrete binding for the ask preview dialog. mapBindings gathers fourteen slots, and the
 * constructor assigns six base fields, untags the two views it writes to and requests a first
 * pass. On that pass, executeBindings snapshots and clears mDirtyFlags under the lock. With bit
 * 0x1 set, it fetches two StringsHelper strings for contentText and previewText.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class MetuliveDialogAskPreviewBindingImpl extends MetuliveDialogAskPreviewBinding  {

    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        // Slots 3 to 13 come from this map, so the array size is 14. Slots 1 and 2 have no entry
        // and are found by their binding tags.
        idMap.put(R.id.iv_close, 3);
        idMap.put(R.id.iv_preview_bg_first, 4);
        idMap.put(R.id.iv_preview_bg_second, 5);
        idMap.put(R.id.iv_preview_bg_third, 6);
        idMap.put(R.id.riv_user_avatar, 7);
        idMap.put(R.id.tv_copywriting, 8);
        idMap.put(R.id.iv_gift_bg_first, 9);
        idMap.put(R.id.iv_gift_bg_second, 10);
        idMap.put(R.id.iv_gift, 11);
        idMap.put(R.id.tv_count, 12);
        idMap.put(R.id.tv_send, 13);
    }

    public MetuliveDialogAskPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, idMap));
    }
    private MetuliveDialogAskPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field names differ from the ids: previewBackground is slot 6 (iv_preview_bg_third),
        // rivUserAvatar is slot 7 (riv_user_avatar) and copywritingText is slot 8 (tv_copywriting).
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (View) bindings[6]
            , (RoundedImageView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            );
        ImageView ivGift = (ImageView) bindings[11];
        RoundedImageView ivGiftBgFirst = (RoundedImageView) bindings[9];
        RoundedImageView ivGiftBgSecond = (RoundedImageView) bindings[10];
        // ivPreviewBgFirst is cast to RoundedImageView while ivPreviewBgSecond is a plain
        // ImageView. The layout's view types must match these casts, or construction throws
        // ClassCastException.
        RoundedImageView ivPreviewBgFirst = (RoundedImageView) bindings[4];
        ImageView ivPreviewBgSecond = (ImageView) bindings[5];
        TextView tvCount = (TextView) bindings[12];
        TextView tvSend = (TextView) bindings[13];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Only the two text views that executeBindings fills lose their binding tags here, besides
        // the root.
        this.contentText.setTag(null);
        this.previewText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidLiveGiftAskPreviewContent = null;
        java.lang.String androidPreview = null;

        // After invalidateAll the flags equal 0x1, so both lookups run. On a pass with flags at 0,
        // both locals stay null and the second check skips the views too.
        if ((dirtyFlags & 0x1L) != 0) {

                androidLiveGiftAskPreviewContent = StringsHelper.getString("live_gift_ask_preview_content");

                androidPreview = StringsHelper.getString("preview");
        }
        if ((dirtyFlags & 0x1L) != 0) {

            TextViewBindingAdapter.setText(this.contentText, androidLiveGiftAskPreviewContent);
            TextViewBindingAdapter.setText(this.previewText, androidPreview);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
