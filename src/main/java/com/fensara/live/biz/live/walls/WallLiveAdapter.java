/*
 * Binds the secondary tag strip of the live wall: each tab gets its name, a rounded background
 * marking the selected position, and a row of icons loaded asynchronously. Icons start as default
 * placeholders, are fetched in order on the io scheduler, and are swapped in on the main thread by
 * a TabIconConsumer, or cleared on failure. The pending load is kept as the icon view's tag so a
 * rebound holder cancels it first, and a tap on the tab root goes through a DispatchClickListener
 * built with the bound position.
 */
package com.fensara.live.biz.live.walls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.biz.customerservice.DispatchClickListener;
import com.fensara.live.biz.live.WallSubTag;
import com.fensara.live.databinding.ItemLiveWallSeconderyTabBinding;
import com.fensara.live.utils.ExtendFunctionKt;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 二级tag
 */
public class WallLiveAdapter extends SingleItemBaseRecyclerViewAdapter<WallSubTag, ItemLiveWallSeconderyTabBinding, WallLiveAdapter.TabWallTabVH> {

    public OnItemClickListener itemClickListener;
    /**
     * Position drawn with the primary background; it starts at 0, so the first tab shows as
     * selected until this changes.
     */
    public int selectedPosition = 0;
    public WallLiveAdapter self = this;
    public boolean selectionLocked = false;

    @Override
    public final int getLayoutId() {
        return R.layout.item_live_wall_secondery_tab;
    }

    @NotNull
    public TabWallTabVH createTabHolder(@NotNull ViewGroup viewGroup) {
        ItemLiveWallSeconderyTabBinding binding = inflateBinding(viewGroup);
        return new TabWallTabVH(binding.itemRoot, binding);
    }

    public WallLiveAdapter(@NotNull Context context, @NotNull ArrayList<WallSubTag> data) {
        super(context, data);
    }

    @NotNull
    @Override
    public TabWallTabVH onCreateViewHolder(@NotNull ViewGroup parent, int targetType) {
        return createTabHolder(parent);
    }

    public class TabWallTabVH
            extends SingleItemBaseRecyclerViewAdapter.BaseViewHolder<WallSubTag, ItemLiveWallSeconderyTabBinding> {

        public static final int TYPE_TAB = 0;
        /**
         * Binding of this holder's row; bindItem and the icon load and result classes all reach
         * the views through it.
         */
        public ItemLiveWallSeconderyTabBinding binding10;

        public TabWallTabVH(@NotNull View itemView, ItemLiveWallSeconderyTabBinding binding) {
            super(itemView, binding);
            binding10 = binding;

            // Value 2 is the middle-divider flag, so the transparent 5 dp wide divider set below
            // only spaces children apart, with none before the first or after the last.
            binding.rootLayout.setShowDividers(2);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.TRANSPARENT);
            drawable.setSize((int) ExtendFunctionKt.dpToPx(5), 0);
            binding10.rootLayout.setDividerDrawable(drawable);
        }

        @Override
        public void bindItem(@NotNull Context context, int position, int viewType, WallSubTag item) {
            View rootLayout;
            int colorRes;
            String name = item.getName();
            // A null or empty name hides the label entirely instead of leaving blank space.
            binding10.tvName.setVisibility(name != null && !name.isEmpty() ? View.VISIBLE : View.GONE);
            binding10.tvName.setText(name);
            binding10.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

            // Only the tab at selectedPosition gets color_primary; all others get color_FFFFFF_16,
            // both drawn with corner value 14.
            if (selectedPosition == position) {
                rootLayout = binding10.rootLayout;
                colorRes = R.color.color_primary;
            } else {
                rootLayout = binding10.rootLayout;
                colorRes = R.color.color_FFFFFF_16;
            }

            rootLayout.setBackground(DrawableMachine.createRoundedDrawable(context, context.getColor(colorRes), 14));

            // A recycled holder may still have a load running for its previous item; disposing it
            // stops late results from overwriting this item's icons.
            if (binding10.ivMultiIcon.getTag() instanceof Disposable) {
                ((Disposable) binding10.ivMultiIcon.getTag()).dispose();
            }

            List<String> icons = item.getIcon();

            if (icons != null && !icons.isEmpty()) {
                binding10.ivMultiIcon.setVisibility(View.VISIBLE);
                binding10.ivMultiIcon.setDrawableDivider(ExtendFunctionKt.dpToPx(10));

                ArrayList<Drawable> list = new ArrayList<>();

                // 先用默认图标占位，加载完成后替换
                for (int i = 0; i < icons.size(); i++) {
                    // One placeholder per URL, so a tab with 3 icons reserves 3 slots before any
                    // load completes.
                    list.add(ContextCompat.getDrawable(context, R.drawable.ic_live_wall_subtag_default));
                }
                binding10.ivMultiIcon.setDrawable(list);

                // concatMap handles one URL at a time and keeps source order, so the collected
                // list matches the order of icons.
                Observable observable = Observable.fromIterable(icons).concatMap(new ViewActionDelegate(this));
                Objects.requireNonNull(observable);
                ObjectHelper.verifyPositive(16, "capacityHint");
                // toList gathers every emitted item into one Single, so the view is updated once
                // with the whole list, and a single failed icon fails the whole list.
                Single single = observable.toList();
                Scheduler scheduler = Schedulers.io();
                Objects.requireNonNull(single);
                Objects.requireNonNull(scheduler, "scheduler is null");
                // Subscription, and so the loading work, runs on the io scheduler; results are
                // then delivered on the main thread, where view changes are allowed.
                Single single1 = RxJavaPlugins.onAssembly(new SingleSubscribeOn<>(single, scheduler));
                Scheduler scheduler1 = AndroidSchedulers.mainThread();
                Objects.requireNonNull(single1);
                Single single2 = RxJavaPlugins.onAssembly(new SingleObserveOn<>(single1, scheduler1));
                TabIconConsumer onSuccess = new TabIconConsumer(this, 0);
                TabIconConsumer onError = new TabIconConsumer(this, 1);
                Objects.requireNonNull(single2);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                single2.subscribe(observer);
                // The observer is also a Disposable, so storing it as the tag lets the next bind
                // cancel this load.
                binding10.ivMultiIcon.setTag(observer);
            } else {
                binding10.ivMultiIcon.setVisibility(View.GONE);
            }
            binding10.rootLayout.setTag(position);
            binding10.rootLayout.setOnClickListener(new DispatchClickListener(this, position, 4));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onMoreClick();
    }
}
