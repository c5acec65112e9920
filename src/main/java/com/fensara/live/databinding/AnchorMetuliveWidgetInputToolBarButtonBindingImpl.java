/*
 * Binds an input tool bar layout. It finds 23 views by tag and by id, fills the message hint and
 * barrage labels from StringsHelper, and routes clicks on the menu icon and one image view to the
 * bound listener. Clicks go through two OnClickListener instances built with source ids 1 and 2,
 * which call back into _internalCallbackOnClick. Text and click wiring are applied only on a full
 * refresh, because no bound value feeds into them.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.generated.callback.OnClickListener;
import com.fensara.live.strings.StringsHelper;

public class AnchorMetuliveWidgetInputToolBarButtonBindingImpl extends AnchorMetuliveWidgetInputToolBarButtonBinding implements com.fensara.live.generated.callback.OnClickListener.Listener {

    /**
     * Views 7 to 22 are located by layout id; slots 0 to 6 are views located by their tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_input, 7);
        sViewsWithIds.put(R.id.iv_pk, 8);
        sViewsWithIds.put(R.id.task_btn, 9);
        sViewsWithIds.put(R.id.iv_task_reddot, 10);
        sViewsWithIds.put(R.id.ll_task_guide, 11);
        sViewsWithIds.put(R.id.fl_connect_btn, 12);
        sViewsWithIds.put(R.id.connect_btn_red_dot_num, 13);
        sViewsWithIds.put(R.id.iv_menu, 14);
        sViewsWithIds.put(R.id.gift_list_button, 15);
        sViewsWithIds.put(R.id.iv_gift_reddot, 16);
        sViewsWithIds.put(R.id.group_real_input, 17);
        sViewsWithIds.put(R.id.group_barrage, 18);
        sViewsWithIds.put(R.id.btn_barrage_type_room, 19);
        sViewsWithIds.put(R.id.btn_barrage_type_platform_room, 20);
        sViewsWithIds.put(R.id.btn_barrage_type_platform, 21);
        sViewsWithIds.put(R.id.send_button, 22);
        sViewsWithIds.put(com.mingu.live.R.id.connect_btn, 23);
    }
    @NonNull
    public final android.widget.ImageView mboundView1;
    /**
     * Both callbacks are created once in the constructor, so the same instance is attached on
     * every full refresh.
     */
    @Nullable
    public final OnClickListener mCallback2;
    @Nullable
    public final OnClickListener mCallback1;

    public AnchorMetuliveWidgetInputToolBarButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 slots cover indices 0 to 22; no included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private AnchorMetuliveWidgetInputToolBarButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.fensara.live.widget.RoundTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.EditText) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[16]
            , (com.youth.banner.Banner) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            );
        this.menuImage.setTag(null);
        this.input.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.btnRoz.setTag(null);
        this.btnVip.setTag(null);
        this.ejBtn.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be looked up
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        // The id passed here comes back as sourceId in _internalCallbackOnClick: 2 for the menu
        // icon and 1 for mboundView1.
        mCallback2 = new com.fensara.live.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.fensara.live.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full refresh bit and the only one executeBindings checks.
                mDirtyFlags = 0x4L;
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
        if (BR.msg == variableId) {
            setListener((com.live.widget.InputToolBarButtonWidgetListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setListener(@Nullable com.live.widget.InputToolBarButtonWidgetListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings only acts on 0x4, so a new listener triggers a
            // pass that changes no views. Clicks still pick up the new listener because the
            // callbacks read mListener when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.msg);
        super.requestRebind();
    }
    @Override
    public final void executeSendClick() {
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
        // Example: after setListener alone the flags are 0x1, so this test fails and nothing is
        // reapplied; after invalidateAll they are 0x4, and all six views are set.
        if ((dirtyFlags & 0x4L) != 0) {

            CustomBindingAdapterKt.setClickListener(this.menuImage, mCallback2);
            // The hint and labels come from StringsHelper keys rather than from layout resources.
            this.input.setHint(StringsHelper.getString("live_room_message_hint"));
            CustomBindingAdapterKt.setClickListener(this.mboundView1, mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRoz, StringsHelper.getString("whole_platform"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnVip, StringsHelper.getString("whole_platform"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ejBtn, StringsHelper.getString("flying_comment"));
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        switch(sourceId) {
            case 2: {
                // The listener is read into a local once, so a concurrent setListener cannot make
                // it null between the null check and the call.
                com.live.widget.InputToolBarButtonWidgetListener listener = mListener;
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onMenuClick();
                }
                break;
            }
            case 1: {
                com.live.widget.InputToolBarButtonWidgetListener listener = mListener;
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onPlatformClick();
                }
                break;
            }
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
