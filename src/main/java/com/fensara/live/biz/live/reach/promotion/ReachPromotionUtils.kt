/*
 * Builds Observables that show a promotion dialog for recharge-page data. The data is either
 * fetched by key first or passed in directly. The page type picks the dialog, and only type 1 has
 * one.
 */
package com.fensara.live.biz.live.reach.promotion

import android.app.Dialog
import android.content.Context

import com.fensara.live.biz.live.RechargePageData

import io.reactivex.Observable

object ReachPromotionUtils {
    fun openByKey(key: String, context: Context): Observable<Dialog> {
        // The fetch service gets the emitter and pushes the page data or an error into it.
        return Observable.create<RechargePageData> {
            FetchPageDataService.create(key, it)
        }.flatMap {
            createObservable(it.type!!, context) {
                it
            }
        }
    }

    fun open(data: RechargePageData, context: Context): Observable<Dialog>? {
        // Returns null when the type has no dialog.
        return createObservable(data.type!!, context) {
            data
        }
    }

    private fun createObservable(
        type: Int,
        context: Context,
        pageDate: () -> RechargePageData
    ): Observable<Dialog>? {
        return when (type) {
            1 -> {
                val dialog = ReachPromotionDialog(context, pageDate)
                // The dialog shows only on subscription. The dialog is emitted once, and the
                // stream never completes, so it stays open until disposed.
                Observable.create<Dialog> { emitter ->
                    // Disposing the subscription dismisses the dialog
                    emitter.setDisposable(DialogDisposable(dialog))
                    dialog.show()
                    emitter.onNext(dialog)
                }
            }
            else -> null
        }
    }
}
