/*
 * Shows a full-screen rules dialog drawn with Compose inside a DialogFragment. The caller puts a
 * LiveNormalize into normalizeFlow to fill the title and body, and may set confirmCallback. The UI
 * collects the flow, and the click reads the callback when tapped, so either can be set before or
 * after showing. The confirm button runs the callback and then dismisses, while the refuse text
 * only dismisses. onViewCreated strips the window's own background, dim and padding, so the scrim
 * drawn in ContentView is the only backdrop.
 */
package com.live.preview

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.live.bean.LiveNormalize
import com.mingu.live.R
import com.fensara.live.strings.StringsHelper
import kotlinx.coroutines.flow.MutableStateFlow

class LiveRegulationsDialog : DialogFragment() {

    /**
     * Read at tap time, not at composition time, so a value assigned any time before the tap is
     * used; when null, confirm simply dismisses.
     */
    var confirmCallback: (() -> Unit)? = null

    /**
     * Starts as null, so both texts show as empty strings until a value is set; since ContentView
     * collects it as state, setting a new value updates an already open dialog.
     */
    val normalizeFlow = MutableStateFlow<LiveNormalize?>(null)

    /**
     * The dialog and its window already exist when this runs, so the window can be adjusted here.
     * A transparent background, zero dim and zero decor padding, plus MATCH_PARENT in both
     * directions, let the Compose scrim reach every edge instead of sitting inside a wrapped,
     * dimmed window.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setDimAmount(0f)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's whole view is this ComposeView, so all layout below lives in Compose.
        return ComposeView(requireContext()).apply {
            setContent {
                ContentView()
            }
        }
    }

    @Composable
    fun ContentView() {
        // Each new value emitted by normalizeFlow recomposes this function with the updated title
        // and content.
        val normalize by normalizeFlow.collectAsState()
        // Alpha 0xB3 is 179 of 255, about 70% opaque black, which stands in for the window dim
        // turned off in onViewCreated.
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0xB3000000)),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // matchParentSize sizes the image to the Box after the Column is measured, so the
                // artwork stretches with FillBounds to fit the text height rather than setting the
                // height itself.
                Image(
                    painterResource(id = R.drawable.icon_live_regulations_bg),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    val title = normalize?.title ?: ""
                    Text(
                        text = title,
                        color = colorResource(id = R.color.color_333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    val content = normalize?.content ?: ""
                    // The first padding keeps the white rounded card 26dp in from each side. The
                    // second padding, applied after the background, puts 16dp of space inside the
                    // card around the text.
                    Text(
                        text = content,
                        color = colorResource(id = R.color.color_333333),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(horizontal = 26.dp)
                            .background(Color.White, RoundedCornerShape(10.dp))
                            .padding(16.dp)
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // 确认按钮
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .height(44.dp)
                            .fillMaxWidth()
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color(0xFFFF56D4),
                                        Color(0xFFFF4752),
                                        Color(0xFFFF8080)
                                    )
                                ),
                                shape = RoundedCornerShape(25.dp)
                            )
                            // 无水波纹点击
                            .composed {
                                // Setting indication to null removes the ripple. It is wrapped in
                                // composed because remember must be called during composition to
                                // keep one interaction source across recompositions.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The callback runs before dismiss, so it executes while the
                                    // fragment is still attached.
                                    confirmCallback?.invoke()
                                    dismiss()
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The label comes from StringsHelper by key, not from Android resources,
                        // unlike the colors here.
                        Text(
                            text = StringsHelper.getString("agree_and_read"),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // Refusing never calls confirmCallback; the caller only learns of it through
                    // the dialog closing.
                    val text2: String = StringsHelper.getString("refuse")
                    Text(
                        text = text2,
                        color = colorResource(id = R.color.color_C2C2C5),
                        fontSize = 12.sp,
                        modifier = Modifier
                            // 无水波纹点击
                            .composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Like confirm, this tap has no ripple.
                                    dismiss()
                                }
                            }
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}
