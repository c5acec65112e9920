/*
 * Each of the four icon lambdas is wrapped once in a ComposableLambdaImpl, so every caller reuses
 * the same instance rather than building a new lambda.
 */
package com.fensara.live.biz.live.popup.recharge

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared composable lambda instances drawing the diamond icons of the first recharge dialog.
 */
object FirstRechargeDialogSingletons {
    /**
     * The integer passed first is this wrapper's key and differs from the other three keys; false
     * makes the wrapper untracked.
     */
    @JvmField
    var gameDiamondIcon: ComposableLambdaImpl =
        composableLambdaInstance(1911814739, false, FirstRechargeDialogKt1) as ComposableLambdaImpl

    /**
     * Wraps FirstRechargeDialogKt2, which draws the live diamonds icon.
     */
    @JvmField
    var liveDiamondsIcon: ComposableLambdaImpl =
        composableLambdaInstance(1107399474, false, FirstRechargeDialogKt2) as ComposableLambdaImpl

    /**
     * Wraps FirstRechargeDialogKt3, a second instance of the game diamond icon.
     */
    @JvmField
    var secondGameDiamondIcon: ComposableLambdaImpl =
        composableLambdaInstance(1082074591, false, FirstRechargeDialogKt3) as ComposableLambdaImpl

    @JvmField
    var secondLiveDiamondsIcon: ComposableLambdaImpl =
        composableLambdaInstance(-1659805344, false, FirstRechargeDialogKt4) as ComposableLambdaImpl
}
