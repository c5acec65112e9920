/*
 * Keeps the input panel in two-way sync with a BottomSheetInputDialog. inputText fills the
 * EditText and enables send only when it is non-empty, hintText sets the hint, and typed edits are
 * written back to inputText. Dirty bits track what changed: 0x1 for inputText, 0x2 for hintText,
 * 0x4 for the dialog and 0x8 for a full rebind. setDialog and the observable callbacks set bits
 * and request a rebind. executeBindings clears the bits, re-registers on the current observables
 * and updates the views. A send click dismisses the dialog and reports its text to the dialog's
 * listener.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.dialogs.input.BottomSheetInputDialog;
import com.fensara.live.generated.callback.OnClickListener;
import com.fensara.live.widget.IconView;

public class FragmentBaseInputPanelBindingImpl extends FragmentBaseInputPanelBinding implements OnClickListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the keyboard icon is looked up by id, into slot 3. Slots 1 and 2 are the tagged
        // input field and send button.
        sViewsWithIds.put(R.id.keyboardIcon, 3);
    }
    @Nullable
    public final OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    public InverseBindingListener inputValue = new InverseBindingListener() {
        // Runs from the text watcher on each text change. It copies the field text into
        // dialog.inputText and does nothing while the dialog or its inputText is null.
        @Override
        public final void onChange() {
            // Inverse of dialog.inputText.get()
            //         is dialog.inputText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = inputField.getText().toString();
            BottomSheetInputDialog dialog = FragmentBaseInputPanelBindingImpl.this.dialog;
            if (dialog != null) {
                ObservableField<String> dialogInputText = dialog.inputText;
                if (dialogInputText != null) {
                    dialogInputText.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentBaseInputPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentBaseInputPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[2]
            , (EditText) bindings[1]
            );
        IconView keyboardIcon = (IconView) bindings[3];
        this.sendButton.setTag(null);
        this.inputField.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll so the first bind can attach it to the send button.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 alone satisfies both masks, 0xd and 0xe, so the first pass refreshes every view
            // and attaches the listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.dialog == variableId) {
            setDialog((BottomSheetInputDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDialog(@Nullable BottomSheetInputDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // A new dialog changes both derived values, which is why 0x4 is part of both masks in
            // executeBindings.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dialog);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the ones passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogInputText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeDialogHintText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogInputText(ObservableField<String> DialogInputText, int fieldId) {
        // fieldId 0 is what ObservableField.set reports for a whole-value change. Other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogHintText(ObservableField<String> DialogHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Executes pending binding.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock keeps bits set by a concurrent callback for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // dialog.hintText
        ObservableField<String> dialogHintText = null;
        String dialogHintTextGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDialogInputTextGetLength0 = false;
        // dialog
        BottomSheetInputDialog dialog = this.dialog;
        // dialog.inputText
        ObservableField<String> dialogInputText = null;
        // dialog.inputText.get()
        String dialogInputTextGet = null;

        // 0xd is 0x1 | 0x4 | 0x8, so the text is recomputed when inputText changes, the dialog is
        // replaced or everything is rebound. A hint-only change (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {

                if (dialog != null) {
                    // read dialog.inputText
                    dialogInputText = dialog.inputText;
                }
            // Registering the current field, even when it is null, drops the listener from a
            // previous dialog's inputText, so an old dialog no longer triggers rebinds.
            updateRegistration(0, dialogInputText);

            if (dialogInputText != null) {
                // read dialog.inputText.get()
                dialogInputTextGet = dialogInputText.get();
            }

            // read !TextUtils.isEmpty(dialog.inputText.get())
            androidxDatabindingViewDataBindingSafeUnboxDialogInputTextGetLength0 = !TextUtils.isEmpty(dialogInputTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (dialog != null) {
                    // read dialog.hintText
                    dialogHintText = dialog.hintText;
                }
            // Same re-registration for the hint observable under local id 1.
            updateRegistration(1, dialogHintText);

            if (dialogHintText != null) {
                // read dialog.hintText.get()
                dialogHintTextGet = dialogHintText.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: text that is "" or null yields false and disables send, while "hi" enables
            // it.
            this.sendButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxDialogInputTextGetLength0);
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged.
            // This stops the write-back from inputValue from looping back into the field.
            TextViewBindingAdapter.setText(this.inputField, dialogInputTextGet);
        }
        // Listeners are attached only on a full rebind, not on every text or dialog change.
        if ((dirtyFlags & 0x8L) != 0) {
            CustomBindingAdapterKt.bindDebouncedClick(this.sendButton, mCallback1);
            // No before, on or after callbacks are given. Only inputValue is notified of each
            // change.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputValue);
        }
        // 0xe is 0x2 | 0x4 | 0x8, so an input-text-only change (0x1) leaves the hint untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            this.inputField.setHint(dialogHintTextGet);
        }
    }

    // Send button click: closes the dialog and reports the entered text
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Does nothing while no dialog is bound.
        BottomSheetInputDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            // The dialog is dismissed first. Then the listener, if set, receives 3, the current
            // inputText value and 0.
            BottomSheetInputDialog.Listener listener = dialog.listener;
            if (listener != null) {
                listener.onInputResult(3, dialog.inputText.get(), 0);
            }
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.inputText
        flag 1 (0x2L): dialog.hintText
        flag 2 (0x4L): dialog
        flag 3 (0x8L): null
    flag mapping end*/
}
