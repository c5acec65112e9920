/*
 * Handles the fans-rank entrance click. It logs the event, opens a CharmingRankPopupDialog for the
 * list dialog's anchorInfo using its context, and then dismisses the list dialog.
 */
package com.fensara.live.biz.live.popup.auditor

import android.view.View
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

class FansRankEntranceClickListener(val listDialog: AnchorAuditorListPopupDialog):View.OnClickListener
{


    override fun onClick(v: View?) {
        LiveLogHelper.getInstance().logEvent(LiveLogType.FansRankLiveEntrance) //统计 粉丝榜按钮在直播列表页的点击-数: fans_rank_liveEntrance

                    //展示粉丝榜
        CharmingRankPopupDialog(
            listDialog.context,
            listDialog.anchorInfo
        ).show()
                    // 关闭自己
                   listDialog.dismiss()


    }


}
