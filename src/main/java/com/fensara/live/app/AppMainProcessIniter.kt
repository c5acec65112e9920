package com.fensara.live.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.installreferrer.api.InstallReferrerClient
import com.fensara.live.network.AuthActionRunnable
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.DefaultOkHttpFactory
import com.fensara.live.network.Event
import com.fensara.live.tasks.InitConfigTask
import com.pelmebex.tools.network.RetrofitManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main-process set-up that App.onCreate runs before IM, the database and the socket: the HTTP
 * client factory, the crash handler, app foreground tracking, remote config, the install
 * referrer and the handling of token errors.
 */
class AppMainProcessIniter {
    fun initAppOnCreate(application: Application) {
        RetrofitManager.okHttpFactory = DefaultOkHttpFactory()
        CrashHandlerUtil.init()
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleManager())
        InitConfigTask().start()
        val referrerClient = InstallReferrerClient.newBuilder(application).build()
        referrerClient.startConnection(InstallReferrerListener(this, application, referrerClient))
        EventBus.getDefault().register(this)
    }

    /**
     * A token or account error from any request returns the user to login, or shows token_invalid
     * (AuthActionRunnable).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginLogicEvent(event: Event.LoginLogicEvent) {
        AuthActionRunnable(BaseResponse<Any>(code = event.code, data = null, key = null, msg = null), event.code).run()
    }
}
