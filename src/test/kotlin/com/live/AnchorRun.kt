package com.live

import android.Manifest
import android.content.Intent
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.live.popup.choose_room_cover.AnchorChooseRoomCoverPopupDialog
import com.live.preview.AnchorPreviewFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Signed in as [identity], the anchor room's preview with a cover, the rules agreed and [title] typed; the room's
 * controller goes into [opened], for the test to close.
 */
fun anchorPreview(
    server: StandInServer, identity: String, title: String, opened: MutableList<ActivityController<*>>, prepare: (Store.User) -> Unit = {},
): Triple<Store.User, AnchorLiveRoomActivity, AnchorPreviewFragment> {
    val user = startSignedIn(server, identity, prepare).first
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    val activity = Robolectric.buildActivity(AnchorLiveRoomActivity::class.java, Intent(app, AnchorLiveRoomActivity::class.java)).setup().also { opened.add(it) }.get()
    settle()
    val preview = activity.supportFragmentManager.fragments.filterIsInstance<AnchorPreviewFragment>().first()
    preview.setCover(AnchorChooseRoomCoverPopupDialog.CoverBean("${server.url}/oss/cover.png", 2, 0, false), true)
    // The agreement to the rules is remembered for the user; agree once.
    if (!preview.previewViewModel.agreeNormalizeState.value) preview.binding.checkIcon.performClick()
    preview.binding.roomTitleEdit.setText(title)
    return Triple(user, activity, preview)
}

/** Taps Start on [preview] and waits until the room's widget layer is in. */
fun startLive(activity: AnchorLiveRoomActivity, preview: AnchorPreviewFragment): AnchorLiveRoomActivity {
    preview.binding.startButton.performClick()
    settleUntil { activity.anchorLiveAdditionFragment.isAdded }
    return activity
}
