/*
 * Exposes the rich rank page's views: the included item_rank_rich binding, three RichRankView
 * slots and the list. The 1 passed to super lets the library track one local field, which the
 * subclass uses for the included binding.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.rank.rich.RichRankView;
import com.fensara.live.biz.live.widget.OverScrollRecyclerView;

public abstract class AnchorItemRankRichPageBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view; its changes reach this binding through local field 0.
   */
  @NonNull
  public final ItemRankRichBinding richRankItem;

  @NonNull
  public final RichRankView rankNo1;

  @NonNull
  public final RichRankView rankNo2;

  @NonNull
  public final RichRankView rankNo3;

  @NonNull
  public final OverScrollRecyclerView richListView;

  public AnchorItemRankRichPageBinding(Object _bindingComponent, View _root,
      ItemRankRichBinding richRankItem, SVGAImageView loadingView, RichRankView rankNo1,
      RichRankView rankNo2, RichRankView rankNo3, OverScrollRecyclerView richListView) {
    super(_bindingComponent, _root, 1);
    this.richRankItem = richRankItem;
    this.rankNo1 = rankNo1;
    this.rankNo2 = rankNo2;
    this.rankNo3 = rankNo3;
    this.richListView = richListView;
  }
}
