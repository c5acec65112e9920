/*
 * Builds the Compose pieces of an invite-reward screen inside a fragment: a row of selectable tabs
 * and a compact ID pill with a copy button. BarView owns the selected tab index and draws one
 * BarItemView per InviteTab. It hands each item a selected flag and a tap callback that updates
 * the index first and then reports it outward. IdView shows the given id, and tapping its icon
 * writes that id to the system clipboard and shows a confirmation toast.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.fensara.live.R
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.utils.ToastUtils

class InviteRewardFragment : BaseFragment() {

    /**
     * Created lazily through the viewModels delegate, scoped to this fragment and kept across
     * configuration changes.
     */
    private val viewModel by viewModels<InviteViewModel>()

    /**
     * Draws one tab label in a 28dp rounded box, where isSelected switches the background tint,
     * border, text colour and weight together. The caller's modifier is applied first, so a Row
     * weight set by BarView fixes the width before this height, background and padding.
     */
    @Composable
    fun BarItemView(
        modifier: Modifier,
        title: String,
        isSelected: Boolean,
        event: () -> Unit,
    ) {
        Box(
            modifier = modifier.height(28.dp)
                .background(
                    color = if (isSelected) {
                        // One accent colour resource is used at alpha 0.15 for the fill, 0.6 for
                        // the border and full strength for the text.
                        colorResource(com.mingu.live.R.color.color_FF4290).copy(alpha = 0.15f)
                    } else {
                        Color.Transparent
                    }, shape = RoundedCornerShape(8.dp)
                )
                .border(
                    width = 1.dp,
                    color = if (isSelected) {
                        colorResource(com.mingu.live.R.color.color_FF4290).copy(alpha = 0.6f)
                    } else {
                        Color(0xFFE6E7EB)
                    },
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 4.dp)
                .noRippleClickable {
                    // Only forwards the tap, because selection lives in the caller and this item
                    // repaints only when a new isSelected is passed in.
                    event()
                },
            contentAlignment = Alignment.Center
        ) {
            // Kept to one line with an ellipsis, so a long title is cut to fit the weighted width
            // instead of growing the fixed-height box.
            Text(
                modifier = Modifier,
                text = title,
                color = if (isSelected) {
                    colorResource(com.mingu.live.R.color.color_FF4290)
                } else {
                    Color(0xFFBFC1CA)
                },
                fontSize = 12.sp,
                fontWeight = if (isSelected) {
                    FontWeight.ExtraBold
                } else {
                    FontWeight.Medium
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    /**
     * Shows a 14dp-tall outlined pill holding an italic label, the id, a thin divider and a copy
     * icon, and wrapContentWidth lets it widen with the id's length.
     */
    @Composable
    fun IdView(
        id: String,
        modifier: Modifier
    ) {
        Row(
            modifier = modifier
                .wrapContentWidth()
                .height(14.dp)
                .border(
                    width = 1.dp,
                    color = Color(0xFF9887C7),
                    shape = RoundedCornerShape(7.dp)
                )
                .padding(horizontal = 4.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "ID",
                color = Color(0xFF9887C7),
                fontSize = 10.sp,
                fontStyle = FontStyle.Italic
            )
            Text(
                modifier = Modifier.padding(start = 2.dp),
                text = id,
                color = Color(0xFF9887C7),
                fontSize = 10.sp,
            )
            Box(
                modifier = Modifier.padding(horizontal = 4.dp)
                    .width(1.dp)
                    .height(8.dp)
                    .background(color = Color(0x666D63E2))
            )
            // A remembered interaction source with a null indication makes the icon clickable
            // without a visual ripple.
            Image(
                modifier = Modifier
                    .size(14.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // requireActivity throws IllegalStateException if the click arrives after
                        // the fragment has detached.
                        val clipboardManager =
                            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData =
                            ClipData.newPlainText("goldId", id)
                        clipboardManager.setPrimaryClip(clipData)
                        // The toast appears after every tap, even when the clipboard already held
                        // the same id.
                        ToastUtils.showToast(getString(StringKey.copy_success))

                    },
                contentScale = ContentScale.Fit,
                painter = painterResource(R.drawable.icon_copy),
                contentDescription = null
            )
        }
    }

    /**
     * The highlight is tracked locally so it moves at once, and event tells the caller which index
     * was chosen.
     */
    @Composable
    fun BarView(
        initIndex: Int,
        titleList: List<InviteTab>,
        event: (Int) -> Unit
    ) {

        // remember has no key, so initIndex is read only on the first composition. For example, if
        // the bar starts at 0, the user taps 2, and it is then recomposed with initIndex 1, the
        // selection stays at 2.
        val selectedIndexState = remember {
            mutableIntStateOf(initIndex)
        }

        Row(
            modifier = Modifier.fillMaxWidth()
                .height(60.dp)
                .background(color = Color(0xFFF9F9F9)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This spacer plus one after each item gives 8dp gaps at both edges and between tabs.
            // With 3 tabs that makes 4 spacers (32dp), and the remaining width is split equally by
            // the weight of 1.
            Spacer(modifier = Modifier.width(8.dp))
            titleList.forEachIndexed { index, inviteTab ->
                BarItemView(
                    modifier = Modifier.weight(1f, true),
                    title = inviteTab.title,
                    isSelected = index == selectedIndexState.intValue,
                ) {
                    // The state is set before event runs, so the highlight moves even if the
                    // callback does nothing. Tapping the tab that is already selected still calls
                    // event.
                    selectedIndexState.intValue = index
                    event(index)
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}
