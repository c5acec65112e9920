/*
 * Shows a Compose tip card inside a DialogFragment. onCreateView hosts ContentView in a
 * ComposeView, and onViewCreated then makes the dialog window full-screen and transparent so only
 * the composed card is visible. The card shows two localized strings looked up by key and a
 * gradient button. Tapping the button builds a web address, opens it in HtmlWebViewActivity when
 * that succeeds, and dismisses the dialog either way.
 */
package com.fensara.live.dialogs.relation_tip

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.buildWebUrl

class RelationTipDialog : DialogFragment() {

    /**
     * The dialog is null when the fragment is not shown as a dialog, so the ?. calls below then do
     * nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Full-screen, transparent dialog window without decor padding
        dialog?.window?.apply {
            // A transparent background removes the default dialog frame, so the white card's
            // rounded corners show through.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Clearing the decor padding keeps the default inset from shrinking the space the
            // content can use.
            decorView?.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // Only outside taps are blocked; a back press can still cancel the dialog.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * The Box stacks the card and the image from the top. The Column is pushed down 53dp and the
     * 85dp image is drawn on top of it, so the image's lower 32dp (85 - 53) overlaps the card's
     * top edge.
     */
    @Preview
    @Composable
    fun ContentView() {
        Box(
            modifier = Modifier
                .width(306f.dp)
                .wrapContentHeight(),
            contentAlignment = Alignment.TopCenter
        ) {

            // The padding comes before the background, so the white rounded shape starts 53dp down
            // and leaves that strip transparent behind the image.
            Column(
                modifier = Modifier
                    .width(306f.dp)
                    .padding(top = 53.dp)
                    .background(color = Color.White, shape = RoundedCornerShape(15.dp))
                ,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The top padding of 48dp clears the 32dp of image overlapping the card, leaving a
                // 16dp gap. The side inset is 27dp (16 + 11), wider than the body text's 16dp.
                Text(
                    modifier = Modifier
                        .padding(start = (16f + 11f).dp, end = (16f + 11f).dp, top = 48f.dp),
                    text = StringsHelper.getString("diamond_seller_tip_title"),
                    color = Color(ContextCompat.getColor(LocalContext.current, com.mingu.live.R.color.color_333333)),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                Text(
                    modifier = Modifier
                        .padding(start = 16f.dp, end = 16f.dp, top = 8f.dp),
                    text = StringsHelper.getString("diamond_seller_tip"),
                    color = Color(ContextCompat.getColor(LocalContext.current, com.mingu.live.R.color.color_666666)),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )

                // remember keeps one interaction source across recompositions. With indication =
                // null, the button shows no press ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // Modifier order matters here: the padding is applied first, so both the 44dp
                // gradient pill and its click area sit inside 20dp side margins and 24dp vertical
                // margins.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 20f.dp, vertical = 24f.dp)
                        .height(44.dp)
                        .fillMaxWidth()
                        .background(
                            brush = Brush.horizontalGradient(
                                0f to Color(0xFFFA41BE),
                                1f to Color(0xFFF95678),
                            ),
                            shape = RoundedCornerShape(25.dp)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Open the seller info page, then close the dialog
                            var newUrl: String? = null
                            // If buildWebUrl throws, the trace is printed and newUrl stays null,
                            // so nothing opens but the dialog still closes.
                            try {
                                newUrl = "https://web.example/#/pages/coin_seller/info_setting".buildWebUrl()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (newUrl != null) {
                                // A null context (fragment detached) skips navigation without an
                                // error.
                                context?.let {
                                    val intent = Intent(it, HtmlWebViewActivity::class.java)
                                    intent.putExtra("url", newUrl)
                                    startActivity(intent)
                                }
                            }
                            // Runs on every path, whether or not the page was opened.
                            dismiss()
                        }
                    ,
                    contentAlignment = Alignment.Center,
                ) {

                    // This label is a literal rather than a string looked up through StringsHelper
                    // like the texts above.
                    Text(
                        text = "Fill in now",
                        color = Color.White,
                        fontSize = 16.sp
                    )
                }
            }

            // Declared last in the Box, so it draws above the card.
            Image(
                modifier = Modifier
                    .width(289f.dp)
                    .height(85f.dp),
                painter = painterResource(id = com.fensara.live.R.drawable.relation_dialog_icon),
                contentDescription = null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // requireActivity throws if the fragment is not attached. setContent composes ContentView
        // once the view is attached to a window.
        return ComposeView(requireActivity()).apply {

            setContent {
                ContentView()
            }
        }
    }
}
