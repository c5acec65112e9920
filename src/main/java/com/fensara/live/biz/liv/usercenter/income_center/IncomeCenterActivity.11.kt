/*
 * Shows a host's income center as a single Compose screen. onCreate sets up the status bar, starts
 * two data fetches on the view model and then hands the screen to ContentView. The two composable
 * helpers render a task-progress row and a tiered reward bar. Both put a credit icon inside their
 * text through the shared inlineContentMap.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mingu.live.R
import com.fensara.live.utils.formatCredit
import com.fensara.live.widget.compose_ui.PiecewiseProgressView
import com.galderen.base.device.StatusBarHelper

/**
 * 屋主收益中心
 */
class IncomeCenterActivity : AppCompatActivity() {

    /**
     * Created lazily by the viewModels() delegate and scoped to this activity, so it survives
     * configuration changes and both fetches are kept.
     */
    private val viewModel: IncomeCenterViewModel by viewModels()

    /** 富文本中内嵌图标的内容表，按 id 查找。 */
    val inlineContentMap: Map<String, InlineTextContent> = mapOf(
        "ic_charming_value_16" to InlineTextContent(
            Placeholder(12.sp, 12.sp, PlaceholderVerticalAlign.Center)
        ) {
            // The key must match the id passed to appendInlineContent in both composables. The
            // icon is laid out inside a 12sp square placeholder, centred on the text line.
            Image(painterResource(R.drawable.ic_charming_value_16), contentDescription = null)
        }
    )

    @Composable
    fun EnterCenterTaskItemView(
        @DrawableRes icon: Int,
        colors: List<Color>,
        taskProgress: TaskProgress
    ) {
        // Returns early and emits nothing when either value is null. The !! reads below rely on
        // this check.
        if (taskProgress.curValue == null || taskProgress.targetValue == null) return

        // This flag picks the formatting. Credit values go through formatCredit with an icon in
        // front. Other values get the unit appended directly, e.g. curValue 3 and unit "h" give
        // "3h".
        var isCredit = (taskProgress.unit == "credit")
        Column() {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painterResource(icon),
                    modifier = Modifier.width(30.dp).height(16.dp),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(taskProgress.taskName.toString(), fontSize = 10.sp, color = colorResource(id = R.color.color_666666))
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the bar whatever width is left after the 16dp spacer and the
                // fixed 70dp label.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(8.dp)
                        .drawBehind {
                            // 按当前值/目标值的比例绘制渐变进度条
                            val target = taskProgress.targetValue!!.toFloat()
                            // Example: cur 30 and target 120 give 0.25, so a quarter of the bar is
                            // filled. Progress past the target is clamped to 1. A zero or negative
                            // target gives an empty bar instead of dividing by zero.
                            val fraction = if (target > 0f) (taskProgress.curValue!!.toFloat() / target).coerceIn(0f, 1f) else 0f
                            // Only the filled part is drawn, with no track behind it. A corner
                            // radius of half the height gives the fill rounded pill ends.
                            drawRoundRect(
                                brush = Brush.horizontalGradient(colors),
                                size = Size(size.width * fraction, size.height),
                                cornerRadius = CornerRadius(size.height / 2)
                            )
                        }
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The fixed 70dp width keeps the value labels aligned across stacked rows and
                // leaves the rest to the bar.
                Text(
                    text = buildAnnotatedString {
                        // In credit mode an icon goes before the current value and again before
                        // the target.
                        if (isCredit) {
                            appendInlineContent("ic_charming_value_16")
                        }

                        withStyle(SpanStyle(color = colorResource(R.color.color_333333), fontSize = 10.sp)) {
                            val cur : String = if (!isCredit) taskProgress.curValue!!.toString() + taskProgress.unit else
                                formatCredit(taskProgress.curValue.toLong(), true)
                            append(cur)
                        }
                        // The slash and the target use 41% alpha, so they look lighter than the
                        // current value.
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.color_333333).copy(alpha = 0.41f),
                                fontSize = 10.sp
                            )
                        ) {
                            append("/")
                        }
                        if (isCredit) {
                            appendInlineContent("ic_charming_value_16")
                        }

                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.color_333333).copy(alpha = 0.41f),
                                fontSize = 10.sp
                            )
                        ) {
                            val target : String = if (!isCredit) taskProgress.targetValue!!.toString() + taskProgress.unit else
                                formatCredit(taskProgress.targetValue.toLong(), true)
                            append(target)
                        }
                    },
                    inlineContent = inlineContentMap,
                    modifier = Modifier.width(70.dp)
                )
            }
        }
    }

    @Composable
    fun TaskProgressView(data: List<HourlyRewardLevelConfig>?, currentReceiveCredit: Long) {
        // Each level config becomes a (giftCredit, config) pair used as a bar stop. Every config
        // must have a non-null giftCredit. Null data passes null stops through.
        val credit = data?.map {
            it.giftCredit!! to it
        }
        // The label lambdas get one stop pair each, and it.second is the level config. The top
        // label shows the hourly reward rate and the bottom label shows the formatted credit
        // threshold.
        PiecewiseProgressView(
            stops = credit,
            value = currentReceiveCredit,
            topLabelContent = {
                Text(
                    text = buildAnnotatedString {
                        appendInlineContent("ic_charming_value_16")
                        withStyle(SpanStyle(color = Color(0xFF51341A), fontSize = 12.sp)) {
                            append("${it.second?.hourlyRewardCredit}/h")
                        }
                    },
                    inlineContent = inlineContentMap
                )
            },
            bottomLabelContent = {
                Text(
                    text = buildAnnotatedString {
                        appendInlineContent("ic_charming_value_16")
                        withStyle(SpanStyle(color = Color(0xFF51341A), fontSize = 12.sp)) {
                            append(it.second?.giftCredit?.let { formatCredit(it, true) }.toString())
                        }
                    },
                    inlineContent = inlineContentMap
                )
            },
        )
    }

    /** 页面入口 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar appearance and full-screen mode are set on the window before any content
        // is attached.
        StatusBarHelper.setStatusBarLight(window, false)
        StatusBarHelper.setFullScreen(this)

        // 进入页面立即拉取数据
        viewModel.fetchWeeklyEarningsInfo()
        // Both requests start before the Compose content is set, so loading overlaps building the
        // view.
        viewModel.fetchIncomeCenterHomeData()

        // The whole UI lives in one ComposeView, and ContentView is given this activity.
        val composeView = ComposeView(this)
        composeView.setContent {
            ContentView(activity = this)
        }
        // The ComposeView becomes the activity's content, so nothing from an XML layout is used.
        setContentView(composeView)
    }
}
