// The VAP animation player's FileContainer: an animation file on disk.
package com.fensara.live.biz.live.vapplayer.file

import android.media.MediaExtractor
import java.io.File

class FileContainer(val file: File) : IFileContainer {
    override fun setDataSource(extractor: MediaExtractor) {
        extractor.setDataSource(file.absolutePath)
    }
}
