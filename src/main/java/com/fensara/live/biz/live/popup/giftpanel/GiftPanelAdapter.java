/*
 * Backs a ViewPager with one page per gift tab, each page a four-column RecyclerView grid fed by
 * that tab's list adapter. The constructor builds every list adapter up front, keyed by tab name.
 * instantiateItem inflates a page binding on first use and reuses it afterwards, and destroyItem
 * only detaches the view. Pages and adapters therefore live as long as this object, and
 * refreshAdapters asks each tab's list adapter to refresh.
 */
package com.fensara.live.biz.live.popup.giftpanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mingu.live.R;
import com.galderen.base.FLog;
import com.fensara.live.biz.live.GiftTab;
import com.fensara.live.databinding.IblinkLiveGiftPageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class GiftPanelAdapter extends PagerAdapter {

    /**
     * Tab names key both maps below, so two tabs with the same name share one page binding, and
     * the later tab's adapter replaces the earlier one.
     */
    public ArrayList<GiftTab> tabs = new ArrayList<>();
    // 标签与适配器
    public HashMap<String,BaseGiftListAdapter> tabAdapters = new HashMap<>();
    // 标签与布局
    public HashMap<String,IblinkLiveGiftPageBinding> tabBindings = new HashMap<>();

    public GiftPanelAdapter(Context context, ArrayList<GiftTab> tabs, GiftListAdapter.OnGiftClickListener onGiftClickListener) {
        // Keeps the caller's list itself, so later changes to that list change getCount.
        this.tabs = tabs;
        for (GiftTab tab : tabs) {
            BaseGiftListAdapter baseGiftListAdapter;
            // Only a tab whose value is exactly "package" gets a PackageGiftListAdapter. Every
            // other tab, including one with a null value, gets a GiftListAdapter.
            if (Objects.equals(tab.getValue(), "package")) {
                PackageGiftListAdapter adapter = new PackageGiftListAdapter(context);
                adapter.clickListener = onGiftClickListener;
                adapter.tab = tab;
                baseGiftListAdapter = adapter;
            } else {
                GiftListAdapter adapter = new GiftListAdapter();
                adapter.onGiftClickListener = onGiftClickListener;
                adapter.giftTab = tab;
                baseGiftListAdapter = adapter;
            }
            tabAdapters.put(tab.getName(), baseGiftListAdapter);
        }
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {

        FLog.Companion.level("GiftPanelAdapter", "instantiateItem=" + position);
        View view;
        // Reusing the stored binding keeps the page's RecyclerView and adapter. Its root is added
        // to the container again because destroyItem removed it.
        if (tabBindings.get(tabs.get(position).getName()) != null) {
            view = tabBindings.get(tabs.get(position).getName()).getRoot();
        } else {
            IblinkLiveGiftPageBinding binding = IblinkLiveGiftPageBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            if (position < tabs.size()) {
                tabBindings.put(tabs.get(position).getName(), binding);
            }
            binding.recyclerView.setAdapter(tabAdapters.get(
                    tabs.get(position).getName()));
            LinearLayoutManager gridLayoutManager = new GridLayoutManager(container.getContext(), 4);//设置为一个4列的纵向网格布局
            // Returns child views to the recycler pool when the RecyclerView is detached, as
            // happens when destroyItem removes the page.
            gridLayoutManager.setRecycleChildrenOnDetach(true);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            RecyclerView.ItemAnimator itemAnimator = (binding.recyclerView).getItemAnimator();
            // A zero change duration makes item-change updates redraw at once, without the default
            // cross-fade.
            itemAnimator.setChangeDuration(0L);

            view = binding.getRoot();
        }
        container.addView(view);
        return view;
    }

    @Override
    public final int getCount() {
        return tabs.size();
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page root view as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        FLog.Companion.level("GiftPanelAdapter", "destroyItem=" + position);
        // Only detaches the view; its binding stays in tabBindings for the next instantiateItem on
        // that tab.
        container.removeView((View) object);
    }

    public final void refreshAdapters() {
        for (int i = 0; i < tabs.size(); i++) {
            // A tab with no adapter under its name is skipped.
            if (tabAdapters.get(tabs.get(i).getName()) != null) {
                tabAdapters.get(tabs.get(i).getName()).refresh();
            }
        }
    }

}
