/*
 * Provides view-binding access to the live wall fragment layout. inflate creates the view tree and
 * hands it to bind, which looks up the arrow image, arrow container, RecyclerView and ViewPager by
 * id under the root. bind throws if any of the four is absent, so every instance built through
 * bind holds non-null views. Unlike the data-binding classes, it keeps no dirty state.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class IblinkLiveFragmentWallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout arrowRoot;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ViewPager vp;

  public IblinkLiveFragmentWallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImage, @NonNull LinearLayout arrowRoot, @NonNull RecyclerView rv,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.arrowRoot = arrowRoot;
    this.rv = rv;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IblinkLiveFragmentWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the inflated root itself; the parent
    // is used only for layout parameters.
    View root = inflater.inflate(com.mingu.live.R.layout.iblink_live_fragment_wall, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IblinkLiveFragmentWallBinding bind(@NonNull View rootView) {
    // Searches only the root's descendants and returns null when an id is not found.
    ImageView arrowImage = ViewBindings.findChildViewById(rootView, com.mingu.live.R.id.arrow_image);
    LinearLayout arrowRoot = ViewBindings.findChildViewById(rootView, com.mingu.live.R.id.arrow_root);
    RecyclerView rv = ViewBindings.findChildViewById(rootView, com.mingu.live.R.id.rv);
    ViewPager vp = ViewBindings.findChildViewById(rootView, com.mingu.live.R.id.vp);
    if (arrowImage == null || arrowRoot == null || rv == null || vp == null) {
      throw new NullPointerException("Missing required view in iblink_live_fragment_wall");
    }
    // Casts the root to LinearLayout, so a layout whose root is another type fails here with
    // ClassCastException.
    return new IblinkLiveFragmentWallBinding((LinearLayout) rootView, arrowImage, arrowRoot, rv, vp);
  }
}
