/*
 * Shows default avatars in a RecyclerView, each as a circular image loaded with Glide plus a
 * marker that is visible only for selected avatars. Every bind stores the row position as the
 * image's tag, and the click handler that each ViewHolder gets at creation reads that tag and
 * reports it to the listener captured at that moment.
 */
package com.fensara.live.biz.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.base.image.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GenderAvatarAdapter extends RecyclerView.Adapter {

    public List<DefaultAvatar> avatars;
    public OnItemClickListener itemClickListener;

    public GenderAvatarAdapter(List<DefaultAvatar> avatars){
        this.avatars = avatars;
    }

    @Override
    public final int getItemCount() {

        // A null list counts as empty, so the adapter can be attached before data exists.
        return avatars == null ? 0 : avatars.size();
    }

    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DefaultAvatar defaultAvatar = avatars.get(position);

        viewHolder.selectIcon.setVisibility(defaultAvatar.getSelected() ? View.VISIBLE : View.GONE);
        // Shows color_RUsOjE while the URL loads and also if loading fails.
        GlideApp.with(viewHolder.avatarView.getContext())
                .load(defaultAvatar.getUrl())
                .placeholder(R.color.color_RUsOjE)
                .error(R.color.color_RUsOjE)
                .into(viewHolder.avatarView);
        // Rewritten on each bind, so a recycled holder reports its current position and not an old
        // one.
        viewHolder.avatarView.setTag(position);
    }

    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_gender_avatar, parent, false);
        // The listener is captured per holder, so assigning itemClickListener after holders exist
        // leaves those holders with the old one.
        return new ViewHolder(view, itemClickListener);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View selectIcon;
        public CircleImageView avatarView;

        public ViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_select);
            avatarView = itemView.findViewById(R.id.avatar);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A click before the first bind has no tag and is ignored.
                    if (v.getTag() == null) {
                        return;
                    }
                    int position = (Integer) v.getTag();
                    // With no listener the click is dropped after the tag is read.
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }
}
