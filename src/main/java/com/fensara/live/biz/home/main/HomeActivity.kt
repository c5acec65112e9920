/*
 * Hosts the main screen: a three-tab container for live, message and user, a bottom navigation bar
 * that drives it, and the startup work that runs once the user reaches home. onCreate builds the
 * tabs, subscribes to EventCenter and VideoCallEventCenter relays, queues the startup dialog
 * tasks, loads country codes from assets, submits the stored install referrer, and starts IM,
 * websocket, gift and SVGA loading. Selecting a tab on the bar calls switchTab, which swaps the
 * container fragment, the float coin view and the status bar style; selectTab moves the bar by
 * looking the tag up in tabKeys. The later lifecycle callbacks pause and resume SVGA downloads,
 * throttle purchase queries, log lifecycle events and dispose the relay subscriptions in
 * onDestroy.
 */
package com.fensara.live.biz.home.main

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.newsharedpreferences.SharedPreferencesUtils
import com.mingu.live.R
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.App
import com.fensara.live.app.AppConfig
import com.fensara.live.app.AppRuntime
import com.fensara.live.app.EventCenter
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.base.BaseFragmentActivity
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.account.UpdateSubscribeCallback
import com.fensara.live.biz.banner.CheckBannerStatusCallback
import com.fensara.live.biz.banner.bean.BannerEntity
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.customerservice.ValueCallbackDispatcher
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.entity.RechargeOrderStatus
import com.fensara.live.biz.im.ImPushManager
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.im.message.FragmentMessage
import com.fensara.live.biz.liv.VideoCallEventCenter
import com.fensara.live.biz.liv.heartbeat.HeartBeatManager
import com.fensara.live.biz.liv.model.VideoCall
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.liv.usercenter.MineFragment
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.call.gift.GiftCallManager
import com.fensara.live.biz.live.call.gift.StartCacheSvgaCallback
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.home.HomeSharedModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.manager.DownloadSvgaCallback
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.biz.live.popup.recharge.FirstRechargeManager
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftModel
import com.fensara.live.biz.live.promotion.MingLivePromotionManager
import com.fensara.live.biz.live.reach.LiveReachManager
import com.fensara.live.biz.live.reach.LiveReachOnceDialogController
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.biz.live.socket.heartbeat.LiveHeartBeatManager
import com.fensara.live.biz.live.utils.InvitationBindHelper
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.utils.StartupUtils
import com.fensara.live.biz.live.utils.preload.BasePreloadTask
import com.fensara.live.biz.live.utils.preload.ResPreloadManager
import com.fensara.live.biz.live.walls.FragmentLives
import com.fensara.live.biz.login.google.GoogleLoginActivity
import com.fensara.live.biz.reader.webview.WebReaderFragment
import com.fensara.live.biz.store.StoreGoodsModel
import com.fensara.live.biz.store.purchase.BillingManager
import com.fensara.live.biz.store.purchase.PurchaseManager
import com.fensara.live.biz.store.specialoffer.SpecialOfferController
import com.fensara.live.biz.strategy.Strategy
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.ActivityMainBinding
import com.fensara.live.dialogs.AppListStatHelper
import com.fensara.live.dialogs.PraiseDialog
import com.fensara.live.dialogs.activity_banner.ActivityBannerViewModel
import com.fensara.live.extension.requestPermissionForChat
import com.fensara.live.extension.setStatusBarStyle
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.network.InstallRefererArgs
import com.fensara.live.strings.StringsHelper
import com.fensara.live.tasks.dialogtask.ActivityBannerTask
import com.fensara.live.tasks.dialogtask.CallCardDialogTask
import com.fensara.live.tasks.dialogtask.DialogTaskManager
import com.fensara.live.tasks.dialogtask.ExistingUserRewardDialogTask
import com.fensara.live.tasks.dialogtask.MigrateDialogTask
import com.fensara.live.tasks.dialogtask.OnDialogTaskCallback
import com.fensara.live.tasks.dialogtask.RecommendBroadcasterDialogTask
import com.fensara.live.tasks.dialogtask.Task
import com.fensara.live.tasks.dialogtask.UpdateDialogTask
import com.fensara.live.utils.BgSwitchSyncHelper
import com.fensara.live.utils.CountryUtil
import com.fensara.live.utils.GsonUtil
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import com.fensara.live.utils.logger.LiveCallEventLog
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.UserInstall
import com.fensara.live.widget.BottomNavigationBar
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uc.common.util.os.ApplicationContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray

@Suppress("NAME_SHADOWING", "FunctionName", "PackageName")
@Route(path = "/home/open")
class HomeActivity : BaseFragmentActivity(), WebReaderFragment.ActivityProxy {
    var binding: ActivityMainBinding? = null

