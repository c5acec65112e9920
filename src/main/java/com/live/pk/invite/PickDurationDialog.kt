/*
 * Shows a bottom-sheet dialog that lists the PK duration choices from a PkSettingResp and reports
 * which one was tapped. The caller sets pkSetting and onSelected before showing the dialog.
 * onCreateView hosts a ComposeView whose ContentView builds a scrolling list of ItemView rows, and
 * the row whose duration matches the current setting is highlighted. Tapping a row passes that
 * row's list index to onSelected and then dismisses the dialog. onViewCreated stretches the window
 * to full width and pins it to the bottom edge.
 */
package com.live.pk.invite

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.live.pk.PkDurationOptions
import com.live.pk.PkSettingResp
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper

class PickDurationDialog() : WeakDialogFragment() {

    /**
     * Read during composition. If it is null, the list shows no rows because the item count falls
     * back to 0. It is a plain property, not Compose state, so assigning it after the content is
     * composed does not redraw the list.
     */
    var pkSetting: PkSettingResp? = null
    /**
     * Receives the row's position in pkDurationOptionsList, not the option object or its duration
     * value.
     */
    var onSelected: ((Int) -> Unit)? = null

    @Composable
    fun ContentView() {
        Column(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = StringsHelper.getString("pk_duration"),
                modifier = Modifier.padding(top = 24.dp).fillMaxWidth().wrapContentHeight(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.color_ff333333),
                textAlign = TextAlign.Center,
            )
            // The list's height is capped at 234dp, and any rows beyond that scroll. Each row sits
            // between two transparent 12dp dividers, so neighbouring rows end up 24dp apart.
            LazyColumn(
                modifier = Modifier.fillMaxWidth()
                    .heightIn(max = 234.dp),
                content = {
                    items(pkSetting?.pkDurationOptionsList?.size ?: 0) { index ->
                        HorizontalDivider(
                            thickness = 12.dp,
                            color = Color.Transparent,
                        )
                        // The item count is above zero only when pkSetting and its list exist, so
                        // this lookup runs only in that case. The option that ItemView hands to
                        // the click callback is ignored, and only the captured index is reported.
                        ItemView(pkSetting!!.pkDurationOptionsList[index]) {
                            onSelected?.invoke(index)
                            // The selection is reported before the dialog closes, so the callback
                            // runs while the fragment is still shown.
                            dismiss()
                        }
                        HorizontalDivider(
                            thickness = 12.dp,
                            color = Color.Transparent,
                        )
                    }
                },
            )
        }
    }

    @Composable
    fun ItemView(options: PkDurationOptions, onClick: ((PkDurationOptions) -> Unit)?) {
        val duration = options.duration
        // A row is selected when its duration, widened to Long, equals pkSetting.pkDuration. For
        // example, a duration of 5 matches a pkDuration of 5L. An option with a null duration is
        // never selected.
        val isSelected =
            duration != null && duration.toLong() == pkSetting?.pkDuration
        Row(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp)
                // Click without ripple indication
                .composed {
                    // composed gives each row its own remembered interaction source. Setting
                    // indication to null then removes the ripple when the row is tapped.
                    val interactionSource = remember { MutableInteractionSource() }
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onClick?.invoke(options)
                        },
                    )
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label take the remaining width, which keeps the check image at
            // the end of the row. A null displayText is shown as empty text.
            Text(
                text = options.displayText ?: "",
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                color = if (isSelected) {
                    colorResource(R.color.color_FF4290)
                } else {
                    colorResource(R.color.color_ff333333)
                },
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
            )
            if (isSelected) {
                Image(
                    painter = painterResource(R.drawable.icon_selected),
                    contentDescription = null,
                    modifier = Modifier.size(26.dp).wrapContentHeight(),
                    contentScale = ContentScale.FillBounds,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate so the style is set before the dialog itself is built.
        setStyle(STYLE_NORMAL, R.style.RBDS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ContentView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removing the decor padding lets the sheet reach the screen edges. Each window call is
        // skipped if there is no dialog or window.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // Tapping outside the sheet closes it without calling onSelected.
        dialog?.setCanceledOnTouchOutside(true)
    }
}
