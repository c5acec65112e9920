/*
 * Binds a game input toolbar layout to two variables: a toolbar widget, whose ObservableField text
 * feeds the EditText, and a listener that receives clicks. Setters and observable changes raise
 * bits in mDirtyFlags and call requestRebind. executeBindings takes and clears those bits under
 * the object's lock, then re-reads the text. On the first pass only, it also attaches the six
 * click callbacks, the hint and a text watcher. Typing flows back through inputTextListener into
 * the same ObservableField. Each click arrives in _internalCallbackOnClick with the source number
 * fixed at construction and goes to the listener if one is set.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.live.game.views.InputGameToolBarWidget;
import com.fensara.live.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener, so every callback built in the constructor reports back
 * here by an integer source number instead of through separate listener objects.
 */
public class MetuliveGameWidgetInputToolBarBindingImpl extends MetuliveGameWidgetInputToolBarBinding implements com.fensara.live.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that carry no binding expressions to slots 8 through 15 of the bindings
        // array. Slots 0 through 7 are the root and the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 8);
        sViewsWithIds.put(R.id.mic_button, 9);
        sViewsWithIds.put(R.id.iv_call_gift, 10);
        sViewsWithIds.put(R.id.svga_live_call_gift, 11);
        sViewsWithIds.put(R.id.gift_reddot, 12);
        sViewsWithIds.put(R.id.layout_game, 13);
        sViewsWithIds.put(R.id.game_reddot, 14);
        sViewsWithIds.put(R.id.game_rule_button, 15);
    }
    // listeners
    @Nullable
    public final OnClickListener mCallback6;
    /**
     * Each callback wraps this binding with a fixed source number, and that number, not the field
     * name, selects the case in _internalCallbackOnClick. For example, mCallback4 carries 4 and is
     * bound to micIcon, so a tap there calls onVoiceClick.
     */
    @Nullable
    public final OnClickListener mCallback4;
    @Nullable
    public final OnClickListener mCallback2;
    @Nullable
    public final OnClickListener mCallback5;
    @Nullable
    public final OnClickListener mCallback3;
    @Nullable
    public final OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    public InverseBindingListener inputTextListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // copy the edited text back into gameToolBar.text
            String inputText = inputEdit.getText().toString();
            // Reads mGameToolBar once into a local, so the null check and the use see the same
            // toolbar.
            InputGameToolBarWidget gameToolBar = mGameToolBar;
            // When no toolbar is set, or its text field is null, the typed text is not stored
            // anywhere.
            if (gameToolBar != null) {
                ObservableField<String> text = gameToolBar.getText();
                if (text != null) {
                    // Setting the field notifies local field 0. onChangeText then marks flag 0
                    // dirty, which leads to a rebind of inputEdit from this field.
                    text.set(inputText);
                }
            }
        }
    };

    public MetuliveGameWidgetInputToolBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 16 slots, one more than the highest
        // slot index, 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private MetuliveGameWidgetInputToolBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor, because the slot number
        // decides which field each view lands in. For example, slot 6 becomes inputEdit and slot 1
        // becomes frameContainer.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.micIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.inputEdit.setTag(null);
        this.giftButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.sendButton.setTag(null);
        this.frameContainer.setTag(null);
        this.emojiButton.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets a later lookup on the same
        // root view find this instance.
        root.setTag(R.id.dataBinding, this);
        // The six callbacks are final and are built here, before invalidateAll requests the pass
        // that attaches them.
        mCallback6 = new com.fensara.live.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.fensara.live.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.fensara.live.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.fensara.live.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.fensara.live.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.fensara.live.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigning instead of OR-ing discards any pending bits. Flag 3 alone still reaches the
        // text branch, because 0x8 & 0xd is 0x8.
        synchronized(this) {
                // 0x8 is flag 3, the one-time flag that tells the next executeBindings to attach the click
                // handlers, hint and text watcher exactly once.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value mDirtyFlags holds before
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable ID other than BR.widget and BR.listener, so callers can
        // tell that the variable was not applied.
        boolean variableSet = true;
        if (BR.widget == variableId) {
            setGameToolBar((com.fensara.live.biz.live.game.views.InputGameToolBarWidget) variable);
        } else if (BR.listener == variableId) {
            setListener((com.fensara.live.biz.live.widget.InputToolBarWidgetListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setGameToolBar(@Nullable com.fensara.live.biz.live.game.views.InputGameToolBarWidget GameToolBar) {
        this.mGameToolBar = GameToolBar;
        synchronized(this) {
            // Because 0xd contains 0x4, the next executeBindings re-reads the text field from the
            // new toolbar and moves the local field 0 registration onto it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.widget);
        requestRebind();
    }
    @Override
    public final void setListener(@Nullable com.fensara.live.biz.live.widget.InputToolBarWidgetListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Flag 1 (0x2) appears in neither mask tested in executeBindings. The listener is read
            // only when a click arrives, so setting it changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableField registered in executeBindings with
                // updateRegistration(0, text).
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Any local field ID other than 0 is ignored and reported as no change.
        return false;
    }
    private boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        // fieldId 0 is the all-properties ID that ObservableField.set sends; any other property ID
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change made during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensara.live.biz.live.game.views.InputGameToolBarWidget gameToolBar = mGameToolBar;
        java.lang.String textGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> text = null;

        // 0xd covers flags 0, 2 and 3: a new text value, a new toolbar, or the first pass. For
        // example, after setGameToolBar alone dirtyFlags is 0x4, and 0x4 & 0xd is 0x4, so the
        // branch runs.
        if ((dirtyFlags & 0xdL) != 0) {


                if (gameToolBar != null) {
                    // read gameToolBar.text
                    text = gameToolBar.getText();
                }
                // Registration runs even when text is null, so the previously observed field stops
                // being observed when the toolbar is removed or has no text field.
                updateRegistration(0, text);


                if (text != null) {
                    // read gameToolBar.text.get()
                    textGetValue = text.get();
                }
        }
        // Flag 3 is set only by invalidateAll, so these attachments repeat only after another
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            CustomBindingAdapterKt.bindOnClick(this.micIcon, mCallback4);
            CustomBindingAdapterKt.bindOnClick(this.moreIcon, mCallback2);
            // The hint is looked up under a fixed key and set only on this first pass, so later
            // variable changes do not refresh it.
            this.inputEdit.setHint(com.fensara.live.strings.StringsHelper.get("input_hint"));
            // The three plain watcher slots are null. inputTextListener goes in as the
            // attribute-changed listener, so each edit runs its onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, inputTextListener);
            CustomBindingAdapterKt.bindOnClick(this.giftButton, mCallback1);
            CustomBindingAdapterKt.bindOnClick(this.sendButton, mCallback5);
            CustomBindingAdapterKt.bindOnClick(this.frameContainer, mCallback6);
            CustomBindingAdapterKt.bindOnClick(this.emojiButton, mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When the toolbar or its text field is missing, textGetValue stays null and the
            // EditText is left empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, textGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // sourceId is the number each OnClickListener received in the constructor. Case 1 is
        // mCallback1, bound to giftButton.
        switch(sourceId) {
            case 1: {
                // listener
                com.fensara.live.biz.live.widget.InputToolBarWidgetListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                // When no listener is set, the click is ignored.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {






                    listener.onGiftPanelClick();
                }
                break;
            }
            case 2: {
                // listener
                com.fensara.live.biz.live.widget.InputToolBarWidgetListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                // Case 2 comes from mCallback2 on moreIcon, yet it calls onKeyboardClick.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {






                    listener.onKeyboardClick();
                }
                break;
            }
            case 3: {
                // listener
                com.fensara.live.biz.live.widget.InputToolBarWidgetListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {






                    listener.onEmojiClick();
                }
                break;
            }
            case 4: {
                // listener
                com.fensara.live.biz.live.widget.InputToolBarWidgetListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {






                    listener.onVoiceClick();
                }
                break;
            }
            // Case 5 comes from sendButton. It needs both a listener and a toolbar, and it passes
            // the field's current value, which may be null, to onTextChanged.
            case 5: {
                // gameToolBar
                com.fensara.live.biz.live.game.views.InputGameToolBarWidget gameToolBar = mGameToolBar;
                // listener
                com.fensara.live.biz.live.widget.InputToolBarWidgetListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // gameToolBar != null
                boolean gameToolBarJavaLangObjectNull = false;







                listenerJavaLangObjectNull = (listener) != (null);
                gameToolBarJavaLangObjectNull = (gameToolBar) != (null);
                if ((listenerJavaLangObjectNull) && (gameToolBarJavaLangObjectNull)) {
                    androidx.databinding.ObservableField<java.lang.String> text = gameToolBar.getText();
                    // A toolbar whose text field is null makes the send tap do nothing.
                    if (text != null) {
                        listener.onTextChanged(text.get());
                    }
                }
                break;
            }
            // Case 6 comes from frameContainer, the FrameLayout in slot 1, and calls onDismiss.
            case 6: {
                // listener
                com.fensara.live.biz.live.widget.InputToolBarWidgetListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {






                    listener.onDismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameToolBar.text
        flag 1 (0x2L): listener
        flag 2 (0x4L): gameToolBar
        flag 3 (0x8L): null
    flag mapping end*/
}
