/*
 * Turns vertical swipes on a live room screen into room changes, and horizontal swipes into a
 * slide-away clear-screen panel when clearScreenSwitch is on. A GestureDetector fed by
 * onTouchEvent drags one of two blurred cover views while the finger moves: the next room's cover
 * is parked below the screen and the previous room's cover above it. The detector also records the
 * fling direction. On release the cover either animates over the screen and then fades out while
 * listeners learn the new room, or it springs back. The scroll and fling callbacks, onTouchEvent
 * and autoChange all share isOnChangingRoom, which blocks new gestures until an animation ends,
 * and bindViews must run first because the covers are dereferenced with !!.
 */
package com.fensara.live.biz.live.manager

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.chatpad.ActionRunnable
import com.fensara.live.biz.live.stream.LiveRoomIkPlayerStreamLayerView
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.widget.CoverBlurView
import com.fensara.live.utils.findActivity
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import com.uc.common.util.device.DisplayUtil
import com.uc.common.util.os.ApplicationContext
import java.util.Date
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.abs
import kotlin.math.max

/**
 * In bindViews it registers itself as the data manager's refresh callback, so the data manager can
 * trigger onRefresh to reload both covers.
 */
@SuppressLint("ClickableViewAccessibility")
class ChangeRoomController(context: Context) :
    ChangeRoomDataManager.OnRefreshStatusCallBack {

    companion object {
        /**
         * UP/RIGHT and DOWN/LEFT share the values 1 and 2. Each is compared only within its own
         * field: vertical ones in slideDirection, flingDirection and roomChangeDirection, and
         * horizontal ones in slideCleanDirection. runOutAnimation's literal type 1 or 2 lines up
         * with CHANGE_TO_UP or CHANGE_TO_DOWN.
         */
        private const val CHANGE_TO_UP = 1
        private const val CHANGE_TO_DOWN = 2
        private const val CHANGE_TO_RIGHT = 1
        private const val CHANGE_TO_LEFT = 2

        /**
         * Second phase of a committed change, started once a cover has slid to translationY 0 and
         * hides the stream: it fades that cover from alpha 1 to 0 over 500 ms. Type 1 must go with
         * downCoverView (up swipe) and type 2 with upCoverView (down swipe), because the end
         * handler resets the cover chosen by type, not the view passed in.
         */
        fun runOutAnimation(
            changeRoomController: ChangeRoomController,
            view: CoverBlurView,
            type: Int
        ) {
            // Listeners get onChangeRoomStart before the fade begins and onRoomChanged only once
            // it starts, so the start callback always comes first.
            changeRoomController.changeRoomListener?.onChangeRoomStart()

            val fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            fadeOutAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Parks the faded cover back off-screen (down cover at +screenHeight, up cover
                    // at -screenHeight) so the next drag starts from the same place.
                    if (type == 1) {
                        changeRoomController.resetDownCover()
                    } else {
                        changeRoomController.resetUpCover()
                    }
                    // Alpha goes back to 1 only after the view is off-screen, so the cover is
                    // opaque again for the next swipe without flashing over the stream.
                    view.alpha = 1f
                    // Clearing the flag here, not earlier, keeps onTouchEvent, the scroll and
                    // fling callbacks and autoChange locked out for the whole slide plus fade.
                    changeRoomController.isOnChangingRoom = false

                    //动画结束就应该设置下一个的图片到view中
                    changeRoomController.context?.let {
                        changeRoomController.setImage2(
                            it
                        )
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    // Looks up the room for this direction in the data manager; if none comes
                    // back, onRoomChanged is skipped but the toggle events are still logged.
                    val changeRoomDataByOrient =
                        ChangeRoomDataManager.getChangeRoomDataByOrient(type)
                    changeRoomDataByOrient?.let {
                        changeRoomController.changeRoomListener?.onRoomChanged(
                            it
                        )
                    }
                    // Logs a toggle-room event with the user id, language and current time in
                    // milliseconds, using an empty id when getCurrentLoginUserId returns null,
                    // then sends the same event to the second logger.
                    FacebookLog.logEvent(FacebookLogEvent.TOGGLE_ROOM,
                        AccountModel.getCurrentLoginUserId()?:"", AccountModel.getLanguage(), Date().time)
                    FirebaseLog.logEventForCurrentUser(FirebaseLogEvent.TOGGLE_ROOM)
                }
            })
            fadeOutAnimator.duration = 500L
            fadeOutAnimator.repeatCount = 0
            fadeOutAnimator.start()
        }
    }

    /**
     * True from the moment a release or autoChange commits to an animation until that animation's
     * end handler clears it; while set, touches, scrolls and flings are ignored and autoChange
     * returns false.
     */
    var isOnChangingRoom = false
    /**
     * Vertical drag direction seen by onScroll in the current gesture, -1 when none; onTouchEvent
     * reads it on release to pick which cover to animate, then resets it.
     */
    var slideDirection = -1
    /**
     * Set by onFling for a fast vertical fling, so that a drag shorter than a third of the screen
     * can still commit the change.
     */
    var flingDirection = -1
    /**
     * Direction of the last vertical change attempted on release, starting at up; autoChange
     * repeats it.
     */
    var roomChangeDirection = 1

    /**
     * Previous-room cover, parked at -screenHeight above the visible area; it slides down for a
     * down swipe.
     */
    var upCoverView: CoverBlurView? = null
    /**
     * Next-room cover, parked at +screenHeight below the visible area; it slides up for an up
     * swipe.
     */
    var downCoverView: CoverBlurView? = null

    var changeRoomListener: OnChangeRoomListener? = null

    /**
     * Longer display side plus the status bar and navigation bar heights. It is the parking offset
     * for both covers and the scale for the one-third commit rule.
     */
    var screenHeight: Float = 0f
    var streamViews : ArrayList<LiveRoomIkPlayerStreamLayerView> = arrayListOf<LiveRoomIkPlayerStreamLayerView>()
    var autoChangeRunnable: ActionRunnable? = null


    var isOnSlideClean = false //是否左右滑动清屏
    var slideCleanScreenListener: OnSlideCleanScreenListener? = null
    /**
     * View moved along X by horizontal drags; translation 0 is its shown position and screenWidth
     * its slid-away position.
     */
    var slideCleanView: View? = null
    /**
     * Last horizontal direction from onScroll, used on release to pick which snap threshold
     * applies.
     */
    var slideCleanDirection = -1
    var screenWidth = 0f

    /**
     * Must run before touches reach onTouchEvent. It stores the covers, hooks this controller into
     * ChangeRoomDataManager for onRefresh and parks both covers off-screen. It loads cover images
     * only when there is more than one room, and posts the auto-change runnable on upView after
     * 20000 ms.
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun bindViews(
        upView: CoverBlurView,
        downView: CoverBlurView
    ) {
        this@ChangeRoomController.upCoverView = upView
        this@ChangeRoomController.downCoverView = downView
        ChangeRoomDataManager.refreshStatusCallBack = this
        resetDownCover()
        resetUpCover()

        // With a single room the covers are not loaded here; onRefresh can still load them later.
        if (ChangeRoomDataManager.roomList.size > 1) {
            //有多个房间时设置上下两个view的封面
            setImage2(context!!)
        }

        ActionRunnable(upView, this, 6).also { runnable ->
            autoChangeRunnable = runnable
        }.also {
            upView.postDelayed(it,20000)
        }

    }


    var context: Context? = null
    lateinit var gestureDetector: GestureDetector

    /**
     * Takes the longer display side so screenHeight does not depend on the current orientation.
     * For example, 1080x2340 pixels with a 72 px status bar and a 126 px navigation bar gives
     * 2340+72+126 = 2538. In this block, context is the constructor parameter, because the
     * property is only assigned below.
     */
    init {
        val displayMetrics = ApplicationContext.getDisplayMetrics()
        val height = max(displayMetrics.widthPixels.toFloat(), displayMetrics.heightPixels.toFloat())

        screenHeight = height + StatusBarHelper.getStatusBarHeight(context)

        // Reads the system navigation_bar_height dimension by name from the android package and
        // adds its pixel size.
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        screenHeight += context.resources.getDimensionPixelSize(resourceId)
        //屏幕宽度
        screenWidth = DisplayUtil.getScreenWidth().toFloat()
        this.context = context
        // The wrapped listener receives nullable MotionEvents. The scroll and fling handlers stop
        // when either event is null; the scroll handler checks this only after its clear-screen
        // branch.
        this.gestureDetector =
            GestureDetector(context, NullableGestureDetector(object : NullableGestureDetector.OnGestureListener {
                override fun onDown(e: MotionEvent?) {
                    LogUtil.getInstance().info("ChangeRoomController", "GestureDetector onDown==" + e)
                }

                override fun onShowPress(e: MotionEvent?) {
                    LogUtil.getInstance().info("ChangeRoomController", "GestureDetector onShowPress==" + e)

                }

                override fun onSingleTapUp(e: MotionEvent?) {
                    LogUtil.getInstance().info("ChangeRoomController", "GestureDetector onSingleTapUp==" + e)

                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ) {

                    // A drag that starts during an animation must not move covers that the
                    // animation is also moving.
                    if (isOnChangingRoom) {
                        LogUtil.getInstance().info("ChangeRoomController", "isOnChangingRoom onScroll return")
                        return
                    }

                    // Once a clear-screen drag has begun, every later scroll in the gesture lands
                    // here without re-checking the 130 px and ratio thresholds, so the view
                    // follows the finger even if it wanders vertically. distanceX is previous
                    // minus current X, so a rightward move is negative, giving CHANGE_TO_RIGHT and
                    // a larger translation. The result is clamped at 0, so the view cannot slide
                    // left of its shown position.
                    if (isOnSlideClean) {
                        LogUtil.getInstance().info("ChangeRoomController", "isOnSlideClean ...... slideCleanScreenView?.translationX" + distanceX)
                        slideCleanDirection = if (distanceX < 0)  CHANGE_TO_RIGHT else CHANGE_TO_LEFT
                        var translateTo = slideCleanView!!.translationX - distanceX
                        if (translateTo <= 0) {
                            translateTo = 0f
                        }
                        slideCleanView?.let {
                            it.translationX = translateTo
                        }
                        return
                    }


                    // Both the start and current events are needed for the threshold checks below.
                    if (e1 == null || e2 == null) return

                    if (ChangeRoomDataManager.isChangeRoomEnabled) {
                        // Up swipe: the finger is more than 130 px above its start and horizontal
                        // drift is under half the vertical distance. For example, start y 900, now
                        // 700, drift 60 gives 200 > 130 and 0.3 < 0.5. Only scroll steps after the
                        // 130 px mark move the cover, so it trails the finger by about that much.
                        // The divisor is never zero here because the vertical gap exceeds 130.
                        if (e1.y - e2.y > 130 && Math.abs(e1.x - e2.x) / Math.abs(
                                e1.y - e2.y
                            ) < 0.5
                        ) {
                            LogUtil.getInstance().info("ChangeRoomController", "GestureDetector 向上")
                            // distanceY is positive while moving up, so subtracting it lifts the
                            // next-room cover from +screenHeight toward 0.
                            if (downCoverView != null) {
                                downCoverView!!.translationY = downCoverView!!.translationY - distanceY
                            }
                            slideDirection = CHANGE_TO_UP
                            // Forces the opposite cover back to its parking spot, undoing any down
                            // drag made earlier in the same gesture.
                            if (upCoverView!!.translationY != -screenHeight) {
                                upCoverView!!.translationY = -screenHeight
                            }
                            return
                        }

                        // Mirror case for a down swipe: the previous-room cover moves down from
                        // -screenHeight, and the next-room cover is forced back to +screenHeight.
                        if (e2.y - e1.y > 130 && Math.abs(e1.x - e2.x) / Math.abs(
                                e1.y - e2.y
                            ) < 0.5
                        ) {
                            LogUtil.getInstance().info("ChangeRoomController", "GestureDetector 向下distanceY= ${distanceY}")
                            if (upCoverView != null) {
                                upCoverView!!.translationY = upCoverView!!.translationY - distanceY
                            }
                            slideDirection = CHANGE_TO_DOWN
                            if (downCoverView!!.translationY != screenHeight) {
                                downCoverView!!.translationY = screenHeight
                            }
                            return
                        }
                    }

                    // Reached only when no vertical branch returned, so room changes win over
                    // clear-screen. A clear-screen slide starts after more than 130 px sideways,
                    // with sideways motion over twice the vertical; a perfectly flat drag divides
                    // by zero, giving infinity, which passes.
                    if (LiveStrategyModel.clearScreenSwitch) {

                        if (e1.x - e2.x > 130 && (abs(e1.x - e2.x) / abs(e1.y - e2.y)) > 2) {
                            LogUtil.getInstance().info("ChangeRoomController", "GestureDetector 向左= ${distanceX}")
                            isOnSlideClean = true
                            var translateTo = slideCleanView!!.translationX - distanceX
                            slideCleanView?.requestLayout()
                            if (translateTo <= 0) translateTo = 0f
                            slideCleanView?.translationX = translateTo
                            return
                        }

                        if (e2.x - e1.x > 130 && (abs(e1.x - e2.x) / abs(e1.y - e2.y)) > 2) {
                            LogUtil.getInstance().info("ChangeRoomController", "GestureDetector 向右= ${distanceX}")
                            isOnSlideClean = true
                            var translateTo = slideCleanView!!.translationX - distanceX
                            slideCleanView?.requestLayout()
                            if (translateTo <= 0) translateTo = 0f
                            slideCleanDirection = if (distanceX < 0)  CHANGE_TO_RIGHT else CHANGE_TO_LEFT
                            slideCleanView?.let {
                                it.translationX = translateTo
                            }
                            return
                        }
                    }

                }

                override fun onLongPress(e: MotionEvent?) {
                    LogUtil.getInstance().info("ChangeRoomController", "GestureDetector onLongPress==" + e)

                }

                // Only records a direction; the cover animation is chosen in onTouchEvent.
                // GestureDetector reports a fling while handling ACTION_UP, and onTouchEvent
                // passes the event to the detector before its own release handling, so
                // flingDirection is already set when the commit decision is made.
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ) {

                    LogUtil.getInstance().info("ChangeRoomController", "GestureDetector onFling==p2 " + velocityX)
                    LogUtil.getInstance().info("ChangeRoomController", "GestureDetector onFling==p3 " + velocityY)

                    if (isOnChangingRoom) {
                        LogUtil.getInstance().info("ChangeRoomController", "isOnChangingRoom onFling return")
                        return
                    }

                    if (e1 == null || e2 == null) return
                    // 向上滑动，增加直线度判断

                    val minY = 200f

                    // A fling up needs more than 200 px of upward travel, more vertical than
                    // horizontal travel in either direction, and a vertical speed above 200 px/s.
                    // For example, 300 px up with 120 px sideways and velocityY -1500 qualifies.
                    if ((e1.y - e2.y) > minY && (e1.y - e2.y) > (e1.x - e2.x) && (e1.y - e2.y) > (e2.x - e1.x) && abs(
                            velocityY
                        ) > minY
                    ) {
                        LogUtil.getInstance().info("ChangeRoomController", "GestureDetector Fling Up")
                        flingDirection = CHANGE_TO_UP
                        return
                    }

                    // 向下滑动，增加直线度判断
                    if ((e2.y - e1.y) > minY && (e2.y - e1.y) > (e1.x - e2.x) && (e2.y - e1.y) > (e2.x - e1.x) && abs(
                            velocityY
                        ) > minY
                    ) {
                        LogUtil.getInstance().info("ChangeRoomController", "GestureDetector Fling Down")
                        flingDirection = CHANGE_TO_DOWN
                        return
                    }
                }

            }))
    }

    /**
     * Entry point for the host view's touch stream. Every event goes to the gesture detector
     * first. On ACTION_UP or ACTION_CANCEL it settles whatever the gesture started: a clear-screen
     * slide snaps to 0 or screenWidth; otherwise a vertical drag either commits a room change or
     * springs back.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun onTouchEvent(event: MotionEvent) {
        //如果正在换房，提前返回
        if (isOnChangingRoom) {
            LogUtil.getInstance().info("ChangeRoomController", "onTouchEvent  isOnChangingRoom true return")
            return
        }
        gestureDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // A clear-screen gesture always returns from this branch, so a horizontal drag never
            // triggers a room change on release.
            if (isOnSlideClean) {
                LogUtil.getInstance().info("ChangeRoomController", "onTouchEvent up isOnSlideClean")
                if (LiveStrategyModel.clearScreenSwitch) {
                    isOnSlideClean = false
                    var translateTo = 0f
                    LogUtil.getInstance().error("ChangeRoomController", "onSlideCleanRoom...screenWidth = $screenWidth" + ", trasx = ${slideCleanView?.translationX}")

                    // A right slide completes once past a quarter of the width: with width 1080,
                    // translation 300 > 270 goes to 1080. A left slide goes back to 0 unless it is
                    // still beyond three quarters: 700 < 810 goes to 0. Any other direction leaves
                    // translateTo at 0.
                    if (slideCleanDirection == CHANGE_TO_RIGHT) { //向右滑，显示清屏
                        translateTo = if (slideCleanView!!.translationX > screenWidth/4) screenWidth else 0f
                    } else if (slideCleanDirection == CHANGE_TO_LEFT) { //向左滑，不显示
                        translateTo = if (slideCleanView!!.translationX < 3*screenWidth/4) 0f else screenWidth
                    }

                    val objectAnimator = ObjectAnimator.ofFloat(slideCleanView!!, "translationX", slideCleanView!!.translationX, translateTo)
                    objectAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            // Reports true only when the view ended exactly at screenWidth, that
                            // is, fully slid away.
                            slideCleanScreenListener?.onSlideCleanResult(slideCleanView!!.translationX == screenWidth)
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                    })
                    objectAnimator.duration = 300L
                    objectAnimator.repeatCount = 0
                    objectAnimator.start()
                }
                return
            }
            // The flag is set before the when, so no new gesture or autoChange can start while a
            // cover animates. Every branch clears it again, either in an animation end handler or
            // directly when the release had no vertical drag.
            if (ChangeRoomDataManager.isChangeRoomEnabled) {
                isOnChangingRoom = true
                when (slideDirection) {
                    CHANGE_TO_UP -> {
                        roomChangeDirection = CHANGE_TO_UP
                        // Commits when the next-room cover has risen more than a third of
                        // screenHeight or a fling up was seen. For example, screenHeight 2400 and
                        // translationY 1500 gives 900 > 800. Committing slides the cover to 0 over
                        // the stream, then runOutAnimation fades it with type 1.
                        if (screenHeight - downCoverView!!.translationY > (screenHeight / 3) || flingDirection == CHANGE_TO_UP) {
                            LogUtil.getInstance().info("ChangeRoomController", "onTouchEvent trige up slide")
                            val objectAnimator = ObjectAnimator.ofFloat(downCoverView!!, "translationY", downCoverView!!.translationY, 0f)
                            objectAnimator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(p0: Animator) {}
                                override fun onAnimationEnd(p0: Animator) {
                                    runOutAnimation(this@ChangeRoomController, downCoverView!!, 1)
                                }

                                override fun onAnimationCancel(p0: Animator) {}

                                override fun onAnimationStart(p0: Animator) {}
                            })
                            objectAnimator.duration = 300L
                            objectAnimator.repeatCount = 0
                            objectAnimator.start()
                        } else {
                            // Not committed: the cover slides back to +screenHeight and the lock
                            // is released with no room change.
                            val objectAnimator = ObjectAnimator.ofFloat(downCoverView!!, "translationY", downCoverView!!.translationY, screenHeight)
                            objectAnimator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {}

                                override fun onAnimationEnd(animation: Animator) {
                                    isOnChangingRoom = false
                                }

                                override fun onAnimationCancel(animation: Animator) {}

                                override fun onAnimationStart(animation: Animator) {}
                            })
                            objectAnimator.duration = 300L
                            objectAnimator.repeatCount = 0
                            objectAnimator.start()
                        }

                    }

                    CHANGE_TO_DOWN -> {
                        roomChangeDirection = CHANGE_TO_DOWN

                        // Down mirror: screenHeight plus the negative translation is how far the
                        // previous-room cover has come down. For example, -1500 on 2400 gives 900
                        // > 800 and commits; a fling down also commits.
                        if (screenHeight + upCoverView!!.translationY > (screenHeight / 3) || flingDirection == CHANGE_TO_DOWN) {
                            LogUtil.getInstance().info("ChangeRoomController", "onTouchEvent trige down slide")
                            val objectAnimator = ObjectAnimator.ofFloat(upCoverView!!, "translationY", upCoverView!!.translationY, 0f)
                            objectAnimator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(p0: Animator) {}
                                override fun onAnimationEnd(p0: Animator) {
                                    runOutAnimation(this@ChangeRoomController, upCoverView!!, 2)

                                }

                                override fun onAnimationCancel(p0: Animator) {}

                                override fun onAnimationStart(p0: Animator) {}
                            })
                            objectAnimator.duration = 300L
                            objectAnimator.repeatCount = 0
                            objectAnimator.start()
                        } else {
                            // Not committed: returns the previous-room cover to -screenHeight and
                            // releases the lock.
                            val objectAnimator = ObjectAnimator.ofFloat(upCoverView!!, "translationY", upCoverView!!.translationY, -screenHeight)
                            objectAnimator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {}

                                override fun onAnimationEnd(animation: Animator) {
                                    isOnChangingRoom = false
                                }

                                override fun onAnimationCancel(animation: Animator) {}

                                override fun onAnimationStart(animation: Animator) {}
                            })
                            objectAnimator.duration = 300L
                            objectAnimator.repeatCount = 0
                            objectAnimator.start()
                        }
                    }

                    else -> isOnChangingRoom = false
                }
                // Both directions are reset after each release, so one gesture's drag or fling
                // cannot leak into the next.
                slideDirection = -1
                flingDirection = -1
                LogUtil.getInstance().info("ChangeRoomController", "GestureDetector onTouchEvent==ACTION_UP=" + event)
            }
        }
    }

    /**
     * Loads the blurred cover of the room at the data manager's next position into downCoverView
     * and the previous position into upCoverView, so each cover previews the room its swipe leads
     * to. A position outside roomList, such as a negative one, leaves the URL null; Glide then
     * treats the load as failed and shows the error drawable.
     */
    fun setImage2(context: Context) {
        //设置image
        LogUtil.getInstance().error("ChangeRoomController", "setImage(context: Context)")
        var nextCoverUrl: String? = null
        var lastCoverUrl: String? = null
        val nextPosition = ChangeRoomDataManager.getNextPosition()
        LogUtil.getInstance().error("ChangeRoomController", "refreshLiveRoomStatus getNextCoverUrl() position${nextPosition}")
        if ((nextPosition >= 0) && nextPosition < ChangeRoomDataManager.roomList.size) {
            nextCoverUrl = ChangeRoomDataManager.roomList[nextPosition].cover
        }
        val lastPosition = ChangeRoomDataManager.getPreviousPosition()
        LogUtil.getInstance().error("ChangeRoomController","refreshLiveRoomStatus getPreviousCoverUrl() position${lastPosition}")
        if ((lastPosition >= 0) && lastPosition < ChangeRoomDataManager.roomList.size) {
            lastCoverUrl = ChangeRoomDataManager.roomList[lastPosition].cover
        }

        // Glide refuses loads tied to a destroyed activity, so loading is skipped then; when no
        // activity is found, loading goes ahead.
        val findActivity = context.findActivity()
        if (findActivity != null && (findActivity.isDestroyed || findActivity.isFinishing)) {
            return
        }
        // BlurTransformation with radius 16 and sampling 8 scales the image down before blurring
        // it.
        GlideApp.with(context).load(nextCoverUrl)
            .transform(
                BlurTransformation(
                    16,
                    8
                )
            ).error(R.drawable.iblink_item_image_load_bg)
            .into(downCoverView!!.binding.cover)
        GlideApp.with(context).load(lastCoverUrl)
            .transform(
                BlurTransformation(
                    16,
                    8
                )
            ).error(R.drawable.iblink_item_image_load_bg)
            .into(upCoverView!!.binding.cover)

    }

    /**
     * Parks the previous-room cover just above the visible area.
     */
    fun resetUpCover() {
        upCoverView!!.translationY = -screenHeight
    }

    /**
     * Parks the next-room cover just below the visible area.
     */
    fun resetDownCover() {
        downCoverView!!.translationY = screenHeight
    }

    interface IViewChangeRoom

    /**
     * onChangeRoomStart fires when the fade-out begins, before onRoomChanged, which receives the
     * room found for the swipe direction.
     */
    interface OnChangeRoomListener {
        fun onRoomChanged(data: SearchLiveRoomItem)
        fun onChangeRoomStart()
    }

    /**
     * Called by ChangeRoomDataManager through the callback set in bindViews; reloads both covers
     * unless no context is held.
     */
    override fun onRefresh() {
        LogUtil.getInstance().error("ChangeRoomController", "refreshLiveRoomStatus onRefresh()")
        if (context != null) {
            setImage2(context!!)
        }
    }

    /**
     * Changes room without a swipe, in the direction of the last change (up at first), the same
     * way as a committed swipe. Returns false when no change can start now.
     */
    fun autoChange(): Boolean {
        // Same gates as a swipe: no overlapping change, and room change must be enabled.
        if (isOnChangingRoom || !ChangeRoomDataManager.isChangeRoomEnabled) return false
        isOnChangingRoom = true
        // roomChangeDirection only changes on a touch release, so repeated auto changes keep going
        // the way the user last swiped, or up by default.
        val toUp = roomChangeDirection == CHANGE_TO_UP
        // Up moves the next-room cover up from below; down moves the previous-room cover down from
        // above.
        val view = (if (toUp) downCoverView else upCoverView)!!
        val objectAnimator = ObjectAnimator.ofFloat(view, "translationY", view.translationY, 0f)
        // These listeners match those of a committed swipe and hand off to runOutAnimation, which
        // later clears isOnChangingRoom.
        objectAnimator.addListener(if (toUp) AutoChangeListener1(this) else AutoChangeListener2(this))
        objectAnimator.duration = 300L
        objectAnimator.start()
        return true
    }

    /**
     * Named listener for an automatic up change: passes the next-room cover to runOutAnimation
     * with type 1, matching the swipe path.
     */
    class AutoChangeListener1(private val changeRoomController: ChangeRoomController) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            runOutAnimation(changeRoomController, changeRoomController.downCoverView!!, 1)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * Named listener for an automatic down change: passes the previous-room cover to
     * runOutAnimation with type 2.
     */
    class AutoChangeListener2(private val changeRoomController: ChangeRoomController) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            runOutAnimation(changeRoomController, changeRoomController.upCoverView!!,2)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {
        }
    }


    /* =================== slide clean screen ======================== */

    interface OnSlideCleanScreenListener {
        /**
         * Receives true when the slide settled at screenWidth and false when it settled anywhere
         * else.
         */
        fun onSlideCleanResult(visible: Boolean)
    }
}
