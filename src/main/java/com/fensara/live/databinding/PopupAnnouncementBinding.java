/*
 * Holds the two text views of the announcement popup as non-null final fields. Its subclass finds
 * those views in the layout and passes them in through the constructor.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupAnnouncementBinding extends ViewDataBinding {

  @NonNull
  public final TextView announcementText;

  @NonNull
  public final TextView titleText;

  /**
   * Instantiates a new PopupAnnouncementBinding
   *
   * @param bindingComponent The binding component
   * @param rootView         The root view
   * @param announcementText the view object
   * @param titleText        the view object
   */
  public PopupAnnouncementBinding(Object bindingComponent, View rootView,
      TextView announcementText, TextView titleText) {
    // The 0 tells ViewDataBinding that no observable fields are tracked, which is why the
    // subclass's onFieldChange always returns false.
    super(bindingComponent, rootView, 0);
    this.announcementText = announcementText;
    this.titleText = titleText;
  }

}
