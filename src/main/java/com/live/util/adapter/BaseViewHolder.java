/*
 * A RecyclerView view holder that caches child views by id, so repeated binds of the same row skip
 * searching the view tree.
 */
package com.live.util.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public SparseArray<View> viewCache;

    public BaseViewHolder(View view) {
        super(view);
        this.rootView = view;
        this.viewCache = new SparseArray<>();
    }

    public final <T extends View> T getView(int id) {
        T view = (T) this.viewCache.get(id);
        // On a miss it searches rootView and caches the result. A missing id caches null, which
        // SparseArray.get reports as a miss, so that id is searched again on every call.
        if (view == null) {
            view = (T) this.rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
