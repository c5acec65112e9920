/*
 * Runs a network test through NetworkTestVM and shows its text report on a Compose screen.
 * onCreate hosts the tree in a ComposeView, and ContentView reads the view model's loadingState
 * and reportFlow as state. The layout comes from the loadingState value. States 0 and 1 show a
 * description, a start button and a centred SVGA animation. State 2 shows the report in a scroll
 * box with a copy button. Tapping start only calls the view model's start, and every later change
 * on screen follows from what its flows emit.
 */
package com.fensara.live.biz.liv.usercenter.network_test

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProviders
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.R
import com.fensara.live.base.BaseActivity
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.copyToClipboard
import com.fensara.live.utils.playSvga
import com.fensara.live.widget.compose_ui.CuiTextStyle
import com.galderen.base.device.StatusBarHelper

class NetworkTestActivity : BaseActivity() {

    /**
     * The lookup waits until first use, when the activity exists, and later calls return the same
     * instance kept in the activity's store.
     */
    private val viewModelLazy: Lazy<NetworkTestVM> = lazy {
        ViewModelProviders.of(this).get(NetworkTestVM::class.java)
    }

    /**
     * ContentView calls this on each recomposition, and the lazy keeps that to one provider
     * lookup.
     */
    private fun getViewModel() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.transparent(this)
        // The root Box in ContentView applies statusBarsPadding, so the header is not drawn under
        // the now transparent status bar.
        transparentStatusBar = true
        setContentView(ComposeView(this).apply {
            setContent {
                ContentView()
            }
        })
    }

    @Composable
    fun ContentView(modifier: Modifier = Modifier) {
        // Each new value recomposes ContentView, which then chooses the header-only, start or
        // report layout again.
        val loadingState by getViewModel().loadingState.collectAsState()
        // Until reportFlow first emits, the report is an empty string, so copying it early would
        // copy nothing.
        val resultReport by getViewModel().reportFlow.collectAsState("")
        // state 1: test running
        val isTesting = loadingState == 1
        // A Box rather than a Column lets the animation added below overlay the centre of the
        // column.
        Box(
            modifier = modifier
                .background(Color.White)
                .statusBarsPadding()
        ) {
            Column {
                Box(modifier= Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(Color.White)
                ){
                    Image(
                        painter = painterResource(id = R.drawable.icon_back_black),
                        contentDescription = null,
                       modifier = Modifier.padding(start = 12.dp).size(24.dp).align(Alignment.CenterStart).clickable (
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ){
                            onBackPressed()
                        }
                    )
                    Text(
                       text = StringsHelper.getString("network_test_title"),
                        style = CuiTextStyle.titleStyle().copy(fontWeight = FontWeight.Bold),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                Box (modifier = Modifier
                    .height (1.dp)
                    .fillMaxWidth ()
                    .background(Color(0x0D333333)))
                Spacer(modifier = Modifier.height(23.dp))
                // A loadingState outside 0, 1 and 2 falls through both branches, leaving only the
                // header and divider.
                if (loadingState == 0 || isTesting) {
                    Text(
                        text = StringsHelper.getString("network_test_describe"),
                        color = Color(0xFF999999),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(15.dp)
                    )
                    // The weight takes the column's spare height, so the button is pushed below
                    // the text.
                    Spacer(modifier = Modifier.weight(1f))
                    // While state is 1 the label switches to the running text and enable is false,
                    // so a second tap cannot start another test.
                    TestBtn(
                        text = StringsHelper.getString(if (isTesting) "network_test_running" else "network_test_start_btn"),
                        modifier = Modifier.padding(vertical = 24.dp),
                        enable = !isTesting
                    ) {
                        getViewModel ().start()
                    }
                } else if (loadingState == 2) {
                    // The first padding is a margin outside the grey rounded background and the
                    // second insets the text. The weight gives the box the remaining height, and
                    // verticalScroll lets a long report scroll inside it.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(8.dp)
                            .background(
                                color = Color(0xFFF5F5F5),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(8.dp)
                            .verticalScroll(rememberScrollState())
                    ) {
                        Text(text = resultReport, color = Color(0xFF2D2D2D))
                    }
                    TestBtn(
                        text = StringsHelper.getString("network_test_copy_result_btn"),
                        modifier = Modifier.padding(vertical = 24.dp)
                    ) {
                        // Copies exactly the string shown in the box above.
                        resultReport.copyToClipboard(this@NetworkTestActivity)
                    }
                }
            }
            // The animation shows only in states 0 and 1, and leaving the composition at state 2
            // removes the view.
            if (loadingState == 0 || loadingState == 1) {
                AndroidView(
                    modifier = Modifier
                        .width(156.dp)
                        .height(82.dp)
                        .align(Alignment.Center),
                    factory = {
                        SVGAImageView(it).apply {
                            // The factory runs once per view, so this loop setting is applied a
                            // single time.
                            loops = -1
                        }
                    }
                ) { imgView ->
                    if (isTesting) {
                        // The update block runs again when isTesting changes. It starts the SVGA
                        // animation for a running test and otherwise shows a still drawable.
                        imgView.playSvga("minglive_network_test.svga", -1)
                    } else {
                        imgView.setImageResource(R.drawable.ic_network_test)

                    }
                }
            }
        }
    }

    /**
     * Draws a full-width, 48 dp pill button whose gradient and text colour follow enable.
     */
    @Composable
    private fun TestBtn(
        text: String,
        modifier: Modifier = Modifier,
        enable: Boolean = true,
        onClick: () -> Unit
    ) {
        val bg = if (enable) {
            // The gradient runs top to bottom over 48 dp converted to pixels, the same as the
            // button height, so its middle stop falls at the vertical centre.
            Brush.linearGradient(
                colorStops = arrayOf(
                    0f to Color(0xFFFF55CA),
                    0.5f to Color(0xFFFF465E),
                    1f to Color(0xFFFF7C7C)
                ),
                start = Offset(0f, 0f),
                end = Offset(0f, LocalDensity.current.run { 48.dp.toPx() })
            )
        } else {
            // When disabled, the same vertical layout uses paler stops.
            Brush.linearGradient(
                colorStops = arrayOf(
                    0f to Color(0xFFFDDBF5),
                    0.5f to Color(0xFFFDD7DF),
                    1f to Color(0xFFFEE4E5)
                ),
                start = Offset(0f, 0f),
                end = Offset(0f, LocalDensity.current.run { 48.dp.toPx() })
            )
        }
        // The caller's modifier is applied first, then the 48 dp height, then a 40 dp side inset.
        // Because background and clickable come after the inset, only the visible pill draws and
        // takes taps.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 40.dp)
                .background(
                    brush = bg,
                    shape = RoundedCornerShape(100.dp)
                )
                .composed {
                    // click without ripple; ignored while disabled
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (enable){
                                // When enable is false, the tap is still consumed but does
                                // nothing, so a disabled button stays silent with no ripple.
                                onClick ()
                            }

                        }
                    )
                }
        ) {
            // The text is white on the strong gradient and pink on the pale disabled one.
            Text(
                text = text,
                color = if (enable){Color.White}else{Color (0xFFFF4290)},
                fontSize = 16.sp,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    companion object
}
