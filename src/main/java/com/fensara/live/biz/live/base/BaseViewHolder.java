/*
 * RecyclerView holder that memoizes findViewById lookups per view id in a SparseArray, so repeated
 * findView calls for the same id skip the view tree search.
 */
package com.fensara.live.biz.live.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public SparseArray<View> viewCache;

    public BaseViewHolder(View view) {
        super(view);
        this.itemView = view;
        this.viewCache = new SparseArray<>();
    }

    /**
     * The cast to T is unchecked, so requesting the wrong view type fails with ClassCastException
     * at the caller; an id that is not found caches null, and since get then returns null the tree
     * is searched again on each call.
     */
    public final <T extends View> T findView(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.itemView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return (T) view;
    }
}
