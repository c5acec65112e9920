/*
 * Holds reusable composable lambdas for the lucky bag send-and-record dialog: a fixed icon, an
 * empty slot, a header item, and a trailing spacer item. The two LazyItemScope lambdas are meant
 * to be passed as lazy-list items.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R

@Suppress("TestFunctionName")
object ComposableSingletonsLuckyBagSendAndRecordDialog {
  /**
   * The icon string is ignored, and the same diamonds drawable is always shown at full size.
   */
  val `sendRecordIconLambda`: @Composable (String) -> Unit = { icon ->
      Image(painter = painterResource(R.drawable.ic_live_diamonds), contentDescription = null, modifier = Modifier.fillMaxSize())
  }

  /**
   * This draws nothing, for slots that need a composable but should stay blank.
   */
  val `sendRecordEmptyLambda`: @Composable () -> Unit = {  }

  /**
   * The header item stacks, from top to bottom: the centered italic notice, 8dp of space, the
   * banner image, and 13dp of space. All of these are emitted directly in the item scope.
   */
  val `sendRecordTextLambda`: @Composable LazyItemScope.() -> Unit =
      @Composable
      {
          Box(
            modifier = Modifier.fillMaxWidth()
          ) {
            // The text is centered twice, by TextAlign within its own line and by Box alignment
            // within the full-width box.
            Text(
        text = "Super lucky bag will be displayed in all rooms\uff01",
        fontSize = 11.sp,
        color = Color.White,
        textAlign = TextAlign.Center,
        modifier =  Modifier.align(Alignment.Center),
        fontStyle = FontStyle.Italic,
        fontWeight = FontWeight.Normal
      )
  }
      Spacer(modifier = Modifier.height(8.dp))
      // FillWidth scales the banner to the full item width and keeps its aspect ratio, so its
      // height follows from the image proportions.
      Image(painter = painterResource(R.drawable.bg_lucky_bag_3), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
      Spacer(modifier = Modifier.height(13.dp))
  }

  /**
   * This item adds 72dp of blank space in the list.
   */
  val `sendRecordSpacerLambda`: @Composable LazyItemScope.() -> Unit =
      @Composable
      { Spacer(modifier = Modifier.height(72.dp)) }

}
