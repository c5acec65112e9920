/*
 * Shows a white panel with rounded top corners, listing the levels in levelScores and highlighting
 * the entry whose score equals selectedScore. Tapping a level with a different score sends that
 * score to the live API for selectedLevelId. On success it notifies the caller and EventCenter,
 * then dismisses; on failure it shows a toast with the error message. Both values are state flows
 * collected in Content, so whoever shows the dialog can fill or change them before or after
 * showing it, and the list and highlight recompose to match.
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.strings.StringsHelper
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LevelSortDialog : BaseDialogFragment() {
    /**
     * Sent unchanged, possibly null, as the level id in the modify request.
     */
    var selectedLevelId: String? = null
    @JvmField
    var cancelable: Boolean = true
    /**
     * Receives the newly chosen score, and is called only after the server reports success.
     */
    var onLevelSelected: ((Int?) -> Unit)? = null
    /**
     * Score of the currently applied level; it drives the border colour, the tag image and the
     * check that skips re-submitting it.
     */
    val selectedScore = MutableStateFlow<Int?>(null)
    /**
     * While null or empty, the LazyColumn has no rows and only the title and spacers show.
     */
    val levelScores = MutableStateFlow<List<LevelScore>?>(null)

    @Composable
    override fun Content() {
        val score = selectedScore.collectAsState()
        val liveData = levelScores.collectAsState()
        // The column is capped at 435dp. Each row takes 48dp plus 10dp bottom padding, so 58dp,
        // and once the rows outgrow the space left the LazyColumn scrolls inside the cap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 0.dp, max = 435.dp)
                .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = "Modified Sort",
                color = colorResource(com.mingu.live.R.color.color_333333),
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(24.dp))
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                liveData.value?.let {
                    // Rows are built by index into the list captured as it, so every it[index]
                    // below reads that same snapshot.
                    items(it.size) { index ->
                        Box(
                            modifier = Modifier
                                .padding(bottom = 10.dp)
                                .fillMaxWidth()
                                .height(48.dp)
                                .border(
                                    1.dp,
                                    if (score.value == it[index].score) Color(
                                        0xFFFF4290
                                    ) else Color(0xFFE6E7EB),
                                    RoundedCornerShape(8.dp)
                                )
                                .composed {
                                    // composed lets remember create the interaction source inside
                                    // the modifier chain; indication = null drops the press
                                    // ripple.
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // Only submit when a different level is picked
                                        if (score.value != it[index].score) {
                                            // The request runs on the activity's lifecycleScope,
                                            // not the dialog's, so dismissing the dialog does not
                                            // cancel it. requireActivity throws if the fragment is
                                            // no longer attached when the row is tapped.
                                            requireActivity().lifecycleScope.launch {
                                                LoadingTask.runTask(
                                                    onError = {
                                                        ToastUtils.show(StringsHelper.getString("error"))
                                                    }
                                                ) {
                                                    // The score goes to modifyLevelSort as text, so a
                                                    // score of 3 is sent as "3".
                                                    var result = RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java).modifyLevelSort(
                                                        AccountModel.instance.token,
                                                        selectedLevelId,
                                                        it[index].score.toString()
                                                    )
                                                    // isSuccess judges the completed response; only on
                                                    // success are the callback, event and dismissal run.
                                                    if (isSuccess(result)) {
                                                        onLevelSelected?.invoke(it[index].score)
                                                        // Posts true so other listeners of levelSortChanged
                                                        // learn the sort changed, after the caller's own
                                                        // callback has run.
                                                        EventCenter.levelSortChanged.accept(true)
                                                        // The state-loss variant avoids an exception if the
                                                        // host's state was already saved by the time the
                                                        // response arrives.
                                                        dismissAllowingStateLoss()
                                                    } else {
                                                        // On failure the dialog stays open and selectedScore
                                                        // is unchanged, so the user can pick again.
                                                        ToastUtils.show(
                                                            errorMessage(
                                                                result
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // A null levelName is shown as "--".
                            Text(
                                text = it[index].levelName ?: "--",
                                color = colorResource(com.mingu.live.R.color.color_333333),
                                fontSize = 16.sp
                            )
                            // Matching is by score, not position, so two entries with equal scores
                            // are both marked, and tapping either does nothing.
                            if (score.value == it[index].score) {
                                Image(
                                    painter = painterResource(com.fensara.live.R.drawable.ic_rank_area_select_tag),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(20.dp)
                                        .align(Alignment.BottomEnd),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(14.dp))
        }
    }

    /**
     * Lets BaseDialogFragment read the cancelable field when deciding whether the dialog can be
     * dismissed.
     */
    override fun canDismiss(): Boolean = cancelable
}
