/*
 * Abstract binding base for the fragment_showcast_wall_live_list layout. It exposes an SVGA
 * animation view, an image, a tab list and a pager as fields set once in the constructor. The
 * static inflate and bind methods go through the data binding library with the default binding
 * component, which creates the generated implementation for this layout.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class FragmentShowcastWallLiveListBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final ViewPager viewPager;

  public FragmentShowcastWallLiveListBinding(Object _bindingComponent, View _root,
      SVGAImageView svgaView, ImageView rankIcon, RecyclerView tabRecycler,
      ViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.svgaView = svgaView;
    this.rankIcon = rankIcon;
    this.tabRecycler = tabRecycler;
    this.viewPager = viewPager;
  }

  /**
   * Inflates the layout into root. With attachToRoot false, root only supplies layout parameters
   * and the returned binding's root stays unattached.
   */
  @NonNull
  public static FragmentShowcastWallLiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentShowcastWallLiveListBinding>inflateInternal(inflater, com.mingu.live.R.layout.fragment_showcast_wall_live_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentShowcastWallLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentShowcastWallLiveListBinding>inflateInternal(inflater, com.mingu.live.R.layout.fragment_showcast_wall_live_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout; the view passed in must be that layout's root.
   */
  public static FragmentShowcastWallLiveListBinding bind(@NonNull View view) {
    return (FragmentShowcastWallLiveListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.fragment_showcast_wall_live_list);
  }
}
