/*
 * Base binding for a rich-rank page. It holds a nested ItemRankRichBinding, three RichRankView
 * fields, an SVGA image view, an over-scroll list and a level icon. The static inflate and bind
 * methods create or attach the binding through ViewDataBinding, using the item_rank_rich_page
 * layout and the default binding component. The single observed local field passed to the super
 * constructor is the nested binding, and the implementation learns of its changes through
 * onFieldChange.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.rank.rich.RichRankView;
import com.fensara.live.biz.live.widget.OverScrollRecyclerView;

public abstract class ItemRankRichPageBinding extends ViewDataBinding {
  public static final int defaultIndex = 0;
  
  @NonNull
  public final ItemRankRichBinding richRankItem;
  
  @NonNull
  public final SVGAImageView svgaImage;
  
  @NonNull
  public final RichRankView rankNo1View;
  
  @NonNull
  public final RichRankView rankNo2View;
  
  @NonNull
  public final RichRankView rankNo3View;
  
  @NonNull
  public final OverScrollRecyclerView richListView;
  @NonNull
  public final android.widget.ImageView levelIcon;
  
  public ItemRankRichPageBinding(Object bindingComponent, View view, ItemRankRichBinding richRankItem, SVGAImageView svgaImage, RichRankView rankNo1View, RichRankView rankNo2View, RichRankView rankNo3View, OverScrollRecyclerView richListView, android.widget.ImageView levelIcon) {
    super(bindingComponent, view, 1);
    this.richRankItem = richRankItem;
    this.svgaImage = svgaImage;
    this.rankNo1View = rankNo1View;
    this.rankNo2View = rankNo2View;
    this.rankNo3View = rankNo3View;
    this.richListView = richListView;
    this.levelIcon = levelIcon;
  }

  @NonNull
  public static ItemRankRichPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemRankRichPageBinding>inflateInternal(inflater, com.mingu.live.R.layout.item_rank_rich_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRankRichPageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemRankRichPageBinding>inflateInternal(inflater, com.mingu.live.R.layout.item_rank_rich_page, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view that is already inflated. The cast assumes the view came from
   * item_rank_rich_page.
   */
  public static ItemRankRichPageBinding bind(@NonNull View view) {
    return (ItemRankRichPageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.item_rank_rich_page);
  }

  /**
   * A second name for richRankItem that returns the same nested binding.
   */
  @NonNull
  public ItemRankRichBinding getItemMe() {
    return richRankItem;
  }
}
