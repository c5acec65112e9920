/*
 * Data-binding implementation for a dialog that recommends a broadcaster. The constructor maps the
 * inflated view tree into a 12-slot array, passes seven typed views to the base class and keeps
 * slot 9 as the name text. Pending work is a bit mask: setRecommendBroadcaster sets bit 2 and
 * invalidateAll sets bit 4. executeBindings takes and clears that mask under the object lock, then
 * writes only the texts its bits select. The broadcaster-derived country and nickname respond to
 * either bit. The two fixed strings looked up by key respond only to bit 4.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.RecommendBroadcaster;
import com.fensara.live.strings.StringsHelper;

public class DialogLiveRecommendBroadcasterBindingImpl extends DialogLiveRecommendBroadcasterBinding {

    /**
     * Maps view ids to their slots in the bindings array for slots 4 to 11. Slots 1 to 3 are not
     * listed here; mapBindings finds those views through their binding tags, which the constructor
     * then clears.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap;
    /**
     * Pending-update mask, read and written only inside synchronized(this) blocks. Bit 2 means the
     * broadcaster changed and bit 4 means a full refresh. The -1 start value marks every bit until
     * the constructor's invalidateAll narrows it to 4.
     */
    public long dirtyFlags;
    /** The host's name (tv_name), bound from the broadcaster. */
    private final TextView nameText;

    public DialogLiveRecommendBroadcasterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 is the highest mapped slot, 11, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndexMap));
    }

    private DialogLiveRecommendBroadcasterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 8 and 11 are mapped but not kept by this class or its base.
        super(bindingComponent, root, (RoundedImageView) bindings[5], (ImageView) bindings[4], (SVGAImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.nameText = (TextView) bindings[9];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // These views were located through binding tags, so the tags are cleared once the
        // references are held.
        this.tvCountry.setTag(null);
        this.tvTitle.setTag(null);
        this.tvFollow.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // returns this instance.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full pass so every text is filled in.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing can drop a pending bit 2. Nothing is lost, because bit
            // 4 also refreshes the broadcaster texts through the mask 6 test below.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String countryType;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter that runs mid-pass sets its
            // bit for the next pass instead of having it erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        countryType = null;
        RecommendBroadcaster recommendBroadcaster = this.mRecommendBroadcaster;
        // 6 is bits 2 and 4. After only setRecommendBroadcaster the mask is 2: 2 & 6 is 2, so
        // country and name update, and 2 & 4 is 0, so the titles are skipped. After invalidateAll
        // the mask is 4 and both blocks run.
        long dirtyFlags2 = dirtyFlags & 6;
        if (dirtyFlags2 != 0) {
            // With a null broadcaster, both country and name are set to null text.
            if (recommendBroadcaster != null) {
                countryType = recommendBroadcaster.getBroadcasterCountry();
            }
            TextViewBindingAdapter.setText(this.tvCountry, countryType);
            TextViewBindingAdapter.setText(this.nameText, recommendBroadcaster == null ? null : recommendBroadcaster.getNickname());
        }
        if ((dirtyFlags & 4) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, StringsHelper.getString("live_recommend_broadcaster_title"));
            TextViewBindingAdapter.setText(this.tvFollow, StringsHelper.getString("watch_live"));
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setRecommendBroadcaster(@Nullable RecommendBroadcaster recommendBroadcaster) {
        // The field is written outside the lock; executeBindings reads it on its next pass.
        this.mRecommendBroadcaster = recommendBroadcaster;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Tells observers of BR.broadcaster about the change. requestRebind then schedules
        // executeBindings to apply bit 2.
        notifyPropertyChanged(BR.broadcaster);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.broadcaster is accepted; any other id returns false and changes nothing. A value
        // for that id that is not a RecommendBroadcaster fails at the cast.
        if (BR.broadcaster == variableId) {
            setRecommendBroadcaster((RecommendBroadcaster) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.iv_close, 4);
        viewIndexMap.put(R.id.iv_avatar, 5);
        viewIndexMap.put(R.id.svga_living, 6);
        viewIndexMap.put(R.id.iv_live_icon_bg, 7);
        viewIndexMap.put(R.id.iv_live_icon, 8);
        viewIndexMap.put(R.id.tv_name, 9);
        viewIndexMap.put(R.id.tv_gender_age, 10);
        viewIndexMap.put(R.id.layer_watch_live, 11);
    }
}
