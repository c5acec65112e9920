/*
 * Shows a supporter's name and credit in a row's bubble when one of that row's supporter avatars
 * is tapped, and keeps at most one bubble open across the list. It reads the row's current item
 * from the adapter and moves the bubble next to the tapped avatar. It then hides the bubble of the
 * row in adapter.selectedPosition and records the new row. Finally it stores the pending hide in
 * the holder's disposable, so recycling or a later tap can cancel it.
 */
package com.live.user_center.wallet.charm_v2.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatAmount
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

class BubbleClickListener(private val viewHolder: CharmFlowLiveAdapter.VH, private val adapter: CharmFlowLiveAdapter, private val position: Int, private val supportViewId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bubbleView = viewHolder.getView<TextView>(R.id.tv_bubble)
        // adapterPosition is read at click time, not captured at bind time, so this listener
        // (built once per holder) follows whatever item the holder now shows. The !! relies on
        // convert making this support view visible only when supportList has more than position
        // entries.
        val support = adapter.data[viewHolder.adapterPosition].supportList!![position]
        bubbleView.text = String.format(
            StringsHelper.getString("live_wallet_charm_flow_live_item_bubble"),
            support.nickName,
            formatAmount(support.supportCredit ?: 0, false))
        // Anchor the bubble to the clicked supporter view
        val lp = bubbleView.layoutParams as ConstraintLayout.LayoutParams
        // All three constraint fields take the tapped view's id, so the bubble lays out against
        // that avatar. Assigning layoutParams back afterwards makes the view re-layout with the
        // new values.
        lp.startToStart = supportViewId
        lp.endToEnd = supportViewId
        lp.bottomToTop = supportViewId
        bubbleView.layoutParams = lp

        // Hide the bubble of the previously selected item
        (adapter.recyclerViewOrNull?.findViewHolderForAdapterPosition(adapter.selectedPosition) as? CharmFlowLiveAdapter.VH)?.let {
            setViewVisible(it.getView<View>(R.id.tv_bubble), false)
            // Disposing the previous row's pending hide stops its timer from acting on a bubble
            // that is already hidden.
            it.disposable?.dispose()
        }
        adapter.selectedPosition = viewHolder.adapterPosition
        setViewVisible(bubbleView, true)
        // Hide the bubble again after two seconds
        viewHolder.disposable = Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setViewVisible(bubbleView, false) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }
}
