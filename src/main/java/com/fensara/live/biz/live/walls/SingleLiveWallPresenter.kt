/*
 * Presenter for one live wall, chosen by a tag and sub-tag, that pages the room list from
 * LiveApiService twenty rooms at a time and reports results through the refresh or load-more
 * callback it is given. refresh and loadMore each log an event and pass into requestRoomList,
 * which carries isLoading, nextPageId and isFirstPage across requests and writes a trace log for
 * each outcome. onResume and onPause start and stop a ten-second Handler poll for room status.
 * onResume also asks the view to refresh when the list is five minutes old or a refresh was
 * forced. onDestroy drops the listener, pending tasks and the view.
 */
package com.fensara.live.biz.live.walls

import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils

import com.fensara.live.App
import com.fensara.live.app.AppConfig
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.callcard.CallCardManager
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.PageData
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import com.fensara.live.biz.live.logger.LiveGetRoomListTraceLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.PopularEventLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveWallPresenter constructor(
  val wallTag: WallTag?,
  val wallSubTag: WallSubTag?
) : Contract.Presenter {

  var view: Contract.View? = null
  /**
   * Cleared after the first successful page; once false, refreshes send isRecommend as true.
   */
  private var isFirstPage = true
  var isLoading = false
  var nextPageId: String? = null
  private var lastRefreshTime: Long = 0L
  /**
   * Whether the last accepted request came from the refresh icon; a refresh always resets it to
   * false.
   */
  private var lastLoadMore = false
  /**
   * Written by RefreshPopularsStatusCallback on a successful status fetch; the poll skips its work
   * while this is under ten seconds old.
   */
  var lastPopularsStatusTime: Long = 0L

  private val loadMoreAction = "load_more"
  private val refreshAction = "refreshing"

  private val refreshIntervalMs: Long = 5 * 60 * 1000L // 5 minutes in milliseconds
  val maxRetryCount = 2
  val maxPageCount = 2
  /**
   * Set by ForceRefreshSetter and consumed, one set per use, by shouldRefreshData.
   */
  var forceRefresh = AtomicBoolean(false)
  private val pollIntervalMs = 10 * 1000L
  /**
   * Lets the first onResume skip the staleness check.
   */
  private var shouldRefreshFirst = true
  /**
   * Holds delayed load-more retries; cleared in onDestroy.
   */
  private var disposables = CompositeDisposable()
  /**
   * Holds the one pending status refresh; cleared on each new request and in onDestroy.
   */
  private var statusDisposables = CompositeDisposable()
  private var isActive = true
  private val itemsMap = hashMapOf<String, Boolean>()
  private val anchorWallType =
    DynamicConfigManager.getInstance().getInt("anchor_wall_type", 1)
  private var handler = Handler()

  /**
   * Reposts itself first, so polling continues every ten seconds until its callbacks are removed.
   * It schedules a PresenterViewRunnable with argument 1 only when no status success landed within
   * the interval; for example, a success 4000 ms ago is under 10000, so that tick only
   * reschedules.
   */
  private var statusRefreshRunnable = object : Runnable {
    override fun run() {
      handler.postDelayed(this, pollIntervalMs)
      val current = System.currentTimeMillis()
      if (current - lastPopularsStatusTime >= pollIntervalMs) {
        AndroidSchedulers.mainThread().scheduleDirect(PresenterViewRunnable(this@SingleLiveWallPresenter, 1))
      }
    }
  }

  /**
   * Each per-minute call-card update hides the view's loading indicator; registered in init and
   * removed in onDestroy.
   */
  private var callCardListener = object : CallCardManager.CallCard1MinListener {
    override fun update(timeSec: Int) {
      view?.hideLoading()
    }
  }

  init {
    CallCardManager.addCallCard1MinListener(callCardListener)
  }

  /**
   * Special users get onSuccess(null) at once and no request is made; everyone else requests the
   * next page.
   */
  fun loadMore(isRefreshIcon: Boolean, callback: LoadMoreCallback) {
    val log = PopularEventLog("load_more", wallSubTag?.tag)
    log.extData1 = wallTag?.tag
    StatHelper.getInstance().log(LogType.PopularLookForEvent, log)
    if (!AppConfig.isSpecialUser()) {
      requestRoomList(loadMoreAction, callback, null, isRefreshIcon)
    } else {
      callback.onSuccess(null)
    }
  }

  /**
   * Unlike loadMore, this requests for every user, special or not.
   */
  fun refresh(callback: RefreshingCallback) {
    val log = PopularEventLog("refresh", wallSubTag?.tag)
    log.extData1 = wallTag?.tag
    StatHelper.getInstance().log(LogType.PopularLookForEvent, log)
    requestRoomList(refreshAction, null, callback, false)
  }

  /**
   * Starts the status poll; a stale list (older than five minutes, or a forced refresh) is pulled
   * again, except on the first resume, which the initial load already covers.
   */
  fun onResume() {
    isActive = true
    // Removing first keeps repeated resumes from stacking two poll chains.
    handler.removeCallbacks(statusRefreshRunnable)
    handler.postDelayed(statusRefreshRunnable, pollIntervalMs)
    if (shouldRefreshFirst) {
      shouldRefreshFirst = false
    } else if (shouldRefreshData()) {
      // Only signals the view to begin refreshing; no request is made here.
      view?.beginRefreshing()
    }
  }

  fun onPause() {
    isActive = false
    handler.removeCallbacks(statusRefreshRunnable)
  }

  fun onDestroy() {
    // Stops the poll; clearing both disposables cancels pending retries and status refreshes, and
    // nulling the view leaves late status results nothing to show on.
    onPause()
    CallCardManager.removeCallCard1MinListener(callCardListener)
    disposables.clear()
    statusDisposables.clear()
    view = null
  }

  /**
   * Refreshes the status of the rooms around the last visible position; a newer request replaces
   * a pending one.
   */
  fun constRefreshStatus(lastVisiblePosition: Int, itemCount: Int, items: ArrayList<*>) {
    // Cancels a status refresh still waiting to run, so only the latest visible position is
    // handled.
    statusDisposables.clear()
    statusDisposables.add(
      AndroidSchedulers.mainThread()
        .scheduleDirect(PopularStatusRefresher(this, lastVisiblePosition, maxPageCount, items))
    )
  }

  /**
   * Toasts only a non-empty message, then reports failure if a refresh callback was given.
   */
  private fun showRefreshError(callback: RefreshingCallback?, msg: String) {
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.showCenterToast(App.instance!!, msg, 0)
    }
    callback?.onFailure()
  }

  private fun requestRoomList(
    action: String,
    loadMoreCallback: LoadMoreCallback?,
    refreshCallback: RefreshingCallback?,
    isRefreshIcon: Boolean
  ) {
    // isLoading stays true while a room list request is pending, so a load-more over it is dropped.
    if (isLoading && action == loadMoreAction) {
      loadMoreCallback?.onFailure()
      return
    }

    // A second icon-triggered load-more in a row returns silently: no callback is called and
    // isLoading is left as it was.
    if (action == loadMoreAction && isRefreshIcon && lastLoadMore) {
      return
    }

    // Stored before the request, so the next call sees it even if this one fails.
    lastLoadMore = isRefreshIcon
    isLoading = true
    // True only for a refresh after a page has loaded; load-more and the first refresh send false.
    val isRecommend = action ==
      refreshAction &&
      !isFirstPage

    val tagName = wallTag?.tag ?: ""
    // Comes from the first sub-tag in wallTag's list, not from wallSubTag; empty when absent.
    val categoryId = wallTag?.subTagList?.firstOrNull()?.tag ?: ""
    val startTime = SystemClock.elapsedRealtime()

    LiveApiService.instance.getRoomList(
      if (action == refreshAction) null else nextPageId,
      20,
      tagName,
      categoryId,
      isRecommend,
      object : Callback<BaseResponse<PageData<SearchLiveRoomItem>>>() {
        override fun onSuccess(data: BaseResponse<PageData<SearchLiveRoomItem>>?) {
          val response = data
          // Cleared before any branch, so a failed response doesn't block later load-mores.
          isLoading = false
          // A null response is handled as error code -8888 but traced as -101.
          if (response == null) {
            handleRequestError(
              action,
              -8888,
              loadMoreCallback,
              refreshCallback
            )
            LiveLogHelper.getInstance().logTrace(
              TraceLogType.GetRoomListTotal,
              LiveGetRoomListTraceLog(
                -101, null,
                SystemClock.elapsedRealtime() - startTime, tagName, categoryId
              )
            )
          } else {
            if (response.code == 0) {
              val pageData = response.data
              // Updated on every success of either action, so a refresh also replaces the paging
              // cursor; null when the page data is missing.
              nextPageId = pageData?.nextPageId
              isFirstPage = false
              if (action == loadMoreAction) {
                // Records are copied into a new ArrayList<Any>; a missing page or record list
                // passes null.
                loadMoreCallback?.onSuccess(
                  pageData?.records?.let { ArrayList<Any>(it) }
                )
              } else if (action == refreshAction) {
                // Only refreshes move lastRefreshTime, which drives the five-minute check in
                // onResume.
                lastRefreshTime = System.currentTimeMillis()
                refreshCallback?.onSuccess(
                  pageData?.records?.let { ArrayList<Any>(it) }
                )
              }
              LiveLogHelper.getInstance().logTrace(
                TraceLogType.GetRoomListTotal,
                LiveGetRoomListTraceLog(
                  0, response.msg, SystemClock.elapsedRealtime() - startTime,
                  tagName, categoryId
                )
              )
            } else {
              handleRequestError(
                action,
                response.code,
                loadMoreCallback,
                refreshCallback
              )
              LiveLogHelper.getInstance().logTrace(
                TraceLogType.GetRoomListTotal,
                LiveGetRoomListTraceLog(
                  response.code, response.msg,
                  SystemClock.elapsedRealtime() - startTime, tagName, categoryId
                )
              )
            }
          }
        }

        override fun onError(t: Throwable) {
          isLoading = false

          // A load-more failure goes through handleRequestError with code -100, while a refresh
          // failure toasts a fixed message instead of a code.
          if (action == loadMoreAction) {
            handleRequestError(
              action,
              -100,
              loadMoreCallback,
              refreshCallback
            )
          } else if (action == refreshAction) {
            showRefreshError(refreshCallback, "Server error")
          }
          LiveLogHelper.getInstance().logTrace(
            TraceLogType.GetRoomListTotal,
            LiveGetRoomListTraceLog(
              -100, t.toString(), SystemClock.elapsedRealtime() - startTime,
              tagName, categoryId
            )
          )
        }
      })
  }

  interface LoadCacheCallback

  interface RefreshingCallback {

    fun onSuccess(liveInfos: ArrayList<Any>?)

    fun onFailure()
  }

  interface LoadMoreCallback {

    fun onSuccess(liveInfos: ArrayList<Any>?)

    fun onFailure()
  }

  companion object {

    /**
     * Load-more errors schedule a delayed VisibleItemsRunnable with the callback instead of
     * calling onFailure; refresh errors toast the code and report failure, for example code 500
     * shows "Refreshing failed" with code 500.
     */
    private fun SingleLiveWallPresenter.handleRequestError(
      action: String,
      code: Int,
      loadMoreCallback: LoadMoreCallback?,
      refreshCallback: RefreshingCallback?
    ) {
      if (action == loadMoreAction) {
        scheduleLoadMore(loadMoreCallback)
      } else if (action == refreshAction) {
        showRefreshError(refreshCallback, "Refreshing failed\ncode: $code ")
      }
    }
  }

  /**
   * compareAndSet clears the forced flag as it reads it; otherwise five elapsed minutes are
   * required. For example, a refresh at 0 and now 301000 ms gives 301000 >= 300000, so it
   * refreshes. With no refresh yet, lastRefreshTime is 0 and the check passes.
   */
  private fun shouldRefreshData(): Boolean {
    return forceRefresh.compareAndSet(true, false) ||
        System.currentTimeMillis() - lastRefreshTime >= refreshIntervalMs
  }

  /**
   * Added to disposables so onDestroy can cancel the retry before its one-second delay ends.
   */
  private fun scheduleLoadMore(callback: LoadMoreCallback?) {
    disposables.add(
      AndroidSchedulers.mainThread()
        .scheduleDirect(
          VisibleItemsRunnable(callback, 0), 1, TimeUnit.SECONDS
        )
    )
  }
}
