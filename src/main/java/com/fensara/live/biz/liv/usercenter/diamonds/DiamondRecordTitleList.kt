/*
 * Builds the list of record tabs on each call: every DiamondRecordType entry in declaration order,
 * with GameDiamond dropped unless the strategy flag is exactly true.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import com.fensara.live.biz.live.utils.LiveStrategyModel

internal object DiamondRecordTitleList : () -> List<DiamondRecordType> {

    override fun invoke(): List<DiamondRecordType> {
        val recordTitles = mutableListOf<DiamondRecordType>()

        recordTitles.addAll(DiamondRecordType.entries)

        // The game diamond tab is only shown when the strategy enables it
        if (LiveStrategyModel.gameDiamondEnabled != true) {
            // A null flag also counts as disabled, because only true passes the check.
            recordTitles.remove(DiamondRecordType.GameDiamond)
        }

        return recordTitles
    }
}