    /**
     * Set by the delayed request in onResume, so the chat permission prompt is requested at most
     * once per activity instance even though onResume runs on every return.
     */
    @Volatile
    var permissionRequested = false

    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000); onResume queries purchases only when
     * more time than this has passed since lastPurchaseQueryTime.
     */
    val purchaseQueryInterval: Long = 600000L
    /**
     * Zero means not yet stamped; the first onResume only records the time and does not query.
     */
    var lastPurchaseQueryTime: Long = 0

    var bottomBar: BottomNavigationBar? = null
    /**
     * Unread message count drawn as the badge on the message tab; seeded from RCManager in
     * onCreate and then updated by unreadCountRelay.
     */
    var unreadCount: Int = 0
        set(count) {
            field = count
        }


    var eventCenterSubscription: Disposable? = null
    var loginEventSubscription: Disposable? = null
    var videoCallSubscription: Disposable? = null
    var rechargeEventSubscription: Disposable? = null
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * leaves the screen.
     */
    var lastBackPressTime2: Long = 0
    /**
     * Created by each startFileChooser call, replacing the previous subject, and completed in
     * onActivityResult for request code 2.
     */
    var filePickerSubject: PublishSubject<List<String>>? = null
    /**
     * Tab tags in bottom bar order; positions here are the bar positions used by selectTab,
     * indexOfTab and the badge, so entries must be added in the same order as the bottomBar items.
     */
    var tabKeys: ArrayList<String> = ArrayList()
    /**
     * Stays true until the first ACTION_DOWN after each onResume, so first_touch is logged once
     * per resume.
     */
    var firstTouchPending = true

    init {
        Handler(Looper.myLooper()!!)
    }


    override fun onCreate(arg0: Bundle?) {
        // Clears the support library's saved fragment state before super.onCreate, so the
        // FragmentManager restores no old fragments and the tab container builds its fragments
        // afresh.
        arg0?.putParcelable("android:support:fragments", null)
        super.onCreate(arg0)

        // isFirst defaults to true and is written false at once, so ACTIVITY and SIGN_IN go to
        // Facebook and Firebase only on the first onCreate with these preferences; LOG_IN below is
        // sent on every onCreate.
        if (SharedPreferenceUtil.getBoolean2(App.instance, "SUGAR_Setting", "isFirst", true)) {
            SharedPreferenceUtil.putBoolean2(App.instance, "SUGAR_Setting", "isFirst", false)

            var facebookLogEvent: FacebookLogEvent = FacebookLogEvent.ACTIVITY
            var accountModel = AccountModel.getInstance()
            FacebookLog.logEvent(
                facebookLogEvent,
                accountModel.userId ?: "",
                accountModel.getLevel(),
                Date().time
            )

            var facebookLogEvent2: FacebookLogEvent = FacebookLogEvent.SIGN_IN
            FacebookLog.logEvent(
                facebookLogEvent2,
                accountModel.userId ?: "",
                accountModel.getLevel(),
                Date().time
            )

            FirebaseLog.logEventForCurrentUser(FirebaseLogEvent.ACTIVITY)
            FirebaseLog.logEventForCurrentUser(FirebaseLogEvent.SIGN_IN)
        }
        var facebookLogEvent: FacebookLogEvent = FacebookLogEvent.LOG_IN
        var currentAccount2 = AccountModel.getInstance()
        FacebookLog.logEvent(
            facebookLogEvent,
            currentAccount2.userId ?: "",
            currentAccount2.getLevel(),
            Date().time
        )
        FirebaseLog.logEventForCurrentUser(FirebaseLogEvent.LOG_IN)

        // Companion flag other code can read; reset to false in onDestroy.
        activityAlive = true
        // Inflated without a parent; the binding stays non-null for the activity's life, which the
        // many binding!! uses rely on.
        binding = DataBindingUtil.inflate<ActivityMainBinding>(
            getLayoutInflater(),
            R.layout._activity_main,
            null,
            false,
            null
        )
        setContentView(binding!!.root)
        intent.getBooleanExtra("need_show_first_launch", false)
        unreadCount = RCManager.getInstance().unreadCount
        val tabContainer = binding!!.tabContainer
        // The container needs its context and FragmentManager before any addTab call.
        tabContainer.context = this
        tabContainer.fragmentManager = this.supportFragmentManager
        // Registration order here differs from the bar order below; the container is switched by
        // tag, not by index.
        binding!!.tabContainer.addTab("message", FragmentMessage::class.java)
        binding!!.tabContainer.addTab("live", FragmentLives::class.java)
        binding!!.tabContainer.addTab("user", MineFragment::class.java)
        tabKeys.clear()


        bottomBar = binding!!.bottomNav


        // Index 0 in tabKeys and in the bar, which setSelectedPosition(0) selects first and
        // selectTab falls back to for an unknown tag.
        tabKeys.add("live")
        bottomBar!!.addItem(
            BottomNavigationBar.BottomBarItem(
                "live",
                getDrawable(R.drawable.nav_live_act),
                getDrawable(R.drawable.nav_live_unact),
                StringsHelper.get("iblink_tab_live")
            )
        )

        tabKeys.add("message")
        bottomBar!!.addItem(
            BottomNavigationBar.BottomBarItem(
                "message",
                getDrawable(R.drawable.nav_message_act),
                getDrawable(R.drawable.nav_message_unact),
                StringsHelper.get("iblink_tab_message")
            )
        )

        tabKeys.add("user")
        bottomBar!!.addItem(
            BottomNavigationBar.BottomBarItem(
                "user",
                getDrawable(R.drawable.nav_user_act),
                getDrawable(R.drawable.nav_user_unact),
                StringsHelper.get("iblink_tab_me")
            )
        )

        run {
            // Rebuilds the bar's child views from its tabs list so the visible order matches the
            // addItem order, e.g. live, message, user at positions 0, 1 and 2.
            bottomBar!!.removeAllViews()
            val tabs = bottomBar!!.tabs
            val iterator = tabs.iterator()

            while (iterator.hasNext()) {
                val tab = iterator.next() as BottomNavigationBar.Tab
                bottomBar!!.addView(tab.view)
            }

        }

        // Every selection goes through switchTab, which does nothing if the container already
        // shows that tag.
        bottomBar!!.onSelectListener = (object : BottomNavigationBar.OnSelectListener {
            override fun onSelect(tab: BottomNavigationBar.Tab) {
                HomeActivity.switchTab(this@HomeActivity, tab)
            }
        })


        // Reselecting the current tab only does work when the container has no fragment yet, which
        // gives a way to fill an empty page.
        bottomBar!!.onReselectListener = (object : BottomNavigationBar.OnReselectListener {
            override fun onReselect(tab: BottomNavigationBar.Tab) {
                val activeFragment = binding!!.tabContainer.currentTabFragment
                if (activeFragment == null) HomeActivity.switchTab(this@HomeActivity, tab)
            }
        })


        // Positions follow tabKeys, so 0 is live; the badge index comes from indexOfTab, which is
        // 1 for message here.
        bottomBar!!.setSelectedPosition(0)
        bottomBar!!.setBadgeCount(this.indexOfTab("message"), this.unreadCount)

        // Links PurchaseManager and a new BillingManager both ways; each onCreate replaces the
        // manager's billingManager with one tied to this activity.
        val manager = PurchaseManager.getInstance()
        val billing = BillingManager(this)
        manager.billingManager = billing
        billing.sceneListener = manager

        // Every count pushed to unreadCountRelay is stored and redrawn as the message tab badge;
        // disposed in onDestroy.
        eventCenterSubscription =
            EventCenter.unreadCountRelay.subscribe(object : Consumer<Int> {
                override fun accept(count: Int) {
                    this@HomeActivity.unreadCount = count
                    this@HomeActivity.bottomBar!!.setBadgeCount(this@HomeActivity.indexOfTab("message"), this@HomeActivity.unreadCount)
                }
            })

        // Any value from cameraStateRelay, including null, opens GoogleLoginActivity and finishes
        // this screen.
        loginEventSubscription =
            EventCenter.cameraStateRelay.subscribe(
                object : Consumer<Boolean?> {
                    override fun accept(param: Boolean?) {
                        var intent =
                            Intent(this@HomeActivity, GoogleLoginActivity::class.java)
                        this@HomeActivity.startActivity(intent)
                        this@HomeActivity.finish()
                    }

                }
            )

        // Each RechargeOrderStatus, delivered on the main thread, triggers refreshPayChannel(3);
        // the status value itself is not read.
        videoCallSubscription = VideoCallEventCenter.rechargeOrderStatusRelay.observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            object : Consumer<RechargeOrderStatus> {
                override fun accept(status: RechargeOrderStatus) {
                    GoodsStrategyModel.refreshPayChannel(3)
                }
            }

        )

        // For every videoCallRelay value, when the show_review_inapp preference is true (default
        // true), the praise dialog is shown 2000 ms later on the main thread.
        rechargeEventSubscription = EventCenter.videoCallRelay.subscribe(

            object : Consumer<VideoCall?> {
                override fun accept(param: VideoCall?) {

                    SharedPreferenceUtil.getBoolean2(
                        App.getContext(),
                        "SUGAR_Setting",
                        "show_review_inapp",
                        true
                    ).takeIf { it }?.let {
                        AndroidSchedulers.mainThread().scheduleDirect(
                            { this@HomeActivity.checkPraiseDialog() },
                            2000L,
                            TimeUnit.MILLISECONDS
                        )
                    }

                }

            }
        )


        // The user cache is emptied here; loadFriends further down refills contacts.
        ContactModel.getInstance().userCache.clear()
        // The rck config value takes precedence over RCManager's app key, which serves as the
        // default; a non-empty result is persisted as SP_RC_KEY.
        var rchKey = DynamicConfigManager.getInstance()
            .getString(
                "rck",
                RCManager.getInstance().appKey
            )
        if (!TextUtils.isEmpty(rchKey)) {
            SharedPreferenceUtil.putString2(
                ApplicationContext.getContext(),
                "SUGAR_Setting",
                "SP_RC_KEY",
                rchKey
            )
        }

        // Heartbeat timers start now; the background state sync is posted to the main thread 500
        // ms later with false as its second argument.
        var heartBeatManager = HeartBeatManager.getInstance()
        heartBeatManager.startTimers()
        var sugUtilBgSw = BgSwitchSyncHelper.getInstance()
        AndroidSchedulers.mainThread().scheduleDirect(
            { BgSwitchSyncHelper.syncBackgroundState(sugUtilBgSw, false) }, 500L, TimeUnit.MILLISECONDS
        )
        StrategyManager.getInstance().loadStrategy(null)

        // Shared view model: loading is false while the startup dialog tasks run and is set true
        // by the finish_flag task; the reach controller below follows it.
        val model = ViewModelProviders.of(this).get(HomeSharedModel::class.java)
        model.loading.value = false


        // 弹窗任务
        DialogTaskManager().apply {
            // Tasks are enqueued in this order, with finish_flag last, so loading turns true only
            // when that final task runs.
            enqueue(MigrateDialogTask(this@HomeActivity))
            enqueue(UpdateDialogTask(this@HomeActivity))
            enqueue(ExistingUserRewardDialogTask(this@HomeActivity))
            enqueue(RecommendBroadcasterDialogTask(this@HomeActivity))
            enqueue(CallCardDialogTask(this@HomeActivity))
            enqueue(ActivityBannerTask(this@HomeActivity, ViewModelProviders.of(this@HomeActivity).get(ActivityBannerViewModel::class.java)))
            // 结束标识
            enqueue(object : Task("finish_flag") {
                // Marks the end of the dialog queue: sets loading true, then reports completion so
                // the manager can continue.
                override fun execute(cb: OnDialogTaskCallback) {
                    LogUtil.getInstance().debug("log2", "执行弹窗任务：finish_flag")
                    model.loading.value = true
                    cb.onTaskFinished()
                }
            })
            // start execute
            dispatchNext()
        }


        DrawableMachine.showImage(this@HomeActivity.binding!!.floatCoinView, "_ic_float_coin.png")

        // HAS_STAT_FEA is set to true the first time it is found unset and left as is afterwards.
        if (SharedPreferenceUtil.getBoolean2(
                ApplicationContext.getContext(),
                "SUGAR_Setting",
                "HAS_STAT_FEA",
                false
            )
                .not()
        ) {
            SharedPreferenceUtil.putBoolean2(
                ApplicationContext.getContext(),
                "SUGAR_Setting",
                "HAS_STAT_FEA",
                true
            )
        }
        // Any defaultJumpType other than 999 opens the message tab at startup.
        if (ImPushManager.getInstance().defaultJumpType != 999) {

            // 选中消息tab
            selectTab("message")
        }

        // true.not() is false, so this branch runs only when isReviewPkg is false: review packages
        // get no banner request.
        if (StrategyManager.getInstance().getStrategy().isReviewPkg == true.not()) {

            // 分类 id
            var blackListCategoryId = ""
            // Index 0 of an empty tag list or sub-tag list throws; the exception is swallowed and
            // the banner request still runs.
            try {
                var broadcasterWallTagListDTO =
                    StrategyManager.getInstance().getStrategy().broadcasterWallTagList[0]
                        as Strategy.BroadcasterWallTagListDTO
                var tagName = broadcasterWallTagListDTO.getTagName()
                blackListCategoryId =
                    (StrategyManager.getInstance().getStrategy().broadcasterWallTagList[0]
                        as Strategy.BroadcasterWallTagListDTO).subTagList[0]
            } catch (e: Exception) {

            }
            ApiService.getInstance()
                .getBannerInfo(CheckBannerStatusCallback() as Callback<BaseResponse<List<BannerEntity?>?>?>)
        }

        var sp: SharedPreferences =
            SharedPreferenceUtil.getSharedPreferences(null, "SUGAR_Setting")
        // user_install_key is written before logging, so the install event is logged once per
        // stored preferences, whether or not the log call succeeds.
        if (sp.getBoolean("user_install_key", false).not()) {
            SharedPreferenceUtil.getSharedPreferences(null, "SUGAR_Setting")
                .edit().putBoolean("user_install_key", true).apply();

            var userInstall = UserInstall()
            userInstall.event = "install"
            StatHelper.getInstance()
                .log(
                    LogType.UserInstallEvent,
                    userInstall
                )
        }


        // 读取国家区号列表
        val countries = ArrayList<CountryUtil>()
        // The shared list is assigned while empty and filled in place below, so
        // CountryUtil.countries holds every entry once the loop ends.
        CountryUtil.countries = countries
        // Reads the bundled code.json asset line by line; lines are joined without newline
        // characters before parsing.
        val fIn =
            BufferedReader(InputStreamReader(resources.assets.open("code.json")))

        var countryJsonStr = StringBuilder()
        var line = ""
        // also copies each line into line; the loop stops when readLine returns null.
        while (fIn.readLine().also {
                if (it != null) {
                    line = it
                } else {
                    line = ""
                }
            } != null) {
            countryJsonStr.append(line);
        }
        fIn.close()

        // A malformed file, or an entry missing locale, en or code, makes the JSONArray
        // constructor, getString or getInt throw, and nothing here catches it.
        val arrJson = JSONArray(countryJsonStr.toString())
        for (i in 0..arrJson.length() - 1) {
            val objJson = arrJson.getJSONObject(i);
            var locale = objJson.getString("locale")
            var resId = 0
            if (!TextUtils.isEmpty(locale)) {
                // For example locale "US" gives flag_us; getIdentifier returns 0 when no such
                // drawable exists, so that country keeps resId 0.
                var imageName = "flag_" + locale.lowercase()
                resId = resources.getIdentifier(imageName, "drawable", packageName)
                CountryUtil.codeByName[locale] = resId
            }
            val engName = objJson.getString("en")
            // English name keyed by locale, recorded even when locale is empty.
            CountryUtil.nameByCode[locale] = engName

            countries.add(CountryUtil(objJson.getInt("code"), engName, resId))
        }
        StoreGoodsModel.getInstance().refreshGoods()
        GoodsStrategyModel.refreshPayChannel(3)

        // The two referrer submissions run independently, each with its own flag; a flag is set
        // only when the reply has code 0 and data true, so a failed or false reply is retried on
        // the next onCreate.
        if (SharedPreferenceUtil.getBoolean2(
                this,
                "SUGAR_Setting",
                "submit_install_referer",
                false
            ).not()
        ) {
            var referString =
                SharedPreferenceUtil.getString3(this, "SUGAR_Setting", "install_referer", "")
            // An empty stored referrer skips this submission without setting the flag.
            if (referString.isNotEmpty()) {
                val referObj =
                    GsonUtil.fromJson(referString) as InstallRefererArgs
                ApiService.getInstance()
                    .submitInstallReferer(referObj, object : Callback<BaseResponse<Boolean?>?>() {


                        override fun onSuccess(p0: BaseResponse<Boolean?>?) {

                            // 判断请求是否成功
                            p0?.let { it ->
                                var baseResponseBoolean = it
                                if (baseResponseBoolean.code == 0 && baseResponseBoolean.data != null) {
                                    if (baseResponseBoolean.data!!) {
                                        SharedPreferenceUtil.putBoolean2(
                                            this@HomeActivity, "SUGAR_Setting",
                                            "submit_install_referer",
                                            true
                                        )
                                    }
                                }
                            }
                        }
                    })
            }
        }

        if (SharedPreferenceUtil.getBoolean2(
                this,
                "SUGAR_Setting",
                "submit_live_install_referer",
                false
            ).not()
        ) {
            // Same stored referrer, sent to LiveApiService; on this path promotion info is
            // refreshed only after a successful reply, while the else branches refresh it
            // directly.
            var referString =
                SharedPreferenceUtil.getString3(this, "SUGAR_Setting", "install_referer", "")
            if (referString.isNotEmpty()) {
                var referObj = GsonUtil.fromJson(referString) as InstallRefererArgs
                LiveApiService.getInstance()
                    .submitInstallReferer(referObj, object : Callback<BaseResponse<Boolean>>() {

                        override fun onSuccess(p0: BaseResponse<Boolean>?) {
                            // 判断请求是否成功
                            p0?.let { it ->

                                var res = it
                                // After the flag is stored, the goods list, the invitation bind
                                // status and the promotion info are refreshed.
                                if (res.code == 0 && res.data != null) {
                                    if (res.data!!) {
                                        SharedPreferenceUtil.putBoolean2(
                                            this@HomeActivity, "SUGAR_Setting",
                                            "submit_live_install_referer",
                                            true
                                        )
                                        GoodsStrategyModel.getGoodsList()

                                        InvitationBindHelper.INSTANCE.updateBindStatus()

                                        // 更新推广渠道信息
                                        MingLivePromotionManager.refreshPromotionExtraInfo()
                                    }
                                }
                            }
                        }
                    })

            } else {
                // 更新推广渠道信息
                MingLivePromotionManager.refreshPromotionExtraInfo()
            }

        } else {
            // 更新推广渠道信息
            MingLivePromotionManager.refreshPromotionExtraInfo()
        }

        RCManager.getInstance().connect()


        AccountModel.getInstance().refreshUserInfo(true, null)

        ApiService.getInstance().getSubscribeList(UpdateSubscribeCallback())


        // A failure anywhere in this block logs one error and skips the rest of it; contacts,
        // goods and the later steps still run.
        try {
            LiveRoomManager.getInstance().apply {
                LiveGiftModel.apply {
                    getGiftTabs(null)
                    requestGiftList(null, null)
                }
                WebSocketService.getInstance().createConnection()
                LiveHeartBeatManager.getInstance().start()
                // 初始化svga动画下载队列
                SvgaParserManager.getInstance().apply {
                    // The SVGA queue is emptied and unpaused before the gift list request refills
                    // it through DownloadSvgaCallback.
                    downloadQueue.clear()
                    paused = false
                    @Suppress("UNCHECKED_CAST")
                    LiveApiService.getInstance().getGiftList(null, DownloadSvgaCallback(this) as Callback<BaseResponse<ArrayList<GiftItemBean>>>)
                }

                GiftCallManager.apply {
                    // 获取呼叫礼物动画
                    LiveApiService.getInstance().getCallGiftSvgaList(StartCacheSvgaCallback())
                }
            }
        } catch (e: Exception) {
            LogUtil.getInstance().error("log2", "initLiveWebSocketService exception")
        }
        ContactModel.getInstance().loadFriends()

        GoodsStrategyModel.getGoodsList(false)
        FirstRechargeManager.getFirstRecharge()

        // promotionView
        MingLivePromotionManager.promotedGoodsId.observeInActivity(
            this
        ) { goodsId: String? ->
            if (goodsId == null || goodsId.isEmpty()) {
                // 初始化界面上的活动悬浮广，没有活动

                binding?.promotionView?.promotionGoods = null
            } else {
                // 有返利活动，初始化界面上的活动浮窗
                val liveGoodsRoomInfoModel =
                    GoodsStrategyModel.getGoodsList(true).find {
                        it.goodsId == goodsId
                    }

                // find returns null when no goods match the id, which also clears the promotion
                // view.
                binding?.promotionView?.promotionGoods = liveGoodsRoomInfoModel
            }
        }

        LiveStrategyModel.getInstance().refreshStrategy(true, null)


        // 刷新已绑定的邀请码
        InvitationBindHelper.INSTANCE.updateBindStatus()

        LiveUserExtraInfoModel.fetchExtraUserInfo()

        // reach app launcher
        if (LiveReachManager.enabled.not()) {
            // Set before the controller is built, so this block runs only while enabled was still
            // false, even if HomeActivity is created again.
            LiveReachManager.enabled = true
            var controller = LiveReachOnceDialogController(this, this)
            // When the controller reports everything loaded, refreshing is set true on the shared
            // model.
            controller.onAllLoaded = {
                LogUtil.getInstance().debug("reach_app_launch", "onEnd")
                model.refreshing.value = true
            }
            model.loading.observe(this) {
                LogUtil.getInstance().debug("reach_app_launch", "enable=${it}")
                // The controller is enabled only while loading is true, which the finish_flag task
                // sets; it!! throws if null is posted.
                controller.setEnabled(it!!)
            }
        }

        UserDecoratorManager.instance.loadDecoratorList()
        (ResPreloadManager.getInstance().taskQueue.poll() as BasePreloadTask?)?.start()
        // Handles the start_live_page extra of the launching intent; onNewIntent does the same for
        // later intents.
        openStartLivePage(intent)
    }

    /** A host's task ("start_live_page") brings Home with that extra: Home opens the go-live screen. */
    private fun openStartLivePage(intent: Intent) {
        if (intent.getBooleanExtra("start_live_page", false)) ARouter.getInstance().build("/anchor/live").navigation(this)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        openStartLivePage(newIntent)
        // A conversation list deep link selects the message tab and returns, so tab and
        // home_im_tab extras on the same intent are ignored.
        newIntent.data?.let { data ->
            if (data.toString().contains("rong://com.mingu.live/conversationlist")) {
                AndroidSchedulers.mainThread().scheduleDirect({
                    selectTab("message")
                }, 100L, TimeUnit.MILLISECONDS)
                return
            }
        }

        // A non-empty tab extra selects that tag; an unknown tag falls back to position 0 in
        // selectTab.
        val tab = newIntent.getStringExtra("tab")
        if (tab?.isNotEmpty() == true) {
            AndroidSchedulers.mainThread().scheduleDirect({
                selectTab(tab)
            }, 100L, TimeUnit.MILLISECONDS)
        }

        // Any home_im_tab value other than -1 selects the message tab; when tab is also set, both
        // selections are posted with the same delay.
        if (newIntent.getIntExtra("home_im_tab", -1) != -1) {
            AndroidSchedulers.mainThread().scheduleDirect({
                selectTab("message")
            }, 100L, TimeUnit.MILLISECONDS)
        }
    }

    override fun onResume() {
        super.onResume()

        StartupUtils.Companion().reportStartupTotal()


        val svgaParserManager = SvgaParserManager.getInstance()
        // 每次回到应用都要开始下载svga
        svgaParserManager.paused = false;
        val svgaManager = SvgaParserManager.getInstance()
        if (!svgaManager.downloading && !svgaManager.paused && !svgaManager.downloadQueue
                .isNullOrEmpty()
        ) {
            // 如果队列中有未下载的礼物，开始处理队列
            svgaManager.goDownLoad()
        }

        try {
            // initialized acts as a one-shot trigger: it is reset before querying, so each time it
            // becomes true again yields one offer query on the next resume.
            if (SpecialOfferController.getInstance().initialized) {
                SpecialOfferController.getInstance().initialized = false
                SpecialOfferController.getInstance().queryOffer(ValueCallbackDispatcher.HOME_FLAG)
            }


            // 上报已安装的应用
            AppListStatHelper.getInstance().reportAppList()
            StatHelper.getInstance().log(
                LogType.LiveCallEvent,
                LiveCallEventLog("", "home", "act_resume", "")
            )
            // Re-arms first_touch logging for this resume.
            firstTouchPending = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 延迟请求权限
        GlobalScope.launch(Dispatchers.Main) {
            delay(3000)
            if (isDestroyed) return@launch
            if (permissionRequested.not()) {
                permissionRequested = true
                this@HomeActivity.requestPermissionForChat { }
            }
        }


        // 间隔查询购买记录
        var t2 = System.currentTimeMillis()
        // Example: a resume at 0 only stamps; one 5 minutes later does nothing, since 300000 is
        // not above 600000; one at 11 minutes queries purchases and restamps.
        if (lastPurchaseQueryTime <= 0) {
            lastPurchaseQueryTime = t2
        } else if (t2 - lastPurchaseQueryTime > purchaseQueryInterval) {
            lastPurchaseQueryTime = t2
            PurchaseManager.getInstance().billingManager?.queryPurchases()
            LiveLogHelper.getInstance().logStep("step_home_get_purchase_list", null, null)
        }
    }

    override fun onPause() {
        super.onPause()
        StatHelper.getInstance().log(
            LogType.LiveCallEvent,
            LiveCallEventLog("", "home", "act_pause", "")
        )

        // activity处于非前台不在继续下载
        val svgaParserManager = SvgaParserManager.getInstance()
        // Counterpart to onResume: downloads pause whenever the activity leaves the foreground.
        svgaParserManager.paused = true;
    }

    override fun onStart() {
        super.onStart()
        StatHelper.getInstance().log(
            LogType.LiveCallEvent,
            LiveCallEventLog("", "home", "act_start", "")
        )
    }

    override fun onStop() {
        super.onStop()
        StatHelper.getInstance().log(
            LogType.LiveCallEvent,
            LiveCallEventLog("", "home", "act_stop", "")
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the selected bar position under key_tab_index.
        outState.putInt("key_tab_index", binding!!.bottomNav.getSelectedPosition())
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // Example: a press at t shows the toast and stores t; a second press at t+1500 ms leaves,
        // while one at t+2500 ms only shows the toast again.
        if (lastBackPressTime2 + 2000 > System.currentTimeMillis()) {
            // Special users are sent to the launcher with a HOME intent instead of
            // super.onBackPressed; a failing start is only printed.
            if (AppConfig.isSpecialUser()) {
                try {
                    val home = Intent(Intent.ACTION_MAIN)
                    home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    home.addCategory(Intent.CATEGORY_HOME)
                    startActivity(home)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                super.onBackPressed()
            }
            return
        }
        val toastStr = StringsHelper.get("exit_toast_text")
        ToastUtils.getInstance().showToast(toastStr)
        lastBackPressTime2 = System.currentTimeMillis()
        return
    }


    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            // Only ACTION_DOWN counts; every event is still passed on to super.
            if (it.action == MotionEvent.ACTION_DOWN) {
                val x: Int = event.x.toInt()
                val y = event.y.toInt()
                if (this.firstTouchPending) {
                    StatHelper.getInstance().log(
                        LogType.LiveCallEvent,
                        LiveCallEventLog("", "home", "first_touch", "")
                    )
                    this.firstTouchPending = false
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun updateStatusBarStyle(tabToCheck: String) {
        // Tags other than these three leave the status bar unchanged.
        when (tabToCheck) {
            "live" -> setStatusBarStyle(R.color.black, true)
            "message" -> setStatusBarStyle(R.color.black, true)
            "user" -> setStatusBarStyle(R.color.color_primary, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes each relay subscription made in onCreate so the relays keep no callbacks into
        // the destroyed activity.
        eventCenterSubscription?.dispose()
        loginEventSubscription?.dispose()
        videoCallSubscription?.dispose()
        rechargeEventSubscription?.dispose()
        activityAlive = false

        SharedPreferencesUtils.flushAll()

        AppRuntime.runtimeInitialized = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The current tab fragment gets every result first, whatever the request code.
        if (this.binding != null) {
            val pagerView = this.binding!!.tabContainer
            pagerView.currentTabFragment?.onActivityResult(requestCode, resultCode, data)
        }
        // Request codes: 1 passes a file chooser result to a WebReaderFragment tab, 2 completes
        // filePickerSubject when data is present, 3 shows a toast; other codes get only the
        // fragment forwarding above.
        if (requestCode != 1) {
            if (requestCode != 2) {
                if (requestCode == 3) {
                    ToastUtils.getInstance().showToast(StringsHelper.get("reqcode_select_contact"))
                }
            } else {
                if (data != null) {
                    this.filePickerSubject?.onComplete()
                }
            }
        } else {
            // Applies only when the visible tab is a WebReaderFragment; otherwise this result goes
            // nowhere else.
            if (this.binding!!.tabContainer.currentTabFragment is WebReaderFragment) {
                val fragment =
                    this.binding!!.tabContainer.currentTabFragment as WebReaderFragment
                fragment.onFileChooserResult(
                    WebChromeClient.FileChooserParams.parseResult(
                        resultCode,
                        data
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Process-wide flag, true between a HomeActivity's onCreate and its onDestroy.
         */
        @JvmField
        var activityAlive: Boolean = false

        @JvmStatic
        fun switchTab(activity: HomeActivity, tab: BottomNavigationBar.Tab) {
            // Tag of the bar item; the container and the float coin view are both switched by it.
            val tabToCheck = tab.item.tab
            val pagerView = activity.binding!!.tabContainer
            val activeTab = pagerView.currentTab
            // Nothing happens when the tag is already shown.
            if (activeTab != tabToCheck) {
                //此处为全局漂浮按钮
                activity.binding!!.floatCoinView.visibility =
                    if (StrategyManager.getInstance().getStrategy().isReviewPkg) View.GONE else View.VISIBLE
                pagerView.setCurrentTabByTag(tabToCheck)
                activity.binding!!.floatCoinView.setCurrentTab(tabToCheck)
                activity.updateStatusBarStyle(tabToCheck)
                // No switch is logged for the first selection, when the container had no current
                // tab.
                if (activeTab != null) {
                    LiveLogHelper.getInstance()
                        .logSwitch(LiveLogType.HomeSwitch, activeTab, tabToCheck)
                }
            }
        }
    }

    override fun back() {}

    override fun close() {
    }

    private fun checkPraiseDialog() {
        val praiseDialog = PraiseDialog(this)
        // The listener holds this activity so the review flow can show its dialogs on it.
        praiseDialog.clickListener = PraiseDialogClickListener(this)
        praiseDialog.show()
    }

    // 开始选择文件，先判断权限
    fun startFileChooser(type: Int): PublishSubject<List<String>> {
        var permissions = arrayOf<String>()
        // SDK 33 and up asks for the media read permissions; older versions ask for the storage
        // read and write permissions.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = arrayOf<String>(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO"
            )
        } else {
            permissions = arrayOf<String>(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
        // A new subject per call replaces any earlier one; a caller holding the old subject gets
        // no completion from onActivityResult.
        this.filePickerSubject = PublishSubject.create<List<String>>()
        // Permissions are requested on the main thread; the returned subject is completed from
        // onActivityResult, not from this subscription.
        RxPermissions(this).requestEach(
            *permissions
        ).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : Consumer<Permission> {
                    override fun accept(permission: Permission) {
                        val granted = permission.granted
                    }
                }
            )
        return filePickerSubject!!
    }

    fun selectTab(tag: String) {
        // Example: "message" maps to 1; an unknown tag gives -1, which selects position 0 (live).
        val index = tabKeys.indexOf(tag)
        binding!!.bottomNav.setSelectedPosition(if (index >= 0) index else 0)
        // The status bar is styled from the requested tag, even when the fallback position was
        // used.
        updateStatusBarStyle(tag)
    }

    fun indexOfTab(tag: String): Int {
        // Returns -1 for an unknown tag.
        return tabKeys.indexOf(tag)
    }

}
