/*
 * Ignores the received value and schedules ActionRunnable with the file, the uploader and 17 on
 * RxJava's io scheduler, three seconds later.
 */
package com.fensara.live.biz.live.chatpad

import android.webkit.ValueCallback
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler
import com.fensara.live.network.upload.OssFileUploader
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 收到回调值后，延迟 3 秒调度上传后续任务
 */
class UploadValueCallback(
    private val uploader: OssFileUploader,
    private val file: NetworkJSApiHandler.NetRequestFile,
    private val fileRef: Ref.ObjectRef<NetworkJSApiHandler.NetRequestFile?>
) : ValueCallback<Any?> {

    override fun onReceiveValue(value: Any?) {
        // A non-null value that is not a String throws ClassCastException here, before anything is
        // scheduled.
        val response = value as String?
        Schedulers.io().scheduleDirect(
            ActionRunnable(file, uploader, 17),
            3,
            TimeUnit.SECONDS
        )
    }
}
