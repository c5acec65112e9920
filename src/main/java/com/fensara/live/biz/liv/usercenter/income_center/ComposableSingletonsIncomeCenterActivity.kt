/*
 * Holds reusable composable lambdas for the income center screen: three identical charming value
 * icons, a gray right arrow and a small reward ratio label. Each is created once with
 * composableLambdaInstance and kept as a property, so callers share one instance instead of
 * rebuilding the lambda.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.fensara.live.R

/** Singleton composable lambdas used by IncomeCenterActivity. */
object ComposableSingletonsIncomeCenterActivity {

  /**
   * Ignores its String argument and draws the charming value drawable without a content
   * description, so accessibility services skip it.
   */
  val charmingValueIcon1: ComposableLambda =
      composableLambdaInstance(1595718345, false) @Composable { _: String ->
        Image(
            painter =
                painterResource(
                    id = R.drawable.ic_charming_value,
                ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
      }
  /**
   * Draws the same image as charmingValueIcon1, under its own key.
   */
  val charmingValueIcon2: ComposableLambda =
      composableLambdaInstance(1768132426, false) @Composable { _: String ->
        Image(
            painter =
                painterResource(
                    id = R.drawable.ic_charming_value,
                ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
      }
  /**
   * A third identical copy, with yet another key.
   */
  val charmingValueIcon3: ComposableLambda =
      composableLambdaInstance(1940546507, false) @Composable { _: String ->
        Image(
            painter =
                painterResource(
                    id = R.drawable.ic_charming_value,
                ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
      }
  /**
   * Draws the gray right arrow and ignores its String argument.
   */
  val arrowRightIcon: ComposableLambda =
      composableLambdaInstance(2112960588, false) @Composable { _: String ->
        Image(
            painter =
                painterResource(
                    id = R.drawable._ic_arrow_right_gray,
                ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
      }
  /**
   * Reads only the config half of the pair and leaves the Long unused. It draws a 10sp dark gray
   * label.
   */
  val rewardRatioText: ComposableLambda =
      composableLambdaInstance(1621324730, false) @Composable
      { it: Pair<Long, ResellerGiftBonusInfo.RewardRatioLevelConfig?> ->
        Text(
            text =
                buildString {
                  // For a rewardRatio of 15 the text is 15%, with the percent sign added after the
                  // raw number.
                  it.second?.rewardRatio?.let { ratio ->
                    append(ratio)
                    append('%')
                  }
                },
            color = Color(0xFF333333),
            fontSize = 10.sp,
        )
      }
}
