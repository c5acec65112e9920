/*
 * Holds fixed composable lambdas for the lucky bag receive-result dialog as singletons, so the
 * same instances are reused on every recomposition instead of being rebuilt.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fensara.live.R

@Suppress("TestFunctionName")
object ComposableSingletonsLuckyBagReceiveResultDialog {
  /**
   * The icon argument is ignored: this always draws the diamonds drawable, filling its bounds.
   */
  val `receiveResultIconLambda`: @Composable (String) -> Unit = { icon ->
      Image(painter = painterResource(R.drawable.ic_live_diamonds), contentDescription = null, modifier = Modifier.fillMaxSize())
  }

  /**
   * This is a lazy-list item that adds 130dp of blank space.
   */
  val `receiveResultSpacerLambda`: @Composable LazyItemScope.() -> Unit =
      @Composable
      { Spacer(modifier = Modifier.height(130.dp)) }

}
