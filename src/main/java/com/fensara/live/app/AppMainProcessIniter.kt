package com.fensara.live.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.installreferrer.api.InstallReferrerClient
import com.fensara.live.network.DefaultOkHttpFactory
import com.fensara.live.tasks.InitConfigTask
import com.pelmebex.tools.network.RetrofitManager

/**
 * Main-process set-up that App.onCreate runs before IM, the database and the socket: the HTTP
 * client factory, the crash handler, app foreground tracking, remote config and the install
 * referrer.
 */
class AppMainProcessIniter {
    fun initAppOnCreate(application: Application) {
        RetrofitManager.okHttpFactory = DefaultOkHttpFactory()
        CrashHandlerUtil.init()
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleManager())
        InitConfigTask().start()
        val referrerClient = InstallReferrerClient.newBuilder(application).build()
        referrerClient.startConnection(InstallReferrerListener(this, application, referrerClient))
    }
}
