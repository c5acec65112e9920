/*
 * Shows a full-screen new-user reward dialog drawn with Compose: a background image, up to six
 * reward tiles in two rows of three, a countdown claim button and a close button. Its state lives
 * in an activity-scoped NewUserViewModel. onCreateView starts that model's timer whenever guide
 * info arrives, and closes the dialog once the countdown value drops below zero. Every exit runs
 * through finish, which stops the model's job, passes true or false to its resultCallback and
 * dismisses: a claim tap, countdown expiry, a close tap or a cancel.
 */
package com.fensara.live.biz.live.new_user

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.mingu.live.R

/**
 * The whole view is one ComposeView, so the Composable members below are only called from inside
 * that content. The dialog window itself is reshaped in onViewCreated.
 */
class NewUserDialog : DialogFragment() {

    /**
     * The model is scoped to the host activity, not this fragment, so its countdown, guide info,
     * job and callback outlive the dialog and are shared with that activity's provider. The lazy
     * lookup first runs in onCreateView, when the fragment is attached and requireActivity does
     * not throw.
     */
    val viewModel: NewUserViewModel by lazy {
        requireActivity().let { ViewModelProvider(it).get(NewUserViewModel::class.java) }
    }

    /**
     * One 88 by 80 dp reward tile: an image and a one-line name in a column, plus an optional
     * duration badge. The badge lands at the top-start corner because Box stacks its children from
     * its default top-start alignment. The border's top-start radius drops to 8 dp when the badge
     * is shown, so it matches the badge's 8 dp corner.
     */
    @Composable
    fun GiftItem(url: String, name: String, duration: String?, count: Int?) {
        // The gradient runs in pixels from (0,0) to (150,150). Its 0.8 and 1.0 stops share one
        // colour, so the last fifth of that diagonal is solid, and past the end point the edge
        // colour continues.
        Box(
            modifier = Modifier
                .width(88.dp)
                .height(80.dp)
                .border(
                    width = 1.dp,
                    color = Color(ContextCompat.getColor(LocalContext.current, R.color.white)),
                    shape = RoundedCornerShape(
                        topStart = if (duration != null) 8.dp else 12.dp,
                        topEnd = 12.dp,
                        bottomEnd = 12.dp,
                        bottomStart = 12.dp,
                    )
                )
                .background(
                    brush = Brush.linearGradient(
                        colorStops = arrayOf(
                            0.0f to Color(0xFFFCC354),
                            0.8f to Color(0xFFFF59FE),
                            1.0f to Color(0xFFFF59FE),
                        ),
                        start = Offset(0f, 0f),
                        end = Offset(150f, 150f)
                    ),
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            Column(
                modifier = Modifier
                    .width(88.dp)
                    .height(80.dp)
                    .padding(top = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The url is an empty string when the reward has no image, because ContentView
                // passes "" for a null image.
                AsyncImage(
                    model = url, contentDescription = "",
                    modifier = Modifier.size(55.dp)
                )
                // The count follows an asterisk, so name "Rose" with count 3 shows "Rose*3", and a
                // null count shows the name alone. Long text is cut to one line with an ellipsis.
                Text(
                    text = if (count != null) "$name*$count" else name,
                    fontSize = 12.sp,
                    color = Color(ContextCompat.getColor(LocalContext.current, R.color.white)),
                    modifier = Modifier.padding(horizontal = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // The badge exists only for a non-null duration, which is inserted unchanged, so
            // duration "24" renders as "x24h".
            if (duration != null)
                Text(
                    text = "x" + duration + "h",
                    modifier = Modifier
                        .background(
                            brush = Brush.linearGradient(
                                colorStops = arrayOf(
                                    0f to Color(0xFFFEF9FE),
                                    1f to Color(0xFFFEF2BD),
                                ),
                                start = Offset(0f, 0f),
                                end = Offset(100f, 0f)
                            ), shape = RoundedCornerShape(
                                topStart = 8.dp,
                                topEnd = 0.dp,
                                bottomEnd = 8.dp,
                                bottomStart = 0.dp,
                            )
                        )
                        .padding(horizontal = 5.dp, vertical = 1.dp),
                    fontSize = 10.sp,
                    color = Color(0xFFE655BC),
                )
        }
    }

    /**
     * Every way the dialog closes ends here. The model's job is cancelled and set to null before
     * the callback, so it stops and a later finish finds nothing to cancel. resultCallback
     * receives true from the claim button or countdown expiry, and false from the close button or
     * a cancel. A null callback only skips reporting; dismiss still runs.
     */
    fun finish(complete: Boolean) {
        with(viewModel) {
            job?.cancel()
            job = null
            resultCallback?.invoke(complete)
        }
        dismiss()
    }

    /**
     * The claim button puts its label over a background drawable, with the remaining time in
     * parentheses: time "5" shows "(5s)" and the "--" placeholder shows "(--s)". indication = null
     * removes the press ripple. A null receiveEvent leaves the button tappable but doing nothing.
     */
    @Composable
    fun ReceiveText(time: String, receiveEvent: (() -> Unit)?) {
        Box(modifier = Modifier
            .wrapContentSize()
            .clickable(
                // remember auto forget the interactionSource when the item/place is moved to the other place.
                interactionSource = remember { MutableInteractionSource() },
                indication = null) {
                receiveEvent?.invoke()
            }, contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = R.drawable.new_user_button_bg),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                Text( text = "Get it now",
                    modifier = Modifier.wrapContentSize(),
                    fontSize = 18.sp,
                    color = Color(ContextCompat.getColor(LocalContext.current, R.color.white)),
                    )
                Text(
                    text = "($time" + "s)",
                    modifier = Modifier.wrapContentSize(),
                    fontSize = 14.sp,
                    color = Color(ContextCompat.getColor(LocalContext.current, R.color.white)),
                    )
            }
        }
    }


    /**
     * Both observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
     * LiveData hands a newly active observer its current value. So guide info set before the
     * dialog opened still starts the timer here, and every later guide info value calls startTimer
     * again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        viewModel.countdown.observe(viewLifecycleOwner) {
            // Zero itself does not close the dialog; only a value below zero does. For example,
            // the button shows "(1s)", then "(0s)", and the next value, -1, finishes with true as
            // if the button were tapped.
            if (it < 0) {
                finish(true)
            }
        }
        viewModel.newUserGuideInfo.observe(viewLifecycleOwner) {
            viewModel.startTimer()
        }
        return ComposeView(requireContext()).apply {
            setContent {
                ContentView(viewModel)
            }
        }
    }

    /**
     * Lays a column over a 375 by 406 dp background image, pushed down 165 dp, holding the two
     * reward rows, the claim button and the close button. Both LiveData values are read as Compose
     * state, so each countdown tick or new guide info recomposes this content.
     */
    @Composable
    fun ContentView(viewModel: NewUserViewModel) {
        val time = viewModel.countdown.observeAsState()
        val newUserGuideInfo = viewModel.newUserGuideInfo.observeAsState()
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            Image(
                painter = painterResource(id = R.drawable.new_user_bg),
                contentDescription = null,
                modifier = Modifier
                    .width(375.dp)
                    .height(406.dp)
            )
            Column(
                modifier = Modifier.wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(165.dp))
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(5.dp))
                    Row(modifier = Modifier
                        .padding(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        // The first row shows rewards 0 to 2. A missing or empty list leaves an 80
                        // dp spacer, the height of one tile, so the button below keeps its place.
                        // getOrNull skips indexes past the end, so a two-item list shows two
                        // tiles. The 3 dp gap goes only before tiles after the first.
                        val list = newUserGuideInfo.value?.userGuildInfoRewardList
                        if (list.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(80.dp))
                        } else {
                            for (index in 0..2) {
                                val reward = list.getOrNull(index) ?: continue
                                if (index != 0) Spacer(modifier = Modifier.width(3.dp))
                                GiftItem(reward.image ?: "",
                                    reward.name ?: "--",
                                    reward.duration,
                                    reward.count)
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(modifier = Modifier
                        .padding(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        // The second row shows rewards 3 to 5, and only when the list has more
                        // than three, so a four-item list puts one tile here. Items from index 6
                        // on are never shown.
                        val list = newUserGuideInfo.value?.userGuildInfoRewardList
                        if (list == null || list.size <= 3) {
                            Spacer(modifier = Modifier.height(80.dp))
                        } else {
                            for (index in 3..5) {
                                val reward = list.getOrNull(index) ?: continue
                                if (index != 3) Spacer(modifier = Modifier.width(3.dp))
                                GiftItem(reward.image ?: "",
                                    reward.name ?: "--",
                                    reward.duration,
                                    reward.count)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(38.dp))
                // The time reads "--" until countdown has a value. Tapping finishes with true, the
                // same result as the countdown running out.
                ReceiveText(time = (time.value?.toString() ?: "--"), receiveEvent = {
                    finish(true)
                })
                Spacer(modifier = Modifier.height(24.dp))
                Image(
                    painter = painterResource(id = R.drawable.metulive_ic_close_btn_white),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        // remember auto forget the interactionSource when the item/place is moved to the other place.
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null) {
                        // A close tap reports false to the callback before dismissing.
                        finish(false)
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DialogFragment has already created its dialog before the view is built, so the window is
        // available here.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            // With a transparent background and no decor padding, the window fills the screen and
            // only the composed content is visible.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Taps outside the content do not close the dialog. A back press can still cancel it, and
        // that path goes through finish like the close button, reporting false.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * The base cancel handling runs first. Then finish(false) cancels the job, reports false and
     * calls dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        finish(false)
    }
}
