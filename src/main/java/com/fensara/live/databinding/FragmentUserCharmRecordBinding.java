/*
 * Holds a BGARefreshLayout, a RecyclerView and a TextView for a search date, each stored by the
 * constructor as given. Passing 0 to ViewDataBinding registers no observable fields, so nothing
 * here feeds data into these views.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class FragmentUserCharmRecordBinding extends ViewDataBinding {
  @NonNull
  public final BGARefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView charmRecyclerView;

  @NonNull
  public final TextView searchDateText;

  public FragmentUserCharmRecordBinding(Object _bindingComponent, View _root,
      BGARefreshLayout refreshLayout, RecyclerView charmRecyclerView, TextView searchDateText) {
    // The order of these three assignments mirrors the constructor parameters that the subclass
    // fills by slot index.
    super(_bindingComponent, _root, 0);
    this.refreshLayout = refreshLayout;
    this.charmRecyclerView = charmRecyclerView;
    this.searchDateText = searchDateText;
  }
}
