/*
 * Holds the two text views of a rank page layout, tvRank and tvRankName, and binds no variables.
 * The 0 passed to the base constructor means no observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AnchorMetuliveWidgetRankPageBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvRankName;

    public AnchorMetuliveWidgetRankPageBinding(Object _bindingComponent, View _root
        , TextView tvRank
        , TextView tvRankName
    ) {
        super(_bindingComponent, _root, 0);
        this.tvRank = tvRank;
        this.tvRankName = tvRankName;
    }

}
