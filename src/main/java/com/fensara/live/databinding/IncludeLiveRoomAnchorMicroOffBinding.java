/*
 * Wraps an inflated LinearLayout and its three required children: a RoundTextView button and two
 * TextViews. bind finds each child by id and builds the binding only when all three exist.
 * Otherwise it throws with the resource name of the first id not found.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mingu.live.R;
import com.fensara.live.widget.RoundTextView;

public final class IncludeLiveRoomAnchorMicroOffBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RoundTextView btnMicroTurnOn;

    @NonNull
    public final TextView tvMicroOffContent;

    @NonNull
    public final TextView tvMicroTimeLimit;

    public IncludeLiveRoomAnchorMicroOffBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView btnMicroTurnOn,
                                            @NonNull TextView tvMicroOffContent, @NonNull TextView tvMicroTimeLimit) {
        this.rootView = rootView;
        this.btnMicroTurnOn = btnMicroTurnOn;
        this.tvMicroOffContent = tvMicroOffContent;
        this.tvMicroTimeLimit = tvMicroTimeLimit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLiveRoomAnchorMicroOffBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, then breaks out on null. So after the block, id
        // names the first missing view and the later ones are never searched.
        missingId: {
            id = R.id.btn_micro_turn_on;
            RoundTextView btnMicroTurnOn = ViewBindings.findChildViewById(rootView, id);
            if (btnMicroTurnOn == null) {
                break missingId;
            }

            id = R.id.tv_micro_off_content;
            TextView tvMicroOffContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMicroOffContent == null) {
                break missingId;
            }

            id = R.id.tv_micro_time_limit;
            TextView tvMicroTimeLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvMicroTimeLimit == null) {
                break missingId;
            }

            // This throws ClassCastException if the given root is not a LinearLayout.
            return new IncludeLiveRoomAnchorMicroOffBinding((LinearLayout) rootView, btnMicroTurnOn,
                    tvMicroOffContent, tvMicroTimeLimit);
        }
        // getResourceName turns the numeric id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
