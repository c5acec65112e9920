/*
 * Creates the launcher binding. mapBindings fills five slots: slot 0 gets the root RelativeLayout,
 * which becomes rootLayout, and slots 1 to 4 get views found by id. Only the root gets a field, so
 * the other four are cast into locals and dropped. After clearing the root's tag and registering
 * this binding on it, the constructor schedules a rebind, which does nothing beyond clearing the
 * dirty flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;

public class ActivityLauncherBindingImpl extends ActivityLauncherBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_bg, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.user_btn_use, 4);
    }

    public long mDirtyFlags = -1L;
    public ActivityLauncherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityLauncherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RelativeLayout) bindings[0]
            );
        // Views with ids but without fields are only cast
        Banner banner = (Banner) bindings[2];
        // These casts run once at construction, so a view in the layout whose type differs from
        // the one named here fails with ClassCastException right away.
        RelativeLayout guideBg = (RelativeLayout) bindings[1];
        RoundLinesIndicator indicator = (RoundLinesIndicator) bindings[3];
        TextView userBtnUse = (TextView) bindings[4];
        // rootLayout is slot 0, which mapBindings fills with the tagged root view, so this is
        // where the root's layout tag is cleared.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

        return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
