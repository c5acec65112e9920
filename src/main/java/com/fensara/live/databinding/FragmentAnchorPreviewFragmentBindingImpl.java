/*
 * Builds the concrete preview binding by mapping the inflated layout into a 32-slot array and
 * passing each slot to the parent constructor with the right cast. It also keeps one extra text
 * view that the parent does not declare. Five labels get text from StringsHelper by key. A dirty
 * mask gates those writes: the constructor invalidates, and the next executeBindings call sets all
 * five. The two variable setters only store their arguments and set no dirty bit, so they never
 * cause a rebind.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.faceunity.nama.ui.FaceUnityView;
import com.live.preview.ICopywritingStatus;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.widget.RoundTextView;

import io.reactivex.disposables.CompositeDisposable;

public class FragmentAnchorPreviewFragmentBindingImpl extends FragmentAnchorPreviewFragmentBinding {
    /**
     * View id to slot index for slots 6 to 31; slots 0 to 5 are the root and the five text views
     * found by binding tag, so they have no id entry.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Only the value 4 is tested in executeBindings; it stands for the static label texts.
     */
    public long dirtyFlags;

    /**
     * Go-live label held only in this subclass, taken from slot 5, because the parent binding has
     * no field for it.
     */
    @NonNull
    public final TextView goLiveText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.cl_info, 6);
        sparseIntArray.put(R.id.view_preview_bg, 7);
        sparseIntArray.put(R.id.iv_back, 8);
        sparseIntArray.put(R.id.btn_choose_cover, 9);
        sparseIntArray.put(R.id.cover_shortcut, 10);
        sparseIntArray.put(R.id.cover_img, 11);
        sparseIntArray.put(R.id.cover_add_icon, 12);
        sparseIntArray.put(R.id.room_title, 13);
        sparseIntArray.put(R.id.group_ask_copywriting, 14);
        sparseIntArray.put(R.id.view_temp, 15);
        sparseIntArray.put(R.id.tv_ask_copywriting_edit, 16);
        sparseIntArray.put(R.id.tv_ask_copywriting_cancel, 17);
        sparseIntArray.put(R.id.iv_ask_red_dot, 18);
        sparseIntArray.put(R.id.et_ask_copywriting, 19);
        sparseIntArray.put(R.id.tv_ask_copywriting_limit, 20);
        sparseIntArray.put(R.id.btn_live_rewards, 21);
        sparseIntArray.put(R.id.btn_live_protocol, 22);
        sparseIntArray.put(R.id.btn_face_beauty, 23);
        sparseIntArray.put(R.id.btn_start, 24);
        sparseIntArray.put(R.id.ll_normalize, 25);
        sparseIntArray.put(R.id.iv_check, 26);
        sparseIntArray.put(R.id.tv_normalize, 27);
        sparseIntArray.put(R.id.tv_live_ban_countdown, 28);
        sparseIntArray.put(R.id.cl_face, 29);
        sparseIntArray.put(R.id.fu_view, 30);
        sparseIntArray.put(R.id.btn_save_facebeauty, 31);
    }

    public FragmentAnchorPreviewFragmentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 32 slots, indexes 0 to 31, matching the largest index in viewIdMap.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 32, null, viewIdMap));
    }

    private FragmentAnchorPreviewFragmentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Slot indexes must agree with viewIdMap and the layout's binding tags; for example the
        // root is slot 0 and the cover title is slot 1, so moving either breaks the casts here.
        super(dataBindingComponent, view, (AppCompatImageView) bindings[23], (ImageView) bindings[22], (ImageView) bindings[21], (AppCompatButton) bindings[31], (LinearLayoutCompat) bindings[24], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[6], (ImageView) bindings[12], (TextView) bindings[1], (RoundedImageView) bindings[11], (ConstraintLayout) bindings[10], (EditText) bindings[19], (FaceUnityView) bindings[30], (ConstraintLayout) bindings[14], (RoundedImageView) bindings[18], (ImageView) bindings[8], (ImageView) bindings[26], (EditText) bindings[13], (RoundTextView) bindings[17], (TextView) bindings[16], (TextView) bindings[20], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[28], (TextView) bindings[27], (TextView) bindings[2], (View) bindings[7], (View) bindings[15]);
        // Views without a field of their own are only type-checked
        ConstraintLayout chooseCoverButton = (ConstraintLayout) bindings[9];
        LinearLayout normalizeLayout = (LinearLayout) bindings[25];
        this.dirtyFlags = -1L;
        // Clears the binding tags on the root and the tagged text views now that they have been
        // found.
        this.rootLayout.setTag(null);
        this.chooseCoverTitle.setTag(null);
        TextView textView = (TextView) bindings[5];
        this.goLiveText = textView;
        textView.setTag(null);
        this.tvAskCopywritingPreview.setTag(null);
        this.askGiftText.setTag(null);
        this.titleText.setTag(null);
        // Attaches this binding to the root so a repeat lookup on the same view returns this
        // instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Take and clear the mask under the lock so flags raised while the labels are being
            // set survive for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask value 4 covers all five labels at once; no other bit changes anything.
        if ((dirtyFlags & 4) != 0) {
            // Each label is looked up by its StringsHelper key, so the text follows whatever
            // strings that helper provides.
            TextViewBindingAdapter.setText(this.chooseCoverTitle, StringsHelper.getString("room_prepare_choose_cover"));
            TextViewBindingAdapter.setText(this.goLiveText, StringsHelper.getString("go_live"));
            TextViewBindingAdapter.setText(this.tvAskCopywritingPreview, StringsHelper.getString("preview"));
            TextViewBindingAdapter.setText(this.askGiftText, StringsHelper.getString("ask_gift"));
            TextViewBindingAdapter.setText(this.titleText, StringsHelper.getString("room_prepare_title"));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 4, the only bit executeBindings reads, then requests a rebind.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setCopywritingStatus(@Nullable ICopywritingStatus iCopywritingStatus) {
        // Stores the value without setting a dirty bit or calling requestRebind, so no view
        // refreshes because of it.
        this.copywritingStatus = iCopywritingStatus;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every argument and changes no state.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable local fields, so there is never a change to handle.
        return false;
    }

    @Override
    public final void setDisposables(@Nullable CompositeDisposable compositeDisposable) {
        // Only stores the reference; this binding never adds to or disposes of the container.
        this.disposables = compositeDisposable;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the mask.
            return this.dirtyFlags != 0;
        }
    }
}
