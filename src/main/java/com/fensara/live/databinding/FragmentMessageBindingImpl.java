/*
 * Builds the binding for the message layout. mapBindings fills fifteen slots: eleven views go to
 * the superclass fields, three more are cast only to check their types, and the root is tagged
 * with this binding. The only bound data is text. Whenever bit 1 of dirtyFlags is set, which
 * invalidateAll does at construction, executeBindings sets three TextViews from StringsHelper
 * keys.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    @Nullable
    public static final SparseIntArray messageViewIds;
    public long dirtyFlags = -1L;

    static {
        messageViewIds = new SparseIntArray();
        // Ids start at slot 4. Slots 1 to 3 have no entry here, so mapBindings fills them from
        // tagged views: the three TextViews whose text is bound.
        messageViewIds.put(R.id.tv_message_title, 4);
        messageViewIds.put(R.id.ll_system, 5);
        messageViewIds.put(R.id.tv_system_num, 6);
        messageViewIds.put(R.id.tv_system_des, 7);
        messageViewIds.put(R.id.ll_recharge, 8);
        messageViewIds.put(R.id.tv_recharge_new, 9);
        messageViewIds.put(R.id.tv_recharge_des, 10);
        messageViewIds.put(R.id.ll_server, 11);
        messageViewIds.put(R.id.tv_server_num, 12);
        messageViewIds.put(R.id.tv_server_des, 13);
        messageViewIds.put(R.id.fragment_container, 14);
    }

    public FragmentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, messageViewIds));
    }

    private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must match the superclass parameter order, not slot order. For example, slot 8
        // comes first because llRecharge is the first view parameter, and slot 1 goes to
        // tvSystemMessage.
        super(bindingComponent, root
                , (LinearLayoutCompat) bindings[8]
                , (LinearLayoutCompat) bindings[11]
                , (LinearLayoutCompat) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
        );
        // views without a field are still type-checked
        FrameLayout fragmentContainer = (FrameLayout) bindings[14];
        TextView tvRechargeDes = (TextView) bindings[10];
        TextView tvServerDes = (TextView) bindings[13];
        ConstraintLayout view = (ConstraintLayout) bindings[0];
        view.setTag(null);
        // These tags were how mapBindings found slots 1 to 3. They are cleared now that the views
        // are held in fields.
        tvRechargeService.setTag(null);
        tvCustomerService.setTag(null);
        tvSystemMessage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock keeps a concurrent invalidateAll from
            // being lost, because its bit then triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // After construction the flags are 1, so the first pass sets all three texts. Later passes
        // skip them until invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.tvRechargeService, StringsHelper.get("recharge_service"));
            TextViewBindingAdapter.setText(this.tvCustomerService, StringsHelper.get("customer_service"));
            TextViewBindingAdapter.setText(this.tvSystemMessage, StringsHelper.get("system_message"));
        }
    }
}
