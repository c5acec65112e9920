/*
 * Abstract holder for a member list screen's root frame, list and title, each stored as a final
 * field in constructor order; a subclass locates the views and supplies them, passing 0 observed
 * fields to ViewDataBinding.
 */
package com.fensara.live.databinding;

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
}
