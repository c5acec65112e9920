/*
 * Shows a confirmation dialog for a completed task, with its title, a grid of its rewards and one
 * button whose label and action depend on the rewards. setTaskData fills a state flow that the
 * composable collects and that the logging calls read, so it should be called before the dialog is
 * created. The button runs the stored callback only when some reward is a diamond type and
 * JoyGameManager.enabled is false. Every click logs the task code with a 1 or 0 flag, then
 * dismisses.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.biz.game.joy_game.JoyGameManager
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize

class UserTaskAffirmDialog: BaseDialogFragment(){

    /**
     * Null until setTaskData runs; while null, the title reads "Complete [null]" and no reward
     * grid is drawn.
     */
    private val taskState = MutableStateFlow<TaskList?>(null)

    /**
     * Invoked only on the diamond branch of the button click. It may be null, in which case that
     * branch only logs.
     */
    private var confirmAction: (()->Unit)? = null

    /**
     * The task and the callback are not written to the saved Bundle, so a restored dialog closes
     * at once instead of showing an empty task.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    @Preview
    @Composable
    override fun Content() {
        // collectAsState makes the dialog recompose whenever setTaskData replaces the value, even
        // after it is visible.
        val taskData by taskState.collectAsState()
        Column(
            modifier = Modifier
                .padding(horizontal = 33.dp)
                .background(Color.White, shape = RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    painter = painterResource(id = R.drawable.icon_task_complete),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "Complete [${taskData?.title}]",
                    fontSize = 14.sp,
                    color = colorResource(id = com.mingu.live.R.color.color_333333),
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(modifier = Modifier.height(26.dp))
            // Skipped entirely when either the task or its reward list is null.
            taskData?.rewardList?.let {
                CenterVerticalGridView(it,3)
            }
            Spacer(modifier = Modifier.height(24.dp))

            // Rewards that pay out diamonds lead the user to the game
            val hasDiamond = taskData?.rewardList?.find {
                // find stops at the first match, so rewards of types "coin" and "game_diamond"
                // give hasDiamond = true.
                it.type == "diamond" || it.type == "game_diamond"
            } != null
            Box(
                modifier = Modifier
                    .padding(horizontal = 47.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFFDE97B),
                                Color(0xFFFEB34D)),
                            ),
                        RoundedCornerShape(24.dp)
                    )
                    .composed {
                        // A remembered interaction source with a null indication gives a tap
                        // without ripple feedback. composed allows remember inside the modifier
                        // chain.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // This must match the label condition below. A diamond reward with
                            // JoyGameManager.enabled false shows "Play Game Now", runs the
                            // callback and logs 1. Any other case shows "OK" and logs 0.
                            if (hasDiamond && !JoyGameManager.enabled) {
                                // The safe call skips a null callback, but the click is still
                                // logged with flag 1.
                                confirmAction?.invoke()
                                LiveLogHelper.getInstance().logEvent(
                                    LiveLogType.TaskCollectPopClick,
                                    listOf(taskState.value?.code, 1)
                                )
                            } else {
                                // Flag 0 records a click on the plain "OK" button.
                                LiveLogHelper.getInstance().logEvent(
                                    LiveLogType.TaskCollectPopClick,
                                    listOf(taskState.value?.code, 0)
                                )
                            }
                            // Runs on both branches, after logging, so every click closes the
                            // dialog.
                            dismiss()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // The label condition is evaluated at composition, while the click re-checks the
                // same values when tapped.
                Text(
                    text = if (hasDiamond && !JoyGameManager.enabled) "Play Game Now" else "OK",
                    fontSize = 15.sp,
                    color = colorResource(id = com.mingu.live.R.color.color_333333),
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * Replaces both the task and the callback. Calling it after creation updates the view but not
     * the impression log.
     */
    fun setTaskData(data: TaskList, function: (()->Unit)?) {
        taskState.value = data
        confirmAction = function
    }

    /**
     * Logs the popup impression with the code read at this moment. The code is null if setTaskData
     * has not run yet.
     */
    override fun onBeforeCreateView() {
        LiveLogHelper.getInstance().logEvent(LiveLogType.TaskCollectPop, listOf(taskState.value?.code))
    }
}

/**
 * Lays a list of rewards out as centered rows with a fixed number of columns, and hands each cell
 * to TaskCompleteItem. The enclosing column is capped at 155.dp tall. Its measured width is kept
 * in remembered state, and each layout pass writes that width back. The write recomposes the rows,
 * so every item is sized from the real width instead of the initial zero.
 */
@Composable
fun CenterVerticalGridView(
    data: List<Reward>,
    columns: Int,
) {
    // An empty list draws nothing at all, not even the bounded column.
    if (data.isEmpty()) return

    // This is integer division: 5 items in 2 columns give 2, and the inclusive loop below then
    // runs rows 0, 1 and 2 so the leftover item still gets a row. columns must be above zero.
    val rows = data.size / columns
    var parentSize by remember { mutableStateOf(IntSize(0, 0)) }
    Column(
        modifier = Modifier.fillMaxWidth()
            .fillMaxHeight()
            .heightIn(min = 0.dp, max = 155.dp)
            .onGloballyPositioned {
                parentSize = it.size
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        for (i in 0..rows) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                val start = (i * columns)
                val endColumn = (i + 1) * columns - 1
                // Clamps the last index to the end of the list. For i = 2, columns = 2 and 5
                // items, endColumn is 5 and end becomes 4, so the row holds only item 4. When the
                // size is an exact multiple, start passes end and the range is empty.
                val end = if (endColumn > data.size - 1) data.size - 1 else endColumn
                for (j in start..end) {
                    if (j != start) {
                        Spacer(Modifier.width(8.dp))
                    }
                    val item = data[j]
                    // Each item gets an equal share of the measured width, minus one 8.dp gap per column.
                    with(LocalDensity.current) {
                        // This is 0.dp until the first layout reports a size. Worked example: a
                        // 300.dp parent with 3 columns gives 24.dp of gaps and (300 - 24) / 3 =
                        // 92.dp per item.
                        val parentWidth = parentSize.width.toDp()
                        val totalSpace = 8.dp.toPx() * columns
                        val itemWidth = (parentWidth - totalSpace.toDp()) / columns.toFloat()
                        TaskCompleteItem(item, itemWidth.value)
                    }
                }
            }
        }
    }
}
