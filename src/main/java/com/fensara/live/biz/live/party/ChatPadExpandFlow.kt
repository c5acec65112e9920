/*
 * Produces the expand state for a channel flow. It sends false at the start. Each click flips the
 * Boolean stored in the button's tag, swaps the icon and sends the new value. When the flow
 * closes, the click listener is removed.
 */
package com.fensara.live.biz.live.party

import android.widget.ImageView
import com.fensara.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ChatPadExpandFlow(private val expandCollapse: ImageView) : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        expandCollapse.tag = false

        fun updateExpandIcon(expand: Boolean) {
            if (expand) {
                expandCollapse.setImageResource(R.drawable.icon_party_chatpad_collapse)
            } else {
                expandCollapse.setImageResource(R.drawable.icon_party_chatpad_expand)
            }
        }

        expandCollapse.setDebouncedOnClickListener {
            // A missing or non-Boolean tag counts as collapsed.
            val expand = expandCollapse.tag as? Boolean ?: false
            updateExpandIcon(!expand)
            expandCollapse.tag = !expand
            scope.trySend(!expand)
        }
        // This first value lets a combining flow emit before any click.
        scope.trySend(false)

        scope.awaitClose {
            expandCollapse.setOnClickListener(null)
        }
    }
}
