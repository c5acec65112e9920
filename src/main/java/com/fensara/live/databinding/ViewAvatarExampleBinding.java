/*
 * Holds two recycler views and two text views for the avatar example layout as non-null final
 * fields. Its subclass pulls those views out of the mapped layout array and passes them to the
 * constructor in this parameter order: correctList, wrongList, correctTitle, wrongTitle.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewAvatarExampleBinding extends ViewDataBinding {

  /**
   * Every field is final and assigned once in the constructor, so the views stay fixed for the
   * life of the binding.
   */
  @NonNull
  public final RecyclerView correctList;

  @NonNull
  public final RecyclerView wrongList;

  @NonNull
  public final TextView correctTitle;

  @NonNull
  public final TextView wrongTitle;

  /**
   * Instantiates a new ViewAvatarExampleBinding
   *
   * @param bindingComponent The binding component
   * @param rootView         The root view
   * @param correctList  the view object
   * @param wrongList    the view object
   * @param correctTitle      the view object
   * @param wrongTitle        the view object
   */
  public ViewAvatarExampleBinding(Object bindingComponent, View rootView,
      RecyclerView correctList, RecyclerView wrongList, TextView correctTitle,
      TextView wrongTitle) {
    // The 0 tells ViewDataBinding that no observable fields are tracked, so field changes never
    // mark this binding dirty.
    super(bindingComponent, rootView, 0);
    this.correctList = correctList;
    this.wrongList = wrongList;
    this.correctTitle = correctTitle;
    this.wrongTitle = wrongTitle;
  }

}
