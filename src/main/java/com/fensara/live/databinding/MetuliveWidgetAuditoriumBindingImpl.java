/*
 * Binds an AuditoriumWidget's three observable avatar strings onto three MutilAvaterWidget views.
 * setAuditorium and the observable change callbacks only set bits in dirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock and re-reads just the
 * avatars whose bits are set. Bits 0x1, 0x2 and 0x4 mark a change in avatar1, avatar2 and avatar3,
 * 0x8 marks a new Auditorium, and 0x10 marks a full refresh from invalidateAll. Registration ids 0
 * to 2 tie each observable back to the matching case in onFieldChange.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.widget.AuditoriumWidget;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public class MetuliveWidgetAuditoriumBindingImpl extends MetuliveWidgetAuditoriumBinding  {

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x10; it is only read or written inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    public MetuliveWidgetAuditoriumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four binding slots are filled across all the root views; the two null arguments mean no
        // included layouts and no untagged views with ids are collected.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, null));
    }
    private MetuliveWidgetAuditoriumBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (MutilAvaterWidget) bindings[2]
            , (MutilAvaterWidget) bindings[1]
            , (MutilAvaterWidget) bindings[0]
            , (TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views, once they are held in
        // fields.
        this.avatarWidgetOne.setTag(null);
        this.avatarWidgetTwo.setTag(null);
        this.avatarWidgetThree.setTag(null);
        this.countText.setTag(null);

        setRootTag(roots);
        // Schedules the first full bind; without it the avatars stay empty until a variable is set
        // or a field changes.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 lies in every mask executeBindings tests, so all
                // three avatars are read again.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each local field id matches the id given to updateRegistration in
                // executeBindings, so case 0 is avatar1 and marks bit 0x1; ids outside 0 to 2
                // return false.
                return onChangeAvatar((ObservableField<String>) object, fieldId, 0x1L);
            case 1 :
                return onChangeAvatar((ObservableField<String>) object, fieldId, 0x2L);
            case 2 :
                return onChangeAvatar((ObservableField<String>) object, fieldId, 0x4L);
        }
        return false;
    }
    private boolean onChangeAvatar(ObservableField<String> avatar, int fieldId, long flag) {
        // 0 is the "all properties changed" id
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= flag;
            }
            return true;
        }
        // Any other property id leaves dirtyFlags untouched and reports no change.
        return false;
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock means a change that arrives while views are
            // being set marks fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String AuditoriumAvatar1Get = null;
        String AuditoriumAvatar2Get = null;
        String AuditoriumAvatar3Get = null;
        ObservableField<String> AuditoriumAvatar3 = null;
        ObservableField<String> AuditoriumAvatar2 = null;
        // Read once so every block in this pass works on the same Auditorium, even if
        // setAuditorium runs meanwhile.
        AuditoriumWidget Auditorium = mAuditorium;
        ObservableField<String> AuditoriumAvatar1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is avatar1's own bit 0x1 plus 0x8 and 0x10. Example: if only avatar2 changed,
            // dirtyFlags is 0x2; 0x2 & 0x19 is 0 and 0x2 & 0x1a is 0x2, so only the second block
            // runs and only avatarWidgetTwo is updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Auditorium != null) {
                        // read Auditorium.avatar1
                        AuditoriumAvatar1 = Auditorium.getAvatar1();
                    }
                    // Runs even when Auditorium is null; a null field drops the earlier
                    // registration for id 0, so the old avatar1 no longer reaches onFieldChange.
                    updateRegistration(0, AuditoriumAvatar1);

                if (AuditoriumAvatar1 != null) {
                    // read Auditorium.avatar1.get()
                    AuditoriumAvatar1Get = AuditoriumAvatar1.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Auditorium != null) {
                        // read Auditorium.avatar2
                        AuditoriumAvatar2 = Auditorium.getAvatar2();
                    }
                    updateRegistration(1, AuditoriumAvatar2);

                if (AuditoriumAvatar2 != null) {
                    // read Auditorium.avatar2.get()
                    AuditoriumAvatar2Get = AuditoriumAvatar2.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (Auditorium != null) {
                        // read Auditorium.avatar3
                        AuditoriumAvatar3 = Auditorium.getAvatar3();
                    }
                    updateRegistration(2, AuditoriumAvatar3);

                if (AuditoriumAvatar3 != null) {
                    // read Auditorium.avatar3.get()
                    AuditoriumAvatar3Get = AuditoriumAvatar3.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null Auditorium or avatar leaves AuditoriumAvatar1Get null, and that null is still
            // passed to setAvatarUrl.
            this.avatarWidgetOne.setAvatarUrl(AuditoriumAvatar1Get);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.avatarWidgetTwo.setAvatarUrl(AuditoriumAvatar2Get);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.avatarWidgetThree.setAvatarUrl(AuditoriumAvatar3Get);
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the BR.widget id is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (BR.widget == variableId) {
            setAuditorium((AuditoriumWidget) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setAuditorium(@Nullable AuditoriumWidget Auditorium) {
        this.mAuditorium = Auditorium;
        synchronized(this) {
            // 0x8 sits in all three avatar masks, so a new Auditorium re-registers and re-reads
            // every avatar.
            dirtyFlags |= 0x8L;
        }
        // Lets observers of this binding see that the widget variable changed.
        notifyPropertyChanged(BR.widget);
        requestRebind();
    }
}
