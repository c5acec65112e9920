/*
 * Logs ijkplayer prepared and completion events for one stream url and, as a feature check
 * callback, saves that url as an error report when enabled.
 */
package app.player

import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.fensara.live.utils.LogUtil
import tv.danmaku.ijk.media.player.IMediaPlayer

class PlayerState(val url: String) :
    IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener,
    FeatureManager.Callback
{
    // Called with the feature check result: with error reports enabled, url is saved as a report.
    override fun onCompleted(enabled: Boolean) {
        if (enabled) ErrorReportHandler.save(url)
    }

    override fun onCompletion(player: IMediaPlayer?) {
        // Both player log lines share one tag, so they can be filtered together.
        LogUtil.getInstance().info("LiveRoomStreamLayerView", "IjkMediaPlayer setOnCompletion $url")
    }

    override fun onPrepared(player: IMediaPlayer?) {
        LogUtil.getInstance().info("LiveRoomStreamLayerView", "IjkMediaPlayer onPrepared $url")
    }
}
