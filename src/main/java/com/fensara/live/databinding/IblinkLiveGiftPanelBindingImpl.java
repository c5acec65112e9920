/*
 * Binds a GiftItemBean to the gift panel layout, where the item's icon URL is the only value bound
 * to a view. The constructor maps 32 slots with the static id table, passes them to the superclass
 * in its parameter order, tags the root and calls invalidateAll. setGiftItem and invalidateAll set
 * bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and, if either is set, reads the icon and hands it to the image binding adapter.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.live.bean.GiftItemBean;
import com.fensara.live.biz.live.popup.giftpanel.ComboLayout;
import com.fensara.live.biz.live.widget.CircleProgressView;
import com.fensara.live.biz.live.widget.IntercepterEventConstraintLayout;
import com.fensara.live.biz.live.widget.LuckyWinLabelGroup;
import com.fensara.live.widget.StrokeTextView;

/**
 * Maps 32 view slots; index 0 is the root panelContent and index 1 the icon view, both bound without
 * an id entry.
 */
public class IblinkLiveGiftPanelBindingImpl extends IblinkLiveGiftPanelBinding  {

    // View ids without bindings, mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry places a view with an id at a fixed slot. The constructor's casts rely on
        // these indexes, so changing one here without the matching cast would hand a view of the
        // wrong type to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_empty, 2);
        sViewsWithIds.put(R.id.group_promotion_countdown, 3);
        sViewsWithIds.put(R.id.tv_promotion_countdown, 4);
        sViewsWithIds.put(R.id.iv_gift_activity, 5);
        sViewsWithIds.put(R.id.group_lucky_win_label, 6);
        sViewsWithIds.put(R.id.ll_git_normal_tip, 7);
        sViewsWithIds.put(R.id.tv_gift_tip, 8);
        sViewsWithIds.put(R.id.cly_gift_pannel, 9);
        sViewsWithIds.put(R.id.intercepterLayout, 10);
        sViewsWithIds.put(R.id.layer_lv, 11);
        sViewsWithIds.put(R.id.iv_level, 12);
        sViewsWithIds.put(R.id.pb_progress, 13);
        sViewsWithIds.put(R.id.tv_level_desc, 14);
        sViewsWithIds.put(R.id.tv_next_level, 15);
        sViewsWithIds.put(R.id.rv_tab, 16);
        sViewsWithIds.put(R.id.btn_package, 17);
        sViewsWithIds.put(R.id.gift_pager, 18);
        sViewsWithIds.put(R.id.llBar, 19);
        sViewsWithIds.put(R.id.iv_bg_burl, 20);
        sViewsWithIds.put(R.id.btn_coins, 21);
        sViewsWithIds.put(R.id.tvDiamonds, 22);
        sViewsWithIds.put(R.id.ll_count, 23);
        sViewsWithIds.put(R.id.tv_count, 24);
        sViewsWithIds.put(R.id.iv_arrow, 25);
        sViewsWithIds.put(R.id.combo_cointainer, 26);
        sViewsWithIds.put(R.id.imgComboCover, 27);
        sViewsWithIds.put(R.id.iv_combo_icon, 28);
        sViewsWithIds.put(R.id.stv_combo_text, 29);
        sViewsWithIds.put(R.id.combo_progress, 30);
        sViewsWithIds.put(R.id.tvComboNum, 31);
    }
    /**
     * Bit 0x1 marks a new gift item and bit 0x2 a full invalidate; all bits start set until the
     * constructor's invalidateAll sets the value to 0x2.
     */
    public long dirtyFlags = -1;

    public IblinkLiveGiftPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }
    private IblinkLiveGiftPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[21]
            , (ImageView) bindings[17]
            , (ConstraintLayout) bindings[9]
            , (ComboLayout) bindings[26]
            , (ImageView) bindings[1]
            , (CircleProgressView) bindings[30]
            , (ViewPager) bindings[18]
            , (LuckyWinLabelGroup) bindings[6]
            , (FrameLayout) bindings[3]
            , (SVGAImageView) bindings[27]
            , (IntercepterEventConstraintLayout) bindings[10]
            , (ImageView) bindings[25]
            , (ImageView) bindings[5]
            , (ImageView) bindings[12]
            , (Layer) bindings[11]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[7]
            , (ProgressBar) bindings[13]
            , (RecyclerView) bindings[16]
            , (TextView) bindings[22]
            , (StrokeTextView) bindings[31]
            , (TextView) bindings[24]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (View) bindings[2]
            );
        // Clears the tags mapBindings used to locate these two views.
        this.ivGiftIcon.setTag(null);
        this.panelContent.setTag(null);


        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so a setGiftItem call during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GiftItemBean giftItem = mGiftItem;
        String giftItemIcon = null;
        // The 0x3 mask covers both a new item and a full invalidate. For example, right after the
        // constructor the flags are 0x2, so the icon is bound once even with no item set.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the icon as null, which is still passed to the adapter.
                if (giftItem != null) {
                    giftItemIcon = giftItem.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the view and URL are supplied; every other argument is null, 0, 0f or false.
            CustomBindingAdapterKt.bindImageFromUrl(this.ivGiftIcon, giftItemIcon, null, null, 0, null, false, null, null, null, null, null, 0f, 0f);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ors in the flags, so a pending 0x1 is dropped; the 0x3 mask
            // still rebinds the item.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The gift item is accepted under the comboItem variable id; any other id returns false
        // and changes nothing.
        if (BR.comboItem == variableId) {
            setGiftItem((GiftItemBean) variable);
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
    public final void setGiftItem(@Nullable GiftItemBean GiftItem) {
        // The field is written before the flag, so the next executeBindings reads the new item.
        this.mGiftItem = GiftItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners for comboItem, then schedules executeBindings.
        notifyPropertyChanged(BR.comboItem);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): giftItem
        flag 1 (0x2L): null
    flag mapping end*/
}
