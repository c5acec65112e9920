/*
 * Connects the input tool bar views to an InputToolBarWidgetListener through five click callbacks,
 * each carrying a fixed source id. The clicks are attached to views on a full refresh, and the
 * listener is read from mListener only when a click arrives, so replacing the listener needs no
 * view rebinding. Dirty bit 0x1 marks a new listener and 0x4 a full refresh, and only 0x4 changes
 * any view. The root is tagged with this binding so it can be found again from the view.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.live.widget.FreeGiftButton;
import com.fensara.live.biz.live.widget.InputToolBarWidgetListener;
import com.fensara.live.generated.callback.OnClickListener;

public class MetuliveWidgetInputToolBarBindingImpl extends MetuliveWidgetInputToolBarBinding implements OnClickListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.live_free_gift_button, 7);
        sViewsWithIds.put(R.id.iv_call_gift, 8);
        sViewsWithIds.put(R.id.svga_live_call_gift, 9);
        sViewsWithIds.put(R.id.gift_reddot, 10);
        sViewsWithIds.put(R.id.layout_game, 11);
        sViewsWithIds.put(R.id.game_reddot, 12);
        sViewsWithIds.put(R.id.group_real_input, 13);
        sViewsWithIds.put(R.id.input, 14);
        sViewsWithIds.put(R.id.btn_send_msg, 15);
    }
    @NonNull
    public final ImageView mboundView2;
    @Nullable
    public final OnClickListener mCallback22;
    @Nullable
    public final OnClickListener mCallback19;
    @Nullable
    public final OnClickListener mCallback23;
    @Nullable
    public final OnClickListener mCallback20;
    @Nullable
    public final OnClickListener mCallback21;

    public MetuliveWidgetInputToolBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the six tagged views plus the ten ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private MetuliveWidgetInputToolBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[15]
            , (AppCompatImageView) bindings[5]
            , (RoundedImageView) bindings[12]
            , (SVGAImageView) bindings[4]
            , (RoundedImageView) bindings[10]
            , (LinearLayoutCompat) bindings[1]
            , (FrameLayout) bindings[13]
            , (EditText) bindings[14]
            , (RelativeLayout) bindings[11]
            , (FrameLayout) bindings[3]
            , (FreeGiftButton) bindings[7]
            , (LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            );
        this.actionButton.setTag(null);
        this.giftButton.setTag(null);
        this.toolBarLayout.setTag(null);
        this.giftContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 2 has no field in the base class, so it is kept here to receive a click binding.
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);

        // Tags the root so a later lookup on this view returns this instance instead of mapping
        // again.
        root.setTag(R.id.dataBinding, this);
        // The second argument is the sourceId that _internalCallbackOnClick switches on; id 3 here
        // ends in onGiftPanelClick.
        mCallback22 = new OnClickListener(this, 3);
        mCallback19 = new OnClickListener(this, 1);
        mCallback23 = new OnClickListener(this, 5);
        mCallback20 = new OnClickListener(this, 2);
        mCallback21 = new OnClickListener(this, 4);
        // Sets 0x4 so the first executeBindings attaches all click listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 already means every binding is redone.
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
        if (BR.listener == variableId) {
            setListener((InputToolBarWidgetListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void resetState() {}

    @Override
    public final void setListener(@Nullable InputToolBarWidgetListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Sets only 0x1, which executeBindings does not test, so the rebind it requests
            // changes no views; clicks pick up the new value from mListener when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Click listeners are attached only on a full refresh; after the constructor's
        // invalidateAll this block runs once unless invalidateAll is called again.
        if ((dirtyFlags & 0x4L) != 0) {

            // Pairs: actionButton uses id 5 (onVoiceClick), giftButton id 4 (onKeyboardClick),
            // toolBarLayout id 1 (onDismiss), giftContainer id 3 (onGiftPanelClick), and
            // mboundView2 id 2 (onSendClick).
            CustomBindingAdapterKt.bindOnClick(this.actionButton, this.mCallback23);
            CustomBindingAdapterKt.bindOnClick(this.giftButton, this.mCallback21);
            CustomBindingAdapterKt.bindOnClick(this.toolBarLayout, this.mCallback19);
            CustomBindingAdapterKt.bindOnClick(this.giftContainer, this.mCallback22);
            CustomBindingAdapterKt.bindOnClick(this.mboundView2, this.mCallback20);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Copied once so the null check and the call use the same listener, even if setListener
        // runs meanwhile.
        InputToolBarWidgetListener listener = mListener;
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener the click is dropped; a sourceId outside 1 to 5 matches no case and
        // also does nothing.
        if (listenerJavaLangObjectNull) {

            switch(sourceId) {
                case 3: {


                    listener.onGiftPanelClick();
                    break;
                }
                case 1: {


                    listener.onDismiss();
                    break;
                }
                case 5: {


                    listener.onVoiceClick();
                    break;
                }
                case 2: {


                    listener.onSendClick();
                    break;
                }
                case 4: {


                    listener.onKeyboardClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
