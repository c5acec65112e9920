/*
 * Abstract binding for the lucky SVGA result layout, holding four view references that are set
 * once in the constructor. Two static inflate factories inflate the layout through the default
 * data binding component, and bind attaches to a view that already holds the layout. The concrete
 * subclass decides which inflated view fills each field.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class IblinkLuckySvgaResultViewBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final LinearLayout timeLuckLayout;
    @NonNull
    public final SVGAImageView luckSvgaView;
    @NonNull
    public final ConstraintLayout rootLuck;
    @NonNull
    public final TextView timeCountText;

    public IblinkLuckySvgaResultViewBinding(Object _bindingComponent,
                                               View _root,
                                               LinearLayout timeLuckLayout,
                                               SVGAImageView luckSvgaView,
                                               ConstraintLayout rootLuck,
                                               TextView timeCountText) {
        // The 0 tells the library there are no observable fields to watch, which is why the
        // subclass's onFieldChange has nothing to handle.
        super(_bindingComponent, _root, 0);
        this.timeLuckLayout = timeLuckLayout;
        this.luckSvgaView = luckSvgaView;
        this.rootLuck = rootLuck;
        this.timeCountText = timeCountText;
    }

    @NonNull
    public static IblinkLuckySvgaResultViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params and, when attachToRoot is true, becomes the parent of
        // the inflated tree.
        return ViewDataBinding.<IblinkLuckySvgaResultViewBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_lucky_svga_result_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IblinkLuckySvgaResultViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the caller must add
        // getRoot() to a view hierarchy itself.
        return ViewDataBinding.<IblinkLuckySvgaResultViewBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_lucky_svga_result_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static IblinkLuckySvgaResultViewBinding bind(@NonNull View view) {
        // The cast holds only when the library resolves the view to a binding of
        // iblink_lucky_svga_result_view.
        return (IblinkLuckySvgaResultViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.iblink_lucky_svga_result_view);
    }
}
