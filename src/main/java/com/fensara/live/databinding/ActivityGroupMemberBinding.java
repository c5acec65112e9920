/*
 * Abstract holder for a member list screen's root frame, list and title, each stored as a final
 * field in constructor order; a subclass locates the views and supplies them, passing 0 observed
 * fields to ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityGroupMemberBinding extends ViewDataBinding {
    public static final int noVariableId;
    @NonNull
    public final FrameLayout backBtn;
    @NonNull
    public final RecyclerView membersList;
    @NonNull
    public final TextView membersTitle;

    static {
        noVariableId = 0;
    }

    public ActivityGroupMemberBinding(Object obj, View view, FrameLayout frameLayout, RecyclerView recyclerView, TextView textView) {
        super(obj, view, 0);
        this.backBtn = frameLayout;
        this.membersList = recyclerView;
        this.membersTitle = textView;
    }

    @NonNull
    public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityGroupMemberBinding>inflateInternal(inflater, com.mingu.live.R.layout.activity_group_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityGroupMemberBinding>inflateInternal(inflater, com.mingu.live.R.layout.activity_group_member, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGroupMemberBinding bind(@NonNull View view) {
        return (ActivityGroupMemberBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.activity_group_member);
    }
}
