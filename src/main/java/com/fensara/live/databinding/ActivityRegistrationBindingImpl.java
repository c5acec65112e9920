/*
 * Binds the registration layout and fills four labels with strings looked up by key. The id table
 * covers slots 5 to 25. Slots 0 to 4 have no entry; they are the views whose tags the constructor
 * clears. invalidateAll sets the flag to 1 and schedules a rebind. executeBindings then copies and
 * clears the flag under the lock and, when bit 1L is set, writes the StringsHelper text into the
 * four TextViews.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.biz.liv.usercenter.widget.AvatarUploadView;
import com.fensara.live.strings.StringsHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityRegistrationBindingImpl extends ActivityRegistrationBinding  {

    /**
     * Values start at 5 because slots 0 to 4 are not located through this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 has the low bit set, so even without invalidateAll the first executeBindings would apply
     * the label text.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.group_root, 5);
        sViewsWithIds.put(com.facebook.R.id.title, 6);
        sViewsWithIds.put(R.id.avatar_upload_view, 7);
        sViewsWithIds.put(R.id.avatar_upload_bg, 8);
        sViewsWithIds.put(R.id.default_avatar_list, 9);
        sViewsWithIds.put(R.id.man, 10);
        sViewsWithIds.put(R.id.iv_man, 11);
        sViewsWithIds.put(R.id.woman, 12);
        sViewsWithIds.put(R.id.iv_woman, 13);
        sViewsWithIds.put(R.id.gender_choice_des, 14);
        sViewsWithIds.put(com.facebook.R.id.content, 15);
        sViewsWithIds.put(R.id.title_nickname, 16);
        sViewsWithIds.put(R.id.nick_name, 17);
        sViewsWithIds.put(R.id.date_of_birth_container, 18);
        sViewsWithIds.put(R.id.title_date_of_birth, 19);
        sViewsWithIds.put(R.id.date_of_birth, 20);
        sViewsWithIds.put(R.id.img_1, 21);
        sViewsWithIds.put(R.id.cl_country, 22);
        sViewsWithIds.put(R.id.et_invite_code, 23);
        sViewsWithIds.put(R.id.next_button, 24);
        sViewsWithIds.put(R.id.skip_button, 25);
    }

    public ActivityRegistrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 26 gives slots 0 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private ActivityRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 (the root) becomes scrollView. The labels come from slot 1 (textOne), 2
        // (textWoman), 3 (textThree) and 4 (tvTip), which is also the order executeBindings relies
        // on.
        super(bindingComponent, root
            , (AvatarUploadView) bindings[7]
            , (AppCompatTextView) bindings[20]
            , (ConstraintLayout) bindings[18]
            , (RecyclerView) bindings[9]
            , (AppCompatEditText) bindings[23]
            , (AppCompatTextView) bindings[14]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[11]
            , (ImageView) bindings[13]
            , (LinearLayoutCompat) bindings[10]
            , (Button) bindings[24]
            , (AppCompatEditText) bindings[17]
            , (ScrollView) bindings[0]
            , (Button) bindings[25]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[19]
            , (TextView) bindings[16]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (LinearLayoutCompat) bindings[12]
            );
        // views without a binding field are only type-checked
        CircleImageView avatarUploadBg = (CircleImageView) bindings[8];
        ConstraintLayout countryContainer = (ConstraintLayout) bindings[22];
        LinearLayout content = (LinearLayout) bindings[15];
        AppCompatImageView dateOfBirthArrow = (AppCompatImageView) bindings[21];
        // These are exactly slots 0 to 4, the views without an id entry, and their plain tags are
        // reset to null once mapping is done.
        this.scrollView.setTag(null);
        this.textThree.setTag(null);
        this.textOne.setTag(null);
        this.tvTip.setTag(null);
        this.textWoman.setTag(null);
        // Stores this binding on the root under the dataBinding key for later lookup from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Guarantees the labels receive their text on the first pass after construction.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
                // Copying and zeroing in one locked block means an invalidateAll arriving during
                // the text updates sets the flag again and is handled on the next pass, not lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        // Worked case: invalidateAll leaves 1, so 1 & 1 is nonzero and all four labels are set. A
        // second call then reads 0 and skips them until the next invalidateAll.
        if ((dirtyFlags & 1L) != 0L) {
            // Each label shows whatever StringsHelper.getString returns for its key. textOne takes
            // "male" and textWoman takes "female".
            TextViewBindingAdapter.setText(textThree, StringsHelper.getString("invitation_code"));
            TextViewBindingAdapter.setText(textOne, StringsHelper.getString("male"));
            TextViewBindingAdapter.setText(tvTip, StringsHelper.getString("enter_the_correct_code"));
            TextViewBindingAdapter.setText(textWoman, StringsHelper.getString("female"));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true for any nonzero flag, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets the same low bit that executeBindings tests before writing the labels.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and true is returned for any id.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int tableId) {
        // False for every field id, so label text changes only through invalidateAll.
        return false;
    }

}
