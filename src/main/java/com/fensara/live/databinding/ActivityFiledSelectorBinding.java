/*
 * Declares three view handles (a back icon, a RecyclerView and a toolbar view) plus a bindable
 * FiledBean slot. The subclass fills the handles from its mapped views and supplies setFiledBean.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.biz.liv.usercenter.profile.tool.FiledBean;

public abstract class ActivityFiledSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView selectorList;

  @NonNull
  public final View toolbarView;

  /**
   * Written only through the subclass's setFiledBean. It is read back by getFiledBean and by
   * executeBindings to fill the title text.
   */
  @Bindable
  public FiledBean mFiledBean;

  public ActivityFiledSelectorBinding(Object _bindingComponent, View _root,
      ImageView ivBack, RecyclerView selectorList, View toolbarView) {
    // 0 observable fields are registered, so nothing here is watched for field changes.
    super(_bindingComponent, _root, 0);
    this.ivBack = ivBack;
    this.selectorList = selectorList;
    this.toolbarView = toolbarView;
  }

  @Nullable
  public FiledBean getFiledBean() {
    return mFiledBean;
  }

  public abstract void setFiledBean(@Nullable FiledBean filedBean);

}
