/*
 * Abstract binding for the follow-and-fans layout that exposes an empty-state image and a
 * RecyclerView list, both supplied by the subclass. The zero passed to ViewDataBinding is the
 * number of observed local fields.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFollowAndFansBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivEmpty;
    @NonNull
    public final RecyclerView rvList;

    public FragmentFollowAndFansBinding(Object _bindingComponent, View _root,
                                        AppCompatImageView ivEmpty, RecyclerView rvList
    ) {
        super(_bindingComponent, _root, 0);
        this.ivEmpty = ivEmpty;
        this.rvList = rvList;
    }

}
