/*
 * Declares the typed view handles for the anchor's pre-live preview screen. The handles cover the
 * cover picker, the room title and ask-copywriting inputs, the beauty-filter panel and the start
 * controls. A generated subclass fills them through the one constructor. Two bindable variables,
 * an RxJava CompositeDisposable and an ICopywritingStatus, are exposed with abstract setters that
 * the subclass implements. Fragment code reads the view fields directly and hands the two
 * variables in through those setters.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.faceunity.nama.ui.FaceUnityView;
import com.live.preview.ICopywritingStatus;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fensara.live.widget.RoundTextView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class FragmentAnchorPreviewFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView faceBeautyButton;
    @NonNull
    public final ImageView liveProtocolButton;
    @NonNull
    public final ImageView liveRewardsButton;
    @NonNull
    public final AppCompatButton saveFaceBeautyButton;
    @NonNull
    public final LinearLayoutCompat startButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout faceLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ImageView coverAddIcon;
    @NonNull
    public final TextView chooseCoverTitle;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final ConstraintLayout coverShortcutLayout;
    @NonNull
    public final EditText askCopywritingEdit;
    /**
     * Beauty-filter panel view, grouped with faceLayout and the save button used on the
     * face-beauty page.
     */
    @NonNull
    public final FaceUnityView faceUnityView;
    @NonNull
    public final ConstraintLayout askCopywritingGroup;
    @NonNull
    public final RoundedImageView askRedDot;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final EditText roomTitleEdit;
    @NonNull
    public final RoundTextView tvAskCopywritingCancel;
    @NonNull
    public final TextView askCopywritingStatusText;
    @NonNull
    public final TextView tvAskCopywritingLimit;
    @NonNull
    public final TextView tvAskCopywritingPreview;
    @NonNull
    public final TextView askGiftText;
    @NonNull
    public final TextView liveBanCountdownText;
    @NonNull
    public final TextView normalizeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View previewBackground;
    @NonNull
    public final View viewTemp;


    /**
     * Container of RxJava subscriptions supplied from outside; this binding only holds the
     * reference.
     */
    @Bindable
    public CompositeDisposable disposables;


    /**
     * Copywriting state object supplied from outside; nothing in this class reads it.
     */
    @Bindable
    public ICopywritingStatus copywritingStatus;

    /**
     * The 29 view arguments are positional and must match the field assignments in order, because
     * the subclass passes values from fixed array slots; several share the TextView or
     * ConstraintLayout type, so a swap would still compile.
     */
    public FragmentAnchorPreviewFragmentBinding(Object obj, View view, AppCompatImageView appCompatImageView, ImageView imageView, ImageView imageView2, AppCompatButton appCompatButton, LinearLayoutCompat linearLayoutCompat, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView3, TextView textView, RoundedImageView roundedImageView, ConstraintLayout constraintLayout4, EditText editText, FaceUnityView faceUnityView, ConstraintLayout constraintLayout5, RoundedImageView roundedImageView2, ImageView imageView4, ImageView imageView5, EditText editText2, RoundTextView roundTextView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, View view2, View view3) {
        // Zero observable local fields, so this binding registers no change listeners.
        super(obj, view, 0);
        this.faceBeautyButton = appCompatImageView;
        this.liveProtocolButton = imageView;
        this.liveRewardsButton = imageView2;
        this.saveFaceBeautyButton = appCompatButton;
        this.startButton = linearLayoutCompat;
        this.rootLayout = constraintLayout;
        this.faceLayout = constraintLayout2;
        this.infoLayout = constraintLayout3;
        this.coverAddIcon = imageView3;
        this.chooseCoverTitle = textView;
        this.coverImage = roundedImageView;
        this.coverShortcutLayout = constraintLayout4;
        this.askCopywritingEdit = editText;
        this.faceUnityView = faceUnityView;
        this.askCopywritingGroup = constraintLayout5;
        this.askRedDot = roundedImageView2;
        this.backButton = imageView4;
        this.checkIcon = imageView5;
        this.roomTitleEdit = editText2;
        this.tvAskCopywritingCancel = roundTextView;
        this.askCopywritingStatusText = textView2;
        this.tvAskCopywritingLimit = textView3;
        this.tvAskCopywritingPreview = textView4;
        this.askGiftText = textView5;
        this.liveBanCountdownText = textView6;
        this.normalizeText = textView7;
        this.titleText = textView8;
        this.previewBackground = view2;
        this.viewTemp = view3;
    }

    /**
     * Implemented by the subclass; null is allowed.
     */
    public abstract void setCopywritingStatus(@Nullable ICopywritingStatus iCopywritingStatus);
    public abstract void setDisposables(@Nullable CompositeDisposable compositeDisposable);

 @NonNull
 public EditText getEtAskCopywriting() {
  return askCopywritingEdit;
 }

 @NonNull
 public RoundTextView getAskCopywritingCancelButton() {
  return tvAskCopywritingCancel;
 }
}
