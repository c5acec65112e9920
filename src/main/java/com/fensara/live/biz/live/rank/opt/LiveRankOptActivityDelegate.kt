/*
 * Supplies LiveRankOptDelegate with this activity as its lifecycle owner, its Activity and its
 * view lookup, so the shared delegate logic runs against this screen's views.
 */
package com.fensara.live.biz.live.rank.opt

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner

class LiveRankOptActivityDelegate(private val activity: LiveRankOptActivity, model: LiveRankOptViewModel) : LiveRankOptDelegate(model) {
    override fun getLifecycleOwner(): LifecycleOwner {
        return activity
    }

    override fun <T: View> findViewById(id: Int): T {
        return activity.findViewById<View>(id) as T
    }

    override fun getActivity(): Activity {
        return activity
    }
}
