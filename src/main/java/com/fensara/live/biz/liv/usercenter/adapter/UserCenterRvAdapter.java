/*
 * Supplies a RecyclerView with rows inflated from the _item_usercenter_media layout for every view
 * type, each wrapped in a UserCenterRvHolder that looks up an ImageView by id when it is built.
 * Binding casts the generic holder back to UserCenterRvHolder, which relies on this adapter's
 * onCreateViewHolder having created it.
 */
package com.fensara.live.biz.liv.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;

public class UserCenterRvAdapter extends RecyclerView.Adapter {
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserCenterRvHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout._item_usercenter_media, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserCenterRvHolder viewHolder = (UserCenterRvHolder) holder;
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to the adapter
     * instance that created it.
     */
    public class UserCenterRvHolder extends RecyclerView.ViewHolder {
        public UserCenterRvHolder(@NonNull View itemView) {
            super(itemView);
            ImageView imageView = (ImageView) itemView.findViewById(com.facebook.R.id.image);
        }
    }
}
