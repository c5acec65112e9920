/*
 * Shows a landing screen that invites the user to become an official reseller, built with Jetpack
 * Compose inside a ComposeView. onCreate sets an immersive, translucent status bar, asks the view
 * model to fetch data and then installs ContentView. ContentView collects the view model's
 * homeState and passes it to LocalLoadingView, whose retry calls the same fetchData. The loaded
 * task data then feeds TaskBlock, ReminderBlock adds a fixed note, and an image from detailImg
 * fills the bottom. The view model is the only state the composables share.
 */
package com.fensara.live.biz.ds

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.R
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.liv.usercenter.income_center.EnterCenterTask
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatAmount
import com.fensara.live.widget.compose_ui.LocalLoadingView
import com.fensara.live.widget.compose_ui.PiecewiseProgressView
import com.fensara.live.widget.compose_ui.titleView

class BecomeResellerLandingPageActivity : BaseActivity() {

    companion object

    /**
     * Lazy, so the view model is first obtained when onCreate calls fetchData. It is scoped to
     * this activity's ViewModelStore, so the same instance and its homeState survive configuration
     * changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[BecomeResellerLandingPageVM::class.java]
    }

    @Composable
    fun ContentView() {
        // The Box stacks its children, so the background image is drawn first and the scrolling
        // content is laid out on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // FillWidth scales the background to the screen width and lets its height follow the
            // image's aspect ratio, so it covers only the top part rather than stretching to the
            // full height.
            Image(
                painter = painterResource(id = R.drawable.ic_reseller_become_landing_page_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // safeDrawingPadding keeps the title and content clear of the status and navigation
            // bars, which the content would otherwise cover because onCreate makes the status bar
            // translucent and immersive.
            Column(
                modifier = Modifier
                    .safeDrawingPadding()
            ) {
                // The transparent title background lets the landing image show through behind it,
                // and the trailing lambda is the back action, which closes this screen.
                titleView(
                    color = Color.Transparent,
                    title = StringsHelper.getString("become_reseller_landing_page_title")
                ) {
                    finish()
                }
                Spacer(modifier = Modifier.height(9.dp))

                // collectAsState subscribes to homeState, and every new value recomposes this
                // block. Reading data.value here lets all of the content below see the same
                // snapshot.
                val data = viewModel.homeState.collectAsState()
                // The retry callback re-runs the same fetch that onCreate starts, and the new
                // result reaches this view again through homeState.
                LocalLoadingView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .heightIn(min = 300.dp),
                    result = data.value,
                    retry = {
                        viewModel.fetchData()
                    }
                ) {
                    // The content scrolls vertically because the task card, the reminder and a
                    // full-width detail image of unknown height can exceed the screen.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                    ) {
                        Row (
                            modifier = Modifier.padding(horizontal = 9.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_reseller_landing_page_tick),
                                contentDescription = null,
                                modifier = Modifier.size(21.dp)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = StringsHelper.getString("become_reseller_landing_page_title"),
                                color = Color(0xFF333333),
                                fontSize = 14.sp,
                                fontStyle = FontStyle.Italic,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                        // Each step of the nullable chain can be null before data arrives or when
                        // the server omits a level, and TaskBlock accepts null and falls back to
                        // defaults.
                        TaskBlock(
                            data = data.value.data?.openResellerTaskHome?.openResellerTask,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 9.dp)
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        ReminderBlock(modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .fillMaxWidth(),)

                        Spacer(modifier = Modifier.height(7.dp))
                        // Coil loads detailImg asynchronously and scales it to the padded width,
                        // with the height following the image's aspect ratio.
                        AsyncImage(
                            model = data.value.data?.openResellerTaskHome?.detailImg,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(horizontal = 10.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.FillWidth
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
        }
    }

    /**
     * Renders the task card for a single EnterCenterTask. Only the first entry of taskProgressList
     * is shown, as a target line, a progress bar and a current/target label.
     */
    @Composable
    fun TaskBlock(
        data: EnterCenterTask?,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier
                .background(color = Color.White, shape = RoundedCornerShape(12.dp))
                .padding(start = 10.dp, end = 10.dp, top = 13.dp, bottom = 24.dp)
        ) {
            // Inline icon referenced by the "charm" id in the annotated texts below
            val inlineContent = mapOf(
                "charm" to InlineTextContent(
                    Placeholder(10.sp, 10.sp, PlaceholderVerticalAlign.Center)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_reseller_landing_page_gift_charm),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            )
            Text(
                text = "Complete task to become a Official Reseller",
                color = Color(0xFF333333),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "Recent 30 days (${data?.taskCycle})",
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Only the first progress entry is used, and an empty or missing list makes progress
            // null, so every value derived from it below falls back.
            val progress = data?.taskProgressList?.firstOrNull()
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.ic_reseller_landing_page_gift_charm),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = buildAnnotatedString {
                        append("Gift Charms reaches\u2005")
                        appendInlineContent("charm")
                        withStyle(SpanStyle(color = Color(0xFFFF4290))) {
                            // formatAmount(true) formats the target number for display, and the
                            // span colours only that number, not the leading label.
                            append(progress?.targetValue?.formatAmount(true) ?: "")
                        }
                    },
                    color = Color(0xFF666666),
                    fontSize = 10.sp,
                    inlineContent = inlineContent
                )
            }

            Spacer(modifier = Modifier.height(6.dp))

            Row(modifier = Modifier.fillMaxWidth()) {
                // Missing values default to 0L, so with no data the bar receives curValue 0 and
                // targetValue 0.
                val curValue = progress?.curValue ?: 0L
                val targetValue = progress?.targetValue ?: 0L
                // weight(1f) gives the bar all the row width that the label does not take, so the
                // label's width decides how long the bar is.
                PiecewiseProgressView(
                    data = listOf(0L to "0", targetValue to targetValue.toString()),
                    progress = curValue,
                    modifier = Modifier
                        .height(8.dp)
                        .weight(1f)
                )

                Spacer(modifier = Modifier.width(4.dp))
                // The label reads as icon, current value, slash, icon, target value. For example,
                // with curValue 1200 and targetValue 5000, it shows both numbers as
                // formatAmount(true) renders them, and only the current value is styled in the
                // darker colour.
                Text(
                    text = buildAnnotatedString {
                        appendInlineContent("charm")
                        withStyle(SpanStyle(color = Color(0xFF333333))) {
                            append(progress?.curValue?.formatAmount(true) ?: "")
                        }
                        append("/")
                        appendInlineContent("charm")
                        append(progress?.targetValue?.formatAmount(true) ?: "")
                    },
                    color = Color(0x69333333),
                    fontSize = 10.sp,
                    textAlign = TextAlign.End,
                    inlineContent = inlineContent,
                    modifier = Modifier
                        .widthIn(min = 82.dp)
                )
            }
        }
    }

    /**
     * A static card with a note icon, a highlighted "Reminder" label and a localized note text. It
     * does not depend on the loaded data.
     */
    @Composable
    fun ReminderBlock(
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier
                .background(color = Color.White, shape = RoundedCornerShape(12.dp))
                .padding(start = 10.dp, end = 10.dp, top = 10.dp, bottom = 24.dp)
        ) {
            Row (verticalAlignment = Alignment.CenterVertically) {
                 Image(
                     painter = painterResource(id = R.drawable.ic_reseller_landing_page_note),
                     contentDescription = null,
                     modifier = Modifier.size(24.dp)
                 )
                Spacer(modifier = Modifier.width(4.dp))
                // drawBehind paints the gradient under the Text without changing the Box's
                // measured size.
                Box(
                    modifier = Modifier.drawBehind {
                        // Rounded gradient highlight behind the label
                        val brush = Brush.linearGradient(
                            listOf(
                                Color(0x2908FF7F), Color(0x0024FF0A)
                            )
                        )

                        drawRoundRect(
                            brush = brush,
                            topLeft = Offset(0f, size.height / 2),
                            cornerRadius = CornerRadius(100f)
                        )
                    }
                ) {
                    Text(text = "Reminder")
                }
            }

            Spacer(modifier = Modifier.height(9.dp))
            // The note comes from StringsHelper under a fixed key, so the text can be changed per
            // locale without touching this layout.
            Text(
                text = StringsHelper.getString("become_reseller_landing_page_note"),
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The StatusBarHelper calls let the content draw under the status bar, which is why
        // ContentView applies safeDrawingPadding.

        StatusBarHelper.setStatusBarMode(window, true)
        StatusBarHelper.setTranslucent(this)

        // The fetch runs on every onCreate, including after a configuration change, even though
        // the view model and its current state are kept.
        viewModel.fetchData()

        // A plain ComposeView hosts the Compose tree inside the classic setContentView path that
        // BaseActivity uses.
        val composeView = ComposeView(this)
        composeView.setContent {
            ContentView()
        }
        setContentView(composeView)
    }

}
