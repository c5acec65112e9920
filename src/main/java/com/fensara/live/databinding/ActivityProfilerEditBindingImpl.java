/*
 * Builds the profile-edit binding. A static table maps 27 view ids to slots 1 to 27, and
 * mapBindings fills a 28-slot array from the root. The private constructor then passes 24 of those
 * views to the base class in its parameter order. Slots 11, 17 and 21 are only cast, and slot 0 is
 * the root ConstraintLayout. With no expressions to evaluate, executeBindings, hasPendingBindings
 * and invalidateAll only read or write the dirty flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;
import com.fensara.live.biz.liv.usercenter.widget.AvatarUploadView;

public class ActivityProfilerEditBindingImpl extends ActivityProfilerEditBinding  {

    /**
     * The ids are read through more than one R class. Only their int values are stored, and
     * mapBindings matches views by those values.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins with all bits set, so the binding counts as pending from the moment it exists.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(io.rong.imkit.R.id.back, 2);
        sViewsWithIds.put(com.mingu.live.R.id.title_tv, 3);
        sViewsWithIds.put(com.mingu.live.R.id.scrollview, 4);
        sViewsWithIds.put(com.mingu.live.R.id.avatar, 5);
        sViewsWithIds.put(com.mingu.live.R.id.title_my_photo, 6);
        sViewsWithIds.put(com.mingu.live.R.id.rv_photos, 7);
        sViewsWithIds.put(io.rong.imkit.R.id.video_container, 8);
        sViewsWithIds.put(com.mingu.live.R.id.tv_video, 9);
        sViewsWithIds.put(com.mingu.live.R.id.rv_videos, 10);
        sViewsWithIds.put(R.id.content, 11);
        sViewsWithIds.put(com.mingu.live.R.id.tv_1, 12);
        sViewsWithIds.put(com.mingu.live.R.id.nick_name, 13);
        sViewsWithIds.put(com.mingu.live.R.id.title_date_of_birth, 14);
        sViewsWithIds.put(com.mingu.live.R.id.date_of_birth_container, 15);
        sViewsWithIds.put(com.mingu.live.R.id.date_of_birth, 16);
        sViewsWithIds.put(com.mingu.live.R.id.img_1, 17);
        sViewsWithIds.put(com.mingu.live.R.id.title_lang, 18);
        sViewsWithIds.put(com.mingu.live.R.id.language_container, 19);
        sViewsWithIds.put(com.mingu.live.R.id.language, 20);
        sViewsWithIds.put(com.mingu.live.R.id.img_2, 21);
        sViewsWithIds.put(com.mingu.live.R.id.title_about_me, 22);
        sViewsWithIds.put(com.mingu.live.R.id.about_me_container, 23);
        sViewsWithIds.put(com.mingu.live.R.id.about_me, 24);
        sViewsWithIds.put(com.mingu.live.R.id.about_me_length, 25);
        sViewsWithIds.put(com.mingu.live.R.id.submit, 26);
        sViewsWithIds.put(com.mingu.live.R.id.title_nick_name, 27);
    }

    public ActivityProfilerEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 28 covers slots 0 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private ActivityProfilerEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot number here must match the table entry of the intended view. For example, slot
        // 24 (about_me) becomes aboutMe and slot 23 (about_me_container) becomes aboutMeContainer.
        super(bindingComponent, root
            , (AppCompatEditText) bindings[24]
            , (LinearLayout) bindings[23]
            , (AppCompatTextView) bindings[25]
            , (AvatarUploadView) bindings[5]
            , (FrameLayout) bindings[2]
            , (AppCompatTextView) bindings[16]
            , (ConstraintLayout) bindings[15]
            , (AppCompatTextView) bindings[20]
            , (ConstraintLayout) bindings[19]
            , (AppCompatEditText) bindings[13]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[10]
            , (ScrollView) bindings[4]
            , (TextView) bindings[26]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[22]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[27]
            );
        // views without a binding field are only type-checked
        LinearLayout content = (LinearLayout) bindings[11];
        // The arrow images in slots 17 and 21 are cast only to confirm their type. Construction
        // throws if the layout holds another class there.
        AppCompatImageView dateOfBirthArrow = (AppCompatImageView) bindings[17];
        AppCompatImageView languageArrow = (AppCompatImageView) bindings[21];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so the library can return it for that view.
        root.setTag(com.mingu.live.R.id.dataBinding, this);
        // Runs after the tag is set, so the first scheduled pass finds a fully registered binding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // No view depends on data, so the update consists only of resetting the flag.
                mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting 1 under the lock and then calling requestRebind makes the next pass see
            // pending work.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and answers true for any id.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int tableId) {
        // False for every field id, so no rebind is requested from field changes.
        return false;
    }

}
