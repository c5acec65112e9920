/*
 * Shows a fixed list of avatar examples in a RecyclerView, each row holding an image and a
 * caption. The constructor copies the given items, and getItemCount reports how many there are.
 * onCreateViewHolder inflates the item layout through data binding and wraps its root view in a
 * holder. onBindViewHolder fills the image and shows the raw caption first, then replaces the
 * caption when the translated text arrives.
 */
package com.live.profile_edit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.profile_edit.AvatarExample;
import com.mingu.live.R;
import com.fensara.live.biz.liv.translation.TranslationManager;
import com.fensara.live.databinding.ItemAvatarExampleBinding;

import java.util.ArrayList;
import java.util.List;

public class AvatarExampleAdapter extends RecyclerView.Adapter {
    public ArrayList items;

    /**
     * Copies the entries into a new list, so later changes to the caller's list do not show here;
     * a null list throws from addAll.
     */
    public AvatarExampleAdapter(List<AvatarExample> list) {
        this.items = new ArrayList();
        this.items.addAll(list);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final AvatarExampleViewHolder holder = (AvatarExampleViewHolder) viewHolder;
        AvatarExample item = (AvatarExample) this.items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.iv_example)).setImageResource(item.sampleIndex);
        ((TextView) holder.itemView.findViewById(R.id.tv_example)).setText(item.imageUrl);
        // The raw text is set first so the caption is never empty while translation runs; the
        // callback then overwrites it on the captured holder if it still shows the same item.
        TranslationManager.getInstance().translate(item.imageUrl, new ValueCallback() {
            @Override
            public final void onReceiveValue(Object str) {
                if (holder.getAdapterPosition() != position) {
                    return;
                }
                ((TextView) holder.itemView.findViewById(R.id.tv_example)).setText((String) str);
            }
        });
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated with no parent and without attaching, so the RecyclerView adds the binding's
        // root view itself as the holder's itemView.
        ItemAvatarExampleBinding viewDataBinding = ItemAvatarExampleBinding.inflate(layoutInflater, (ViewGroup) null, false);
        View view = viewDataBinding.getRoot();
        return new AvatarExampleViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public class AvatarExampleViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType;

        static {
            viewType = 0;
        }

        public AvatarExampleViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
