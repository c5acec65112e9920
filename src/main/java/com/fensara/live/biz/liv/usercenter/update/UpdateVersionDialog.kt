/*
 * Shows an available app update in a Compose dialog built from an UpdateBean passed in the
 * fragment arguments. The layout stacks a background card, a top icon, the version badge,
 * scrollable release notes and a gradient install button that hands off to
 * ApkPlatformCtrl.install. Only when the bean is not marked forced does it add a postpone link,
 * which runs the shared dismissCallback and then closes the dialog. Open it through show(), which
 * puts the arguments in place and sets the callback before the fragment is shown, so the lazy
 * updateBean finds its key.
 */
package com.fensara.live.biz.liv.usercenter.update

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.mingu.live.R.color.color_333333
import com.fensara.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.showDialog
import com.fensara.live.utils.upgrade.ApkPlatformCtrl
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class UpdateVersionDialog : BaseDialogFragment() {

    /**
     * Read once, on first access; requireArguments throws if no Bundle was set, and the lookup can
     * still yield null, so every use below goes through a safe call.
     */
    val updateBean by lazy { requireArguments().getParcelable<UpdateBean>("updateBean") }

    @JvmField
    var cancelable = true

    override fun isNewbieGiftDialog(): Boolean = cancelable

    /**
     * Always false; within this class the only dismiss() call is the one in the postpone link.
     */
    override fun canDismiss(): Boolean {
        return false
    }

    @Composable
    @Preview
    override fun Content() {
        Box(
            Modifier
                .padding(horizontal = 25.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // matchParentSize sizes this image to the Box as measured by its other children
            // without adding to that size, and the 43dp top padding leaves a strip that the
            // TopCenter icon overlaps.
            Image(
                painterResource(id = R.drawable.bg_update_version),
                modifier = Modifier
                    .padding(top = 43.dp)
                    .matchParentSize(),
                contentDescription = null, contentScale = ContentScale.FillBounds
            )
            Image(
                painterResource(id = R.drawable.icon_update_version),
                modifier = Modifier
                    .width(216.dp)
                    .height(106.dp)
                    .align(Alignment.TopCenter),
                contentDescription = null, contentScale = ContentScale.FillBounds
            )

            // The outer 25dp padding comes before fillMaxWidth and this inner 25dp after it, so
            // the text and button sit 50dp in from each screen edge.
            Column(
                modifier = Modifier
                    .padding(top = 38.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 25.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(14.dp))
                Text("New Version",
                    color = colorResource(color_333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The badge background is applied before the padding, so the pink rounded shape
                // covers the 6dp by 2dp padding around the version text.
                Text("V${updateBean?.version}",
                    modifier = Modifier
                        .wrapContentSize()
                        .background(
                            colorResource(id = com.mingu.live.R.color.color_FF4290),
                            RoundedCornerShape(8.5.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = colorResource(id = com.mingu.live.R.color.white),
                    fontSize = 10.sp
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The fixed 162dp height keeps the card the same size for any notes length; longer
                // notes scroll inside it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(162.dp)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(10.dp)
                        )
                ) {
                    // A single item holds the whole release notes text, so the list scrolls that
                    // one block rather than separate lines.
                    item {
                        Text(
                            text = "${updateBean?.upgradeContent}",
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(horizontal = 12.dp, vertical = 16.dp),
                            color = colorResource(id = com.mingu.live.R.color.color_666666),
                            fontSize = 12.sp
                        )
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))
                val gColors = listOf(
                    Color(0xFFFF56D4),
                    Color(0xFFFF4752),
                    Color(0xFFFF8080)
                )
                // The clickable gets a remembered MutableInteractionSource and a null indication,
                // so taps show no ripple and the same source survives recomposition.
                Box(
                    Modifier
                        .height(44.dp)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(gColors),
                            shape = RoundedCornerShape(25.dp)
                        )
                        .clickable(
                            remember { MutableInteractionSource() }, null
                        ) {
                            // The dialog stays open after this call; nothing here dismisses it or
                            // runs dismissCallback.
                            ApkPlatformCtrl.install(requireContext())
                        }, contentAlignment = Alignment.Center
                ) {
                    Text(StringsHelper.getString("update_now"),
                        color = Color.White,
                        fontSize = 16.sp, fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                // Compared with == true because force is read through a nullable bean: a null bean
                // or force of false or null all take the else branch and show the postpone link,
                // and only true hides it.
                if (updateBean?.force == true) {
                    Spacer(modifier = Modifier.height(24.dp))
                } else {
                    Spacer(modifier = Modifier.height(14.dp))
                    Text(
                        text = StringsHelper.getString("next_time"),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                remember { MutableInteractionSource() }, null
                            ) {
                                // The callback runs before dismiss(), so it still fires while the
                                // fragment is attached; it may be null, in which case nothing is
                                // invoked.
                                dismissCallback?.invoke()
                                dismiss()
                            },
                        color = colorResource(id = com.mingu.live.R.color.color_999999),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }

    /**
     * Because dismissCallback lives in the companion, one value is shared by every instance, and
     * each show() call replaces whatever an earlier call stored.
     */
    companion object {
        // Invoked when the user postpones the update
        @JvmField
        var dismissCallback: (() -> Unit)? = null

        /**
         * The Bundle key must match the one read by updateBean, and a null function clears any
         * callback left by an earlier dialog.
         */
        fun show(activity: FragmentActivity, bean: UpdateBean, function: (() -> Unit)?) {
            UpdateVersionDialog().apply {
                val bundle = Bundle()
                bundle.putParcelable("updateBean", bean)
                arguments = bundle
                // Inside apply this name resolves to the companion field, not a field of the new
                // instance.
                dismissCallback = function
            }.showDialog(activity.supportFragmentManager, "UpdateVersionDialog")
        }
    }
}
