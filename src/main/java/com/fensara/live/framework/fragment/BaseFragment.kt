/*
 * Base fragment that forwards lifecycle and visibility-hint calls to a
 * FragmentUserVisibleController, which decides when the fragment is really shown and calls back
 * into onVisibleToUserChanged. When it becomes visible, the fragment records the time and logs a
 * page entry to two page-view loggers; when it is hidden, it logs the exit. onViewCreated wires
 * the toolbar's navigation icon and a back_action view to BackClickListener, each wrapped in a
 * DebouncedOnClickListener. Subclasses can change the logged page names or supply event data by
 * overriding the open getters.
 */
package com.fensara.live.framework.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.mingu.live.R
import com.galderen.base.widget.DebouncedOnClickListener
import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.LivePvLogManager
import com.fensara.live.framework.BaseHostFragment
import com.fensara.live.utils.logger.EntryType
import com.fensara.live.utils.logger.ExitType
import com.fensara.live.utils.logger.PvActivityLogManager

abstract class BaseFragment : BaseHostFragment(), FragmentUserVisibleController.UserVisibleCallback {

    var toolbar: Toolbar? = null
    /**
     * BackClickListener sets this to true just before asking the activity to go back;
     * onBackPressed resets it to false.
     */
    var backPressed = false

    /**
     * Passes this fragment both as the fragment to inspect and as the callback to notify.
     */
    private var mUserVisibleController: FragmentUserVisibleController =
        FragmentUserVisibleController(this, this)

    val visibleController: FragmentUserVisibleController get() = mUserVisibleController

    /**
     * Epoch milliseconds of the most recent change to visible; stays 0 until the fragment is first
     * shown.
     */
    var visibleStartTime = 0L


    companion object {
        const val DEFAULT_FLAG = 0
    }


    override fun onResume() {
        super.onResume()
        mUserVisibleController.onFragmentResume()
    }

    override fun onPause() {
        super.onPause()
        mUserVisibleController.onFragmentPause()
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the activity exists, so a fragment whose hint is true under a hidden parent is
        // parked as waiting instead of being treated as shown.
        mUserVisibleController.updateWaitingState()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mUserVisibleController.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * 是否当前页面可见
     */
    fun isVisibleToUser(): Boolean {
        return mUserVisibleController.isVisibleToUser()
    }

    /**
     * The controller uses this to clear the hint while it parks the fragment as waiting; both of
     * its calls pass false.
     */
    final override fun callSuperSetUserVisibleHint(isVisibleToUser: Boolean) {
        setUserVisibleHint(false)
    }

    final override fun isWaitingShowToUser(): Boolean {
        return mUserVisibleController.isWaitingShowToUser()
    }

    final override fun setWaitingShowToUser(waitingShowToUser: Boolean) {
        mUserVisibleController.setWaitingShowToUser(waitingShowToUser);
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        // Both resume/pause-driven changes and hint-driven changes land here, so entry and exit
        // are logged the same way whichever one caused them.
        if (isVisibleToUser) {
            visibleStartTime = System.currentTimeMillis()
            logEntry()
        } else {
            val validPageTime =
                if (visibleStartTime <= 0) 0L else System.currentTimeMillis() - visibleStartTime
            logExit()
        }


    }

    open fun logEntry() {
        // Entry is logged with EntryType.Resume even when a hint change, not onResume, made the
        // page visible.
        PvActivityLogManager.startPage(EntryType.Resume, getActivityPageName())
        LivePvLogManager.trackPageView(getLivePageName(), getEventData())
    }


    open fun logExit() {
        PvActivityLogManager.endCurrentPage(ExitType.Pause)
        LivePvLogManager.endCurrentPage()
    }

    open fun getActivityPageName(): String {
        return javaClass.name
    }

    open fun getLivePageName(): String {
        return javaClass.name
    }

    open fun getEventData(): BaseEventData? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // If the layout has no R.id.toolbar, toolbar stays null and neither back listener is
        // attached.
        toolbar = view.findViewById(R.id.toolbar)
        // Mode 0 marks the navigation icon and mode 1 marks the back_action view;
        // BackClickListener handles both modes the same way.
        toolbar?.setNavigationOnClickListener(DebouncedOnClickListener(BackClickListener(this, 0)))

        val backIcon = toolbar?.findViewById<View>(R.id.back_action)
        backIcon?.setOnClickListener(DebouncedOnClickListener(BackClickListener(this, 1)))
    }

    final override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Always returns false, so back is never consumed here; when the fragment is attached it also
     * clears backPressed.
     */
    override fun onBackPressed(): Boolean {
        return if (activity != null && isAdded) {
            val value: MutableMap<String, String> = HashMap()
            backPressed = false
            false
        } else {
            false
        }
    }


}
