/*
 * Abstract binding that stores the rvDiamonds RecyclerView at construction. The zero given to
 * ViewDataBinding means no local fields are observed.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentGooglePlayDiamondBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvDiamonds;

    public FragmentGooglePlayDiamondBinding(Object _bindingComponent, View _root,
                                            RecyclerView rvDiamonds
    ) {
        super(_bindingComponent, _root, 0);
        this.rvDiamonds = rvDiamonds;
    }

}
