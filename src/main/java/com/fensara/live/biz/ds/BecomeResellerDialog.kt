/*
 * Shows a modal prompt that invites the user to become a reseller, and reports a "become_reseller"
 * event to the backend once each time the fragment is created. onCreate sends the report in the
 * background, onCreateView hosts the Compose layout from ContentView in a ComposeView, and
 * onViewCreated then makes the dialog window transparent and full-screen. The card offers two
 * exits: a gradient button that opens DiamondSellerHomeActivity and then dismisses, and a skip
 * line that only dismisses.
 */
package com.fensara.live.biz.ds

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.checkSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BecomeResellerDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The report is not tied to the fragment lifecycle and is not awaited, so the dialog
        // appears whether or not the request finishes. The network call runs on Dispatchers.IO.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                // runCatching captures any exception from the request or from checkSuccess and
                // discards it, so a failed report never reaches the UI or crashes the dialog.
                kotlin.runCatching {
                    val response = LiveApiService.reportEvent("become_reseller")
                    response.checkSuccess()
                }
            }
        }
    }

    @Composable
    @Preview
    fun ContentView() {
        // The Image is declared after the Column, so it draws on top of the card's upper edge.
        // With TopCenter alignment, the 289 dp image sits over the 306 dp card with 8.5 dp to
        // spare on each side.
        Box(
            modifier = Modifier
                .width(306.dp)
                .wrapContentHeight(),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier
                    .width(306.dp)
                    .background(Color.White, RoundedCornerShape(15.dp)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = StringsHelper.getString("become_reseller_title"),
                    modifier = Modifier.padding(start = 16.dp, top = 30.dp, end = 16.dp),
                    color = Color(
                        ContextCompat.getColor(
                            LocalContext.current,
                            com.mingu.live.R.color.color_333333
                        )
                    ),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // The padding comes before height, so the 44 dp height belongs to the gradient
                // pill and not to the outer spacing. A 25 dp corner radius is more than half of 44
                // dp, which makes both ends fully round. Passing a null indication removes the
                // press ripple.
                Box(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 32.dp, end = 20.dp)
                        .height(44.dp)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                0.0f to Color(0xFFFA41BE),
                                1.0f to Color(0xFFF95678),
                            ),
                            RoundedCornerShape(25.dp)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The fragment's context is nullable. If it is null, no activity
                            // starts, but dismiss still runs.
                            context?.startActivity(
                                Intent(
                                    context,
                                    DiamondSellerHomeActivity::class.java
                                )
                            )
                            // The dialog is dismissed only after startActivity is called, so the
                            // new screen opens before the prompt closes.
                            dismiss()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = StringsHelper.getString("diamond_seller_home_title"),
                        color = Color.White,
                        fontSize = 16.sp
                    )
                }
                // fillMaxWidth makes the whole row tappable, not just the text. This clickable
                // keeps the default ripple.
                Text(
                    text = StringsHelper.getString("skip"),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 24.dp)
                        .fillMaxWidth()
                        .clickable {
                            dismiss()
                        },
                    color = Color(0xFF8A8F99),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
            Image(
                painter = painterResource(id = com.fensara.live.R.drawable.ic_become_reseller_title),
                contentDescription = null,
                modifier = Modifier
                    .width(289.dp)
                    .height(98.dp)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireActivity is safe to call here because onCreateView only runs while the fragment
        // is attached.
        return ComposeView(requireActivity()).apply {
            setContent { ContentView() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window exists only after the dialog is built, which is why these settings go here
        // and not in onCreateView.
        dialog?.window?.apply {
            // transparent window background
            setBackgroundDrawable(ColorDrawable(0))
            decorView.apply {
                // Clearing the decor padding and setting both layout dimensions to MATCH_PARENT
                // lets the Compose content span the full window, instead of the default inset
                // dialog frame.
                setPadding(0, 0, 0, 0)
            }
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Touches outside the card do not dismiss the dialog. It stays cancelable, so the back key
        // still closes it.
        dialog?.setCanceledOnTouchOutside(false)
    }

}
