/*
 * Pager adapter that shows one page per gift tab, each page a four-column grid RecyclerView. The
 * page count follows tabs. Both the grid's list adapter and the cached page binding are looked up
 * by tab name, so tabs and listAdapters must be filled with matching names before the pager asks
 * for pages. A page built once is kept in pageBindings and reused on later visits instead of being
 * inflated again. The page root view itself is the object handed back to the pager.
 */
package com.live.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mingu.live.R;
import com.galderen.base.FLog;
import com.fensara.live.biz.live.GiftTab;
import com.fensara.live.databinding.AnchorIblinkLiveGiftPageBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftPanelAdapter extends PagerAdapter {
    public ArrayList<GiftTab> tabs = new ArrayList<>();

    public HashMap<String, GiftListAdapter> listAdapters = new HashMap<>();
    public HashMap<String, AnchorIblinkLiveGiftPageBinding> pageBindings = new HashMap<>();

    @Override
    public final int getCount() {
        return tabs.size();
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Comparing identity works because instantiateItem returns the page root view as its key
        // object.
        return view == object;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        FLog.log("GiftPanelAdapter", "destroyItem=" + position, new Object[0]);
        // Only detaches the view; its binding stays cached in pageBindings so the next
        // instantiateItem for this tab can reuse it.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        FLog.log("GiftPanelAdapter", "instantiateItem=" + position, new Object[0]);

        AnchorIblinkLiveGiftPageBinding itemBinder;

        if (pageBindings.get(tabs.get(position).getName()) != null) {
            itemBinder = pageBindings.get(tabs.get(position).getName());
        } else {
            itemBinder = AnchorIblinkLiveGiftPageBinding.inflate(
                    LayoutInflater.from(container.getContext()), container, false);
            if (position < tabs.size()) {
                pageBindings.put(tabs.get(position).getName(), itemBinder);
            }
            // If no list adapter was registered under this tab name, null is set and the grid
            // shows no items.
            itemBinder.giftRecycler.setAdapter(listAdapters.get(tabs.get(position).getName()));
            GridLayoutManager layoutManager = new GridLayoutManager(container.getContext(), 4); // 4列
            itemBinder.giftRecycler.setLayoutManager(layoutManager);
            itemBinder.giftRecycler.getItemAnimator().setChangeDuration(0);

            itemBinder.giftRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        // A cached root is added again here, which relies on destroyItem having already removed it
        // from the container.
        container.addView(itemBinder.getRoot());
        return itemBinder.getRoot();
    }
}
