/*
 * Shows a full-screen, transparent dialog whose Compose content displays one raffle prize, read
 * from a LuckyTicketViewModel shared with the host activity. onCreateView hosts the UI in a
 * ComposeView. onViewCreated then removes the window's background and padding and stretches the
 * window to fill its parent, so only the drawn artwork shows. contentView observes the view
 * model's raffleTicketsLiveData, passes the prize's image, name and count into giftItem, and
 * redraws whenever the LiveData changes. Tapping the draw button opens LiveGameDialog only when
 * the host is LiveRoomActivity, then dismisses the dialog; the close icon only dismisses it.
 */
package com.fensara.live.biz.live.new_user

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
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
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.popup.game.LiveGameDialog

class LuckyTicketDialog : DialogFragment() {

    /**
     * Scoping to requireActivity() gives this dialog the same LuckyTicketViewModel instance the
     * activity holds. lazy delays the lookup until first use in onCreateView, when the fragment is
     * attached; requireActivity() throws if called before then.
     */
    private val viewModel: LuckyTicketViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LuckyTicketViewModel::class.java)
    }

    /**
     * Draws the button artwork with the "Free Draw" label centred on it. The whole padded box,
     * including its 32 dp padding, is the tap target, and a null drawEvent makes taps do nothing.
     */
    @Composable
    fun drawText(drawEvent: (() -> Unit)?) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.padding(32.dp).wrapContentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    drawEvent?.invoke()
                }
        ) {
            Image(
                painter = painterResource(id = R.drawable.new_user_button_bg),
                contentDescription = null,
                modifier = Modifier.width(204.dp).height(46.dp)
            )
            Text(
                text = "Free Draw",
                color = Color(ContextCompat.getColor(LocalContext.current, R.color.white)),
                fontSize = 18.sp,
                modifier = Modifier.wrapContentSize(),
            )
        }
    }

    @Composable
    fun giftItem(url: String, name: String? = "---", count: Int = 0) {
        Box(
            contentAlignment = Alignment.TopCenter,
            modifier = Modifier.width(116.dp).height(98.dp)
                .border(
                    1.dp,
                    Color(ContextCompat.getColor(LocalContext.current, R.color.white)),
                    shape = RoundedCornerShape(12.dp)
                )
                .background(
                    brush = Brush.linearGradient(
                        0.0f to Color(0xFFFCC354),
                        0.8f to Color(0xFFFF59FE),
                        1.0f to Color(0xFFFF59FE),
                        start = Offset(0.0f, 0.0f),
                        end = Offset(150.0f, 150.0f)
                    ),
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.padding(top = 10.dp)
            ) {
                AsyncImage(
                    model = url,
                    contentDescription = "",
                    modifier = Modifier.size(60.dp)
                )
                Text(
                    text = "$name*$count",
                    color = Color(ContextCompat.getColor(LocalContext.current, R.color.white)),
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.padding(start = 2.dp, top = 3.dp, end = 2.dp)
                )
            }
        }
    }

    @Composable
    fun contentView(model: LuckyTicketViewModel) {
        // observeAsState yields null until the LiveData holds a value, which is why every field
        // read below has a fallback.
        val state = model.raffleTicketsLiveData.observeAsState()
        Box(
            modifier = Modifier.wrapContentSize()
        ) {
            // The 55 dp top padding pushes the background down, so the 100 dp lucky icon drawn
            // first in the Column overlaps the background's top edge.
            Image(
                painter = painterResource(id = R.drawable.lucky_ticket_bg),
                contentDescription = null,
                modifier = Modifier.padding(top = 55.dp).width(310.dp).height(285.dp)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.width(310.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.lucky_icon),
                    contentDescription = null,
                    modifier = Modifier.width(178.dp).height(100.dp)
                )

                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.padding(top = 16.dp).width(262.dp).height(128.dp)
                        .background(
                            color = Color(ContextCompat.getColor(LocalContext.current, R.color.white_61)),
                            shape = RoundedCornerShape(12.dp)
                        )
                ) {
                    // Before the first value arrives, the card gets an empty url and name and a
                    // count of 0, so its label reads "*0".
                    giftItem(
                        url = state.value?.image ?: "",
                        name = state.value?.name ?: "",
                        count = state.value?.count ?: 0
                    )
                }
                drawText {
                    // The host type is checked before LiveGameDialog is built from the activity.
                    // dismiss() runs either way, so the dialog closes even when no game dialog
                    // opens.
                    if (activity is LiveRoomActivity) {
                        activity?.let { activity ->
                            LiveGameDialog(activity, true).show()
                        }
                    }
                    dismiss()
                }
            }
            // The 55 dp top padding lines the close icon up with the background's top edge. The
            // 282 dp start padding puts it near the right side of the 310 dp wide area.
            Image(
                painter = painterResource(id = R.drawable.iblink_ic_dialog_close_white),
                contentDescription = null,
                modifier = Modifier.padding(start = 282.dp, top = 55.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    dismiss()
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            contentView(viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window exists only while the fragment is shown as a dialog, and the null-safe calls
        // skip this block otherwise. The transparent background and zero padding remove the
        // default dialog frame.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
