/*
 * Shows a patrol panel for one channel where the user can switch the host's gender, change the
 * ranking level, flag the avatar or cover as a profile violation and, when opened from a live
 * room, close the live. initEventOrData starts the config fetch on PatrolViewModel, and
 * ContentView redraws from that view model's flows. As a result, every action goes out through the
 * view model and its outcome comes back only as new flow values. Each action passes through
 * showConfirmDialog first, so nothing reaches the view model until the user confirms.
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.fensara.live.biz.live.popup.connect.ConnectConfirmDialog
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.LocalLoadingView
import com.fensara.live.widget.compose_ui.noRippleClickable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The argument-backed fields and the view model are lazy, so they resolve on first access from
 * initEventOrData or ContentView rather than at construction.
 */
class PatrolDialog: BaseDialogFragment() {

    // Cover thumbnail pinned to the top end of the loading view, with a "Live Cover" label over a dark gradient
    @Composable
    fun BoxScope.CoverView(pic: String?) {
        // The thumbnail is 90dp and pinned TopEnd, while the content column starts 44dp down, so
        // it overhangs the white panel's rounded top edge by 46dp.
        Box(modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(end = 16.dp)
            .size(90.dp)
            .clip(RoundedCornerShape(12.dp))) {
            // Crop fills the rounded square while keeping the image's aspect ratio, trimming
            // whatever overflows; the white 1dp border follows the same 12dp corners as the clip.
            AsyncImage(
                model = pic,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, Color.White, RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
            // This 24dp strip fades from fully transparent to 65% black so the white label stays
            // readable over light covers, and the bottom padding lifts the text 4dp off the edge.
            Box(modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(24.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Black.copy(0F),
                            Color.Black.copy(0.65F)
                        )
                    )
                )
                .padding(bottom = 4.dp),
                contentAlignment = Alignment.BottomCenter) {
                Text(text = "Live Cover", fontSize = 10.sp, color = Color.White)
            }
        }
    }

    /**
     * Wraps an action in a confirmation step: listener runs only when the user confirms.
     * requireActivity throws IllegalStateException if this is called after the fragment has
     * detached.
     */
    fun showConfirmDialog(listener: () -> Unit) {
        val dialog = ConnectConfirmDialog(requireActivity()).apply {
            contentText = "Confirm operation"
            confirmText = "Yes"
            cancelText = "No"
            callback = PatrolConfirmCallback(listener, this)
        }
        dialog.show()
    }

    /**
     * This is a stateless toggle chip: isSelect picks a 10% pink background with pink text,
     * otherwise grey. A tap does not change the chip; the caller must supply a new isSelect for it
     * to redraw. The trailing 12dp spacer supplies the vertical gap between wrapped FlowRow lines,
     * since FlowRow here only sets horizontal spacing.
     */
    @Composable
    fun PatrolButton(name: String, isSelect: Boolean, listener: (Boolean) -> Unit) {
        Column {
            Box(modifier = Modifier
                .height(30.dp)
                .wrapContentWidth()
                .background(
                    if (isSelect) colorResource(com.mingu.live.R.color.color_FF4290).copy(0.1f)
                    else colorResource(com.mingu.live.R.color.color_F3F3F3),
                    RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 10.dp)
                .noRippleClickable {
                    // Reports the inverted state, so a chip currently shown selected passes false.
                    listener(!isSelect)
                },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = name,
                    color = colorResource(if (isSelect) com.mingu.live.R.color.color_FF4290 else com.mingu.live.R.color.color_C2C2C5),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    /**
     * Returns true unconditionally; what this flag changes is decided by BaseDialogFragment.
     */
    override fun isGiftPacksDialog(): Boolean {
        return true
    }

    /**
     * Null when the argument is missing; every caller substitutes an empty string before handing
     * it to the view model.
     */
    val channelId: String? by lazy { arguments?.getString("channelId") }

    /**
     * Compared against "live" to decide whether the Live Violation section appears; any other
     * value, including null, hides it.
     */
    val from: String? by lazy { arguments?.getString("from") }

    val broadcasterUserId: String? by lazy { arguments?.getString("broadcasterUserId") }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives configuration
     * changes but each dialog instance gets its own.
     */
    val viewModel by lazy { ViewModelProvider(this)[PatrolViewModel::class.java] }

    override fun onBeforeCreateView() {
        lifecycleScope.launch {
            viewModel.resultFlow.collect(PatrolEventCollector(this@PatrolDialog))
        }
        // Starts the first config load; ContentView stays in its loading state until resultFlow
        // emits, and the retry action calls the same method.
        viewModel.fetchPatrolConfig(channelId ?: "")
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Content() {
        // The Loading initial value keeps LocalLoadingView in its loading state before the first
        // emission.
        val result by viewModel.resultFlow.collectAsState(initial = Result(null, ResultCode.Loading))
        // The handled flags start null; a chip counts as selected only when its flag is exactly
        // true.
        val handledCover by viewModel.coverHandledFlow.collectAsState(null)
        val handledAvatar by viewModel.avatarHandledFlow.collectAsState(null)
        // No initial value is given because this flow already holds one; a null level hides the
        // whole level block.
        val selectLevel by viewModel.curBtLevelScoreFlow.collectAsState()

        Box(modifier = Modifier) {
            // Until success the box is fixed at 214dp on white. After success it may size between
            // 100dp and 500dp and turns transparent, so the only white comes from the inner
            // column's own rounded background. That leaves the 44dp above it clear for the cover
            // thumbnail.
            LocalLoadingView(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = if (result.code == ResultCode.Successful) 100.dp else 214.dp,
                        max = if (result.code == ResultCode.Successful) 500.dp else 214.dp
                    )
                    .background(
                        if (result.code == ResultCode.Successful) Color.Transparent else Color.White,
                        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    ),
                result = result,
                retry = {
                    viewModel.fetchPatrolConfig(channelId ?: "")
                }
            ) {
                Column(
                    modifier = Modifier
                        .padding(top = 44.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column {
                            Text( text = StringsHelper.getString("host_gender"),
                                fontSize = 12.sp,
                                color = colorResource(com.mingu.live.R.color.color_333333).copy(alpha = 0.7f))
                            Spacer(modifier = Modifier.height(8.dp))
                            Row(
                                modifier = Modifier.wrapContentWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Gender 2 reads as Female; any other value, including missing
                                // data, shows male.
                                val handledGender = result.data?.gender == 2
                                Text(text = if (handledGender) "Female" else "male",
                                    color = colorResource(com.mingu.live.R.color.color_333333),
                                    fontSize = 14.sp,
                                    fontStyle = FontStyle.Normal,
                                    fontWeight = FontWeight.Normal)
                                Spacer(modifier = Modifier.width(5.dp))
                                Image(
                                    painter = painterResource(com.fensara.live.R.drawable.ic_anchor_task_mid_east_change_week_icon),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(14.dp)
                                        .noRippleClickable {
                                            showConfirmDialog {
                                                // result is read through its State when the user
                                                // confirms, not when the icon was drawn. Gender 2
                                                // becomes 1, while 1, any other value or null
                                                // becomes 2.
                                                viewModel.changeGender(if (result.data?.gender == 2) 1 else 2)
                                            }
                                        },
                                    colorFilter = ColorFilter.tint(colorResource(com.mingu.live.R.color.color_333333).copy(alpha = 0.7f))
                                )
                            }
                        }
                        if (selectLevel != null) {
                            Spacer(modifier = Modifier.width(40.dp))
                            Column {
                                Text(text = StringsHelper.getString("current_sort"),
                                    fontSize = 12.sp,
                                    color = colorResource(com.mingu.live.R.color.color_333333).copy(alpha = 0.7f))
                                Spacer(modifier = Modifier.height(8.dp))
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // Looks up the entry whose score equals selectLevel. For
                                    // example, selectLevel 30 with entries scored 10 and 30 shows
                                    // the second entry's levelName, while no match or a missing
                                    // list shows "--".
                                    val levelName = result.data?.levelScoreList
                                        ?.firstOrNull { it?.score == selectLevel }
                                        ?.levelName ?: "--"
                                    Text(text = levelName,
                                        color = colorResource(com.mingu.live.R.color.color_333333),
                                        fontSize = 14.sp,
                                        fontStyle = FontStyle.Normal,
                                        fontWeight = FontWeight.Normal)
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Box(
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .height(20.dp)
                                            .background(Color(0xFFFF9742), RoundedCornerShape(6.dp))
                                            .border(1.dp, Color.White.copy(alpha = 0.4f), RoundedCornerShape(6.dp))
                                            .padding(horizontal = 8.dp)
                                            .noRippleClickable {
                                                showConfirmDialog {
                                                    // Passes the selected score and the fetched list as
                                                    // they stand at the moment the user confirms.
                                                    viewModel.modifyLevelScore(selectLevel, result.data?.levelScoreList)
                                                }
                                            },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(text = "Modified", color = Color.White, fontSize = 10.sp)
                                    }
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(22.dp))
                    Text(text = "Profile Violation:",
                        fontSize = 12.sp,
                        color = colorResource(com.mingu.live.R.color.color_333333).copy(alpha = 0.7f))
                    Spacer(modifier = Modifier.height(8.dp))
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The Boolean from PatrolButton is ignored, so every tap asks for
                        // confirmation and calls handleAvatar, even when the chip already shows as
                        // handled. The chip turns pink only once avatarHandledFlow emits true.
                        PatrolButton("Avatar", handledAvatar == true) {
                            showConfirmDialog {
                                viewModel.handleAvatar(channelId ?: "")
                            }
                        }
                        // Works like the avatar chip, but is driven by coverHandledFlow and calls
                        // handleCover.
                        PatrolButton("Cover", handledCover == true) {
                            showConfirmDialog {
                                viewModel.handleCover(channelId ?: "")
                            }
                        }
                    }
                    // This section appears only when the dialog was opened with from equal to
                    // "live".
                    if (from == "live") {
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(text = "Live Violation:",
                            fontSize = 12.sp,
                            color = colorResource(com.mingu.live.R.color.color_333333).copy(alpha = 0.7f))
                        Spacer(modifier = Modifier.height(8.dp))
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // Always drawn unselected because no flow feeds a closed state back;
                            // closeLive receives result.data as read at confirm time.
                            PatrolButton("Close Live", false) {
                                showConfirmDialog {
                                    viewModel.closeLive(channelId ?: "")
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                }
                // Placed after the column so it paints on top of the panel's rounded top edge.
                CoverView(result.data?.cover)
            }
        }
    }
}
