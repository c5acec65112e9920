package com.fensara.live.databinding;

import com.fensara.live.BR;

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

import com.google.android.flexbox.FlexboxLayout;
import com.mingu.live.R;
import com.fensara.live.biz.live.LiveContributeRankData;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public class AnchorMetulivePopupCharmingRankListItemBindingImpl extends AnchorMetulivePopupCharmingRankListItemBinding  {

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        // Slots 3 to 8 are untagged views found by id; slots 0 to 2 come from layout tags.
        viewIdToIndex.put(R.id.group_name, 3);
        viewIdToIndex.put(R.id.iv_medals_labels_1, 4);
        viewIdToIndex.put(R.id.tv_ranK_no, 5);
        viewIdToIndex.put(R.id.group_bottom_medals_labels, 6);
        viewIdToIndex.put(R.id.iv_fans_level, 7);
        viewIdToIndex.put(R.id.tv_charming_value, 8);
        viewIdToIndex.put(com.mingu.live.R.id.iv_ranK_no, 9);
    }

    public long mDirtyFlags = -1L;

    public AnchorMetulivePopupCharmingRankListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9-slot array must cover index 8, the highest index used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdToIndex));
    }

    private AnchorMetulivePopupCharmingRankListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FlexboxLayout) bindings[6]
            , (MutilAvaterWidget) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
        );
        this.avatarWidget.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvName.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 forces a full rebind; the 0x3 mask treats it like bit 1.
                mDirtyFlags = 2L;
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
        if (BR.user == variableId) {
            setRankData((LiveContributeRankData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setRankData(@Nullable LiveContributeRankData rankData) {
        this.mRankData = rankData;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // This uses property id 24, the same id as userInfo in the auditor row, so both properties
        // share one generated id.
        notifyPropertyChanged(BR.user);
        requestRebind();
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
        String rankDataNickname = null;
        LiveContributeRankData rankData = mRankData;
        String rankDataAvatar = null;

        // Mask 0x3 catches a rank data change (bit 1) or a full rebind (bit 2).
        if ((dirtyFlags & 0x3L) != 0) {
                if (rankData != null) {
                    // read rankData.avatar
                    rankDataAvatar = rankData.getAvatar();
                    // read rankData.nickname
                    rankDataNickname = rankData.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatarWidget.setAvatarUrl(rankDataAvatar);
            TextViewBindingAdapter.setText(this.tvName, rankDataNickname);
        }
    }
}
