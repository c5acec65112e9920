/*
 * Binds the profile screen layout. The constructor walks the inflated view tree once to collect 59
 * view slots, hands 37 of them to the base class in its parameter order, and keeps seven extra
 * text views of its own. Changes are recorded as bits in mDirtyFlags: 0x1 for the display id and
 * 0x2 for a full rebind. requestRebind lets the library later call executeBindings, which takes
 * and clears the bits under a lock and then writes only the text views those bits cover. A full
 * rebind fills fifteen title texts from StringsHelper lookups, and the display id goes into one
 * text view.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.biz.live.detail.v2.LabelView;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;
import com.fensara.live.strings.StringsHelper;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * Maps layout view ids to their slots in the bindings array. Slots 17 to 58 come from here;
     * slots 0 to 16 are the root and the text views that carry binding expressions, which are not
     * listed. A new view that needs a field must get an unused slot, and the array size passed to
     * mapBindings must stay above the highest slot.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(com.mingu.live.R.id.avatar, 17);
        viewIndexMap.put(com.mingu.live.R.id.tv_name, 18);
        viewIndexMap.put(com.mingu.live.R.id.iv_level, 19);
        viewIndexMap.put(com.mingu.live.R.id.iv_gold_id, 20);
        viewIndexMap.put(com.mingu.live.R.id.tv_gold_id, 21);
        viewIndexMap.put(com.mingu.live.R.id.layer_gold_id, 22);
        viewIndexMap.put(com.mingu.live.R.id.tv_normal_id, 23);
        viewIndexMap.put(com.mingu.live.R.id.iv_copy, 24);
        viewIndexMap.put(com.mingu.live.R.id.iv_aristocratic_icon, 25);
        viewIndexMap.put(com.mingu.live.R.id.label_view, 26);
        viewIndexMap.put(com.mingu.live.R.id.view_line, 27);
        viewIndexMap.put(com.mingu.live.R.id.view_line2, 28);
        viewIndexMap.put(com.mingu.live.R.id.tv_followins, 29);
        viewIndexMap.put(com.mingu.live.R.id.tv_followers, 30);
        viewIndexMap.put(com.mingu.live.R.id.tv_contribution, 31);
        viewIndexMap.put(com.mingu.live.R.id.layer_followins, 32);
        viewIndexMap.put(com.mingu.live.R.id.layer_followers, 33);
        viewIndexMap.put(com.mingu.live.R.id.layer_contribution, 34);
        viewIndexMap.put(com.mingu.live.R.id.iv_agency, 35);
        viewIndexMap.put(com.mingu.live.R.id.iv_diamonds_bg, 36);
        viewIndexMap.put(com.mingu.live.R.id.iv_diamonds, 37);
        viewIndexMap.put(com.mingu.live.R.id.iv_icon_diamond, 38);
        viewIndexMap.put(com.mingu.live.R.id.iv_store_bg, 39);
        viewIndexMap.put(com.mingu.live.R.id.iv_store, 40);
        viewIndexMap.put(com.mingu.live.R.id.iv_vip_bg, 41);
        viewIndexMap.put(com.mingu.live.R.id.iv_vip_icon, 42);
        viewIndexMap.put(com.mingu.live.R.id.iv_vip_tag, 43);
        viewIndexMap.put(com.mingu.live.R.id.tv_vip_des, 44);
        viewIndexMap.put(com.mingu.live.R.id.iv_more, 45);
        viewIndexMap.put(com.mingu.live.R.id.group_vip, 46);
        viewIndexMap.put(com.mingu.live.R.id.ll_item, 47);
        viewIndexMap.put(com.mingu.live.R.id.iv_aristocratic, 48);
        viewIndexMap.put(com.mingu.live.R.id.layer_aristocratic, 49);
        viewIndexMap.put(com.mingu.live.R.id.iv_copy_page, 50);
        viewIndexMap.put(com.mingu.live.R.id.layer_level, 51);
        viewIndexMap.put(com.mingu.live.R.id.iv_decoration_page, 52);
        viewIndexMap.put(com.mingu.live.R.id.layer_decoration, 53);
        viewIndexMap.put(com.mingu.live.R.id.cl_agent, 54);
        viewIndexMap.put(com.mingu.live.R.id.cl_bd, 55);
        viewIndexMap.put(com.mingu.live.R.id.cl_invite_code, 56);
        viewIndexMap.put(com.mingu.live.R.id.cl_customer_service, 57);
        viewIndexMap.put(com.mingu.live.R.id.cl_setting, 58);
    }
    /**
     * Text views with no field in the base class. Each gets a fixed string on a full rebind,
     * except mboundView5, which shows the display id.
     */
    @NonNull
    public final TextView mboundView13;
    @NonNull
    public final TextView mboundView14;
    @NonNull
    public final TextView mboundView16;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView7;

    /**
     * mapBindings fills an array of 59 slots using the id map and the layout's binding tags. The
     * private constructor then reads that array by slot number.
     */
    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 59, null, viewIndexMap));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pulls one slot in the base constructor's parameter order. A slot holding a
        // different view class would throw ClassCastException here.
        super(bindingComponent, root
            , (MutilAvaterWidget) bindings[17]
            , (ConstraintLayout) bindings[54]
            , (ConstraintLayout) bindings[55]
            , (ConstraintLayout) bindings[57]
            , (ConstraintLayout) bindings[56]
            , (ConstraintLayout) bindings[58]
            , (ImageView) bindings[35]
            , (ImageView) bindings[24]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[36]
            , (ImageView) bindings[20]
            , (ImageView) bindings[19]
            , (ImageView) bindings[39]
            , (ImageView) bindings[41]
            , (LabelView) bindings[26]
            , (Layer) bindings[49]
            , (Layer) bindings[53]
            , (Layer) bindings[33]
            , (Layer) bindings[32]
            , (Layer) bindings[22]
            , (Layer) bindings[51]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[31]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[30]
            , (TextView) bindings[2]
            , (TextView) bindings[29]
            , (TextView) bindings[1]
            , (TextView) bindings[21]
            , (TextView) bindings[18]
            , (TextView) bindings[23]
            , (TextView) bindings[8]
            , (View) bindings[27]
            , (View) bindings[28]
            );
        // Clearing the tags that marked these views for mapBindings leaves the plain view tag free
        // for the app's own use.
        this.levelTitle.setTag(null);
        this.decoratorTitle.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.agentTitle.setTag(null);
        this.aristocraticTitle.setTag(null);
        this.contributionTitle.setTag(null);
        this.customerServiceTitle.setTag(null);
        this.followersTitle.setTag(null);
        this.followingTitle.setTag(null);
        this.vipTitle.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the library find it again
        // from that view.
        root.setTag(R.id.dataBinding, this);
        // Marks a full rebind, so the first pass fills every title and the display id.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit. Nothing is lost, because the 0x3 mask
                // in executeBindings also treats 0x2 as a display id change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only a variable id equal to BR.diamondsNum is accepted, and its value is cast to String,
        // so a non-String value throws ClassCastException. Any other id returns false.
        if (BR.diamondsNum == variableId) {
            setDisplayId((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDisplayId(@Nullable String displayId) {
        // The field is written before the bit is raised inside the lock, so a pass that sees the
        // 0x1 bit also sees the new value.
        this.mDisplayId = displayId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding under the BR.diamondsNum id, the same id
        // setVariable accepts.
        notifyPropertyChanged(BR.diamondsNum);
        requestRebind();
    }

    /**
     * No observable objects are registered, so nothing here schedules a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A setDisplayId arriving during this pass
        // therefore raises a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a value set later than this read is picked up by
        // the next pass.
        String displayId = mDisplayId;

        // 0x2 is set only by invalidateAll. The fifteen titles are therefore rewritten on full
        // rebinds and left alone when only the display id changed.
        if ((dirtyFlags & 0x2L) != 0) {
                // Each title's text is whatever StringsHelper.get returns for its key at bind
                // time. decoratorTitle and mboundView6 use the same key, and mboundView5 is
                // skipped here because it shows the display id.
                TextViewBindingAdapter.setText(this.levelTitle, StringsHelper.get("level_column_title_level"));
                TextViewBindingAdapter.setText(this.decoratorTitle, StringsHelper.get("decorator_title"));
                TextViewBindingAdapter.setText(this.mboundView13, StringsHelper.get("bd"));
                TextViewBindingAdapter.setText(this.mboundView14, StringsHelper.get("user_center_invite_code"));
                TextViewBindingAdapter.setText(this.mboundView16, StringsHelper.get("user_center_setting"));
                TextViewBindingAdapter.setText(this.mboundView4, StringsHelper.get("top_up"));
                TextViewBindingAdapter.setText(this.mboundView6, StringsHelper.get("decorator_title"));
                TextViewBindingAdapter.setText(this.mboundView7, StringsHelper.get("store"));
                TextViewBindingAdapter.setText(this.agentTitle, StringsHelper.get("agent"));
                TextViewBindingAdapter.setText(this.aristocraticTitle, StringsHelper.get("user_center_aristocratic"));
                TextViewBindingAdapter.setText(this.contributionTitle, StringsHelper.get("contribution"));
                TextViewBindingAdapter.setText(this.customerServiceTitle, StringsHelper.get("customer_service"));
                TextViewBindingAdapter.setText(this.followersTitle, StringsHelper.get("followers"));
                TextViewBindingAdapter.setText(this.followingTitle, StringsHelper.get("following"));
                TextViewBindingAdapter.setText(this.vipTitle, StringsHelper.get("open_vip"));
        }
        // Mask 0x3 covers both bits. After setDisplayId alone the flags are 0x1 and only this view
        // is updated; after invalidateAll they are 0x2 and this view is rewritten along with the
        // titles.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView5, displayId);
        }
    }
    /* dirty flags
        0x1L: displayId changed
        0x2L: full rebind
    */
    public long mDirtyFlags = -1L;
}
