// The VAP animation player's IFileContainer: the source a MediaExtractor reads the animation from.
package com.fensara.live.biz.live.vapplayer.file

import android.media.MediaExtractor

interface IFileContainer {
    fun setDataSource(extractor: MediaExtractor)
}
