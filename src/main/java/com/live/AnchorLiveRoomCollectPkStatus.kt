/*
 * Maps each value of the view model's PK status flow onto the PK fragment in container fl_pk and
 * the pkLayer visibility. The activity's pkFragment field is the shared handle, and a non-null
 * value means a fragment was added. PKING and SETTLEMENT create and add the fragment, while
 * NO_START and END remove it. Most states first dismiss, by tag, dialogs left over from earlier
 * states.
 */
package com.live

import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.live.pk.AnchorStatus
import com.live.pk.PKFragment
import com.live.pk.PKStatus
import com.live.pk.again.PKAgainDialog
import com.live.pk.result.PKFansRankingDialog
import com.mingu.live.R
import com.fensara.live.utils.showDialog
import kotlinx.coroutines.flow.collectLatest

/**
 * Follows the PK status: attaches or removes the PK fragment and shows the matching dialogs.
 */
internal suspend fun AnchorLiveRoomActivity.collectPkStatus() = pkViewModel.pkStatus.collectLatest { pkStatus ->
    when (pkStatus) {
        // Removal runs only while a fragment is held, so repeated NO_START values do nothing. The
        // field is cleared after the commit so the next PKING builds a new fragment.
        PKStatus.NO_START -> {
            if (pkFragment != null) {
                supportFragmentManager
                    .commit {
                        remove(pkFragment!!)
                    }
                binding.pkLayer.isVisible = false
                pkFragment = null
            }
        }

        // The right anchor status is reset to LOADING on every PKING value, and a fragment that is
        // already held, for example on a new round after SETTLEMENT, is reused rather than rebuilt
        // or added again.
        PKStatus.PKING -> {
            dismissDialogFragmentsByTag(listOf("PKAgainDialog", "RandomlyPKDialog"))
            pkViewModel.rightAnchorStatus.value = AnchorStatus.LOADING
            if (pkFragment == null) {
                pkFragment = PKFragment()
                supportFragmentManager
                    .commit {
                        add(R.id.fl_pk, pkFragment!!, null)
                    }
            }
            binding.pkLayer.isVisible = true
        }

        // SETTLEMENT builds the fragment only when none is held, for example when settlement is
        // the first status seen. If PKING already added one, only the dialog dismissal runs.
        PKStatus.SETTLEMENT -> {
            dismissDialogFragmentsByTag(listOf("PKEscapeDialog", "PKAgainDialog"))
            if (pkFragment == null) {
                pkViewModel.rightAnchorStatus.value = AnchorStatus.LOADING
                pkFragment = PKFragment()
                pkViewModel.currentRound.value = -1
                supportFragmentManager
                    .commit {
                        add(R.id.fl_pk, pkFragment!!, null)
                    }
                binding.pkLayer.isVisible = true
            }
        }

        // END tears down the same way as NO_START and only then offers the again dialog and the
        // fans ranking. With no fragment held, nothing beyond the dismissal runs.
        PKStatus.END -> {
            dismissDialogFragmentsByTag(listOf("PKEndDialog", "PKEscapeDialog"))
            if (pkFragment != null) {
                supportFragmentManager
                    .commit {
                        remove(pkFragment!!)
                    }
                binding.pkLayer.isVisible = false
                pkFragment = null

                val pkResult = PKAgainDialog()
                showDialog(pkResult, supportFragmentManager, "PKAgainDialog")

                // The fans ranking is only shown when at least one side has ranking data
                if (pkViewModel.pkResult.value?.leftPlayerData?.fansRankList.isNullOrEmpty()) {
                    if (pkViewModel.pkResult.value?.rightPlayerData?.fansRankList.isNullOrEmpty()) {
                        return@collectLatest
                    }
                }
                val dialog = PKFansRankingDialog(pkViewModel.pkResult)
                showDialog(dialog, supportFragmentManager, "PKFansRankingDialog")
                // After 5000 ms a ShowFansRankingRunnable carrying the shown dialog is posted on
                // rankingLayer.
                binding.rankingLayer.postDelayed(ShowFansRankingRunnable(dialog), 5000)
            }
        }
    }
}
