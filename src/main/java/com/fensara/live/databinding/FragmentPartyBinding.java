/*
 * Holds final references to the party screen's views: a title, an SVGA animation view, background
 * and cover images, a member list and a page pager. The subclass passes them in this constructor's
 * order.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class FragmentPartyBinding extends ViewDataBinding {

    /**
     * Passed to super as the observable-field count; at 0, no fields are tracked.
     */
    public static final int sDefaultFlags = 0;

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final SVGAImageView ivActivityRank;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final RecyclerView rvMembers;
    @NonNull
    public final ViewPager vpPages;

    /**
     * The two ImageViews are adjacent parameters of the same type, so swapping them still
     * compiles.
     */
    public FragmentPartyBinding(Object _bindingComponent, View _root, TextView tvTitle, SVGAImageView ivActivityRank, ImageView ivBackground, ImageView ivCover, RecyclerView rvMembers, ViewPager vpPages) {
        super(_bindingComponent, _root, sDefaultFlags);
        this.tvTitle = tvTitle;
        this.ivActivityRank = ivActivityRank;
        this.ivBackground = ivBackground;
        this.ivCover = ivCover;
        this.rvMembers = rvMembers;
        this.vpPages = vpPages;
    }

    @NonNull
    public static FragmentPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentPartyBinding>inflateInternal(inflater, com.mingu.live.R.layout.fragment_party, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPartyBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentPartyBinding>inflateInternal(inflater, com.mingu.live.R.layout.fragment_party, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPartyBinding bind(@NonNull View view) {
        return (FragmentPartyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.fragment_party);
    }
}
