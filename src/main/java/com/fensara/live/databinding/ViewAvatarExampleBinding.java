/*
 * Holds two recycler views and two text views for the avatar example layout as non-null final
 * fields. Its subclass pulls those views out of the mapped layout array and passes them to the
 * constructor in this parameter order: correctRecycler, errorRecycler, correctText, errorText.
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
  public final RecyclerView correctRecycler;

  @NonNull
  public final RecyclerView errorRecycler;

  @NonNull
  public final TextView correctText;

  @NonNull
  public final TextView errorText;

  /**
   * Instantiates a new ViewAvatarExampleBinding
   *
   * @param bindingComponent The binding component
   * @param rootView         The root view
   * @param correctRecycler  the view object
   * @param errorRecycler    the view object
   * @param correctText      the view object
   * @param errorText        the view object
   */
  public ViewAvatarExampleBinding(Object bindingComponent, View rootView,
      RecyclerView correctRecycler, RecyclerView errorRecycler, TextView correctText,
      TextView errorText) {
    // The 0 tells ViewDataBinding that no observable fields are tracked, so field changes never
    // mark this binding dirty.
    super(bindingComponent, rootView, 0);
    this.correctRecycler = correctRecycler;
    this.errorRecycler = errorRecycler;
    this.correctText = correctText;
    this.errorText = errorText;
  }

}
