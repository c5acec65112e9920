/*
 * Fills a Compose lazy list with one entry per task tab from the observed result. Each entry draws
 * a TaskSubContentView, gives it a fresh refresh handler bound to the view model and a click
 * handler bound to the activity, and follows it with a 6dp spacer.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class TaskListContent(
    private val result: State<List<TabResp>>,
    private val viewModel: UserTaskViewModel,
    private val activity: UserTaskActivity
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The list is read once and shared by the key and item lambdas
        val value = result.value
        // Keys come from TabIndexSelector on each index and tab, so items keep their state when the list
        // changes.
        scope.items(
            count = value.size,
            key = { TabIndexSelector(it, value[it]) }) { index ->
            TaskSubContentView(
                tabResp = value[index],
                expiresEvent = FetchTaskAction(viewModel),
                event = TaskClickHandler(activity)
            )
            // The spacer sits inside each item, so it also follows the last one.
            Spacer(modifier = Modifier.height(6.dp))
        }
    }
}
