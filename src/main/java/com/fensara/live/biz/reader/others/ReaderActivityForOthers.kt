package com.fensara.live.biz.reader.others

import com.alibaba.android.arouter.facade.annotation.Route
import com.fensara.live.biz.reader.mvp.ReaderActivity

/**
 * The web reader for third-party pages ("/reader/third/open").
 */
@Route(path = "/reader/third/open")
class ReaderActivityForOthers : ReaderActivity()
