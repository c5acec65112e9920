/*
 * Shows a Compose dialog fragment that tells the anchor about a violation. It contains an icon, a
 * fixed "Violation" heading, a message from the "content" argument in a height-capped list, and a
 * "Got it" button that dismisses. A link text below fetches a normalize record through the
 * activity-scoped AnchorLiveRoomViewModel and opens its detailUrl in a web page. The view model is
 * obtained from requireActivity(), so it is only usable while the fragment is attached.
 */
package com.live.popup.tip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.live.AnchorLiveRoomViewModel
import com.mingu.live.R
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.strings.StringKey
import com.fensara.live.utils.getString
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.ConfirmButton
import kotlinx.coroutines.launch

class ViolationTipDialog : BaseDialogFragment() {

    /**
     * This is lazy and keyed to the activity, so the dialog shares the room's existing view model
     * instance. It is first touched only from the link's click handler.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(AnchorLiveRoomViewModel::class.java)
    }
    /**
     * This is read once from the fragment arguments under the key "content". It is null when there
     * are no arguments or the key is absent, and the Text below then shows an empty string.
     */
    private val content: String? by lazy {
        arguments?.getString("content")
    }

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .background(Color.White, shape = RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            Image(
                painter = painterResource(id = R.drawable.icon_violation_tip),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp),
                contentScale = ContentScale.FillBounds
            )

            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = "Violation", modifier = Modifier,
                color = colorResource(id = R.color.color_333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(12.dp))

            // heightIn(max = 120.dp) caps the message area. Longer text scrolls inside this
            // single-item LazyColumn instead of pushing the button out of the dialog.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .heightIn(max = 120.dp)
            ) {
                item {
                    Text(
                        text = content ?: "",
                        color = colorResource(id = R.color.color_666666),
                        fontSize = 12.sp,
                    )
                }
            }

            Spacer(modifier = Modifier.height(32.dp))

            ConfirmButton(text = "Got it") {
                dismiss()
            }

            Spacer(modifier = Modifier.height(12.dp))

            Text(getString(StringKey.live_normalize_text_2),
                // clickable without ripple indication
                modifier = Modifier.composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null) {
                        // The fetch runs in a coroutine tied to the fragment's lifecycleScope, so
                        // it stops when that lifecycle is destroyed. A null record or a null
                        // detailUrl ends quietly with nothing opened.
                        lifecycleScope.launch {
                            viewModel.fetchLiveNormalize()?.let {
                                it.detailUrl?.let {
                                    HtmlWebViewAtyHolder.open(requireActivity(), "",it)
                                }
                            }
                        }
                    }
                }, color = colorResource(R.color.color_FF4290),
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}
