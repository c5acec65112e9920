/*
 * Compares two RankPageData values with ==, so two nulls count as equal.
 */
package com.fensara.live.biz.live.rank.agency

internal object RankPageDataEquality : Function2<AgencyRankVM.RankPageData?, AgencyRankVM.RankPageData?, Boolean> {

    override fun invoke(
        oldData: AgencyRankVM.RankPageData?,
        newData: AgencyRankVM.RankPageData?
    ): Boolean = (oldData == newData)

}
