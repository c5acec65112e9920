/*
 * Handles bridge requests from the reader's webview, and only the method name "selectcontact" is
 * recognized, compared case-insensitively. For it, the args are parsed, a fresh PublishSubject is
 * put on the ReaderActivity, and the system phone-contact picker is launched. A SwitchConsumer is
 * subscribed to that subject. When a list is emitted, it is mapped to Contact objects and a
 * WebviewReplyTask is scheduled on the main thread. The JSResponse returns at once, so the contact
 * list reaches the page later through that task.
 */
package com.fensara.live.biz.reader.jsapi

import android.content.Intent
import android.provider.ContactsContract
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.reader.jsbridge.AbstractJSApiHandler
import com.fensara.live.biz.reader.jsbridge.JSRequest
import com.fensara.live.biz.reader.jsbridge.JSResponse
import com.fensara.live.biz.reader.mvp.ReaderActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

class ExtendJSApiHandler : AbstractJSApiHandler() {
    override fun handleRequest(request: JSRequest): JSResponse {
        val response = JSResponse(request)
        response.success = false
        // Lowercasing makes "selectContact" and "SELECTCONTACT" both match the branch below.
        val methodName = request.method.lowercase()

        // 1. 选择通讯录联系人.
        if (methodName == "selectcontact") {
            val requestData = GsonHolder.gson.fromJson(request.args, SelectContactRequest::class.java)

            // 设置返回结果监听器 subject, 然后拉起选择联系人的页面, 当页面返回数据后触发 subject, 通过网页端返回数据 //////////////////////////////////////////////////
            val activity = request.activity
            if (activity is ReaderActivity) {
                //创建结果 subject
                activity.contactSubject = PublishSubject.create()

                //拉起页面.
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                // Request code 3, and the picker's result arrives asynchronously after this method
                // has returned.
                activity.startActivityForResult(intent, 3)

                //回调数据结果到网页端.
                val ret: Consumer<Any?> = SwitchConsumer({ obj ->
                    val list = obj as List<ReaderActivity.ContactInfo>
                    val localList = list.map { Contact(it.name, it.phone) }
                    // Each ContactInfo maps one-to-one, with its phone becoming mobile, and the
                    // reply is posted to the main thread.
                    AndroidSchedulers.mainThread().scheduleDirect(WebviewReplyTask(request, requestData, localList, 0))
                }, 3)
                activity.contactSubject!!.subscribe(ret)
            }
            // This is set even when the activity is not a ReaderActivity, so it only means that
            // the method was recognized.
            response.success = true
        } else {
            // Unrecognized method, so marks response as error.
            response.success = false
            response.errorMessage = "Method not found."
        }
        return response
    }


    // Reply message data ////////////////////////////////////////////////////////////////////////////
    @KeepNotProguard
    inner class SelectContactEvents {
        var onResponse: String? = null
    }

    @KeepNotProguard
    class SelectContactRequest(var events: SelectContactEvents? = null)

    @KeepNotProguard
    class Contact(val name: String, val mobile: String)
}
