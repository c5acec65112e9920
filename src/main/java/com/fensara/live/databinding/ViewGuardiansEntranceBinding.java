/*
 * Exposes nine views of a guardian entrance layout as final fields. The views fall into two
 * groups. No1StyleContainer goes with the wing, avatar, crown, small image and weekGuardianKnight
 * text. EmptyStyleContainer goes with its own wing and weekGuardianKnightEmpty text. A subclass
 * supplies the views through the constructor, and the constructor copies each one into its field.
 * The class holds no variables and registers no observable fields. NONE is a constant set to 0 in
 * the static block.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ViewGuardiansEntranceBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final ConstraintLayout emptyStyleContainer;
    @NonNull
    public final AppCompatImageView emptyWing;
    @NonNull
    public final RoundedImageView guardianNo1Avatar;
    @NonNull
    public final AppCompatImageView imgCrown;
    @NonNull
    public final AppCompatImageView imgWing;
    @NonNull
    public final AppCompatImageView ivGuardianNo1Small;
    @NonNull
    public final ConstraintLayout no1StyleContainer;
    @NonNull
    public final AppCompatTextView weekGuardianKnight;
    @NonNull
    public final AppCompatTextView weekGuardianKnightEmpty;

    static {
        NONE = 0;
    }

    public ViewGuardiansEntranceBinding(Object _bindingComponent, View _root,
                                        ConstraintLayout emptyStyleContainer, AppCompatImageView emptyWing,
                                        RoundedImageView guardianNo1Avatar, AppCompatImageView imgCrown,
                                        AppCompatImageView imgWing, AppCompatImageView ivGuardianNo1Small,
                                        ConstraintLayout no1StyleContainer, AppCompatTextView weekGuardianKnight,
                                        AppCompatTextView weekGuardianKnightEmpty) {
        // The 0 means no observable fields are registered for change tracking.
        super(_bindingComponent, _root, 0);
        this.emptyStyleContainer = emptyStyleContainer;
        this.emptyWing = emptyWing;
        this.guardianNo1Avatar = guardianNo1Avatar;
        this.imgCrown = imgCrown;
        this.imgWing = imgWing;
        this.ivGuardianNo1Small = ivGuardianNo1Small;
        this.no1StyleContainer = no1StyleContainer;
        this.weekGuardianKnight = weekGuardianKnight;
        this.weekGuardianKnightEmpty = weekGuardianKnightEmpty;
    }

}
