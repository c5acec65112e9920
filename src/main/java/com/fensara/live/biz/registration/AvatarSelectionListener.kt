/*
 * Handles avatar taps on the registration view: choosing a default avatar makes it the one
 * selected item and drops any uploaded URL, while tapping the upload view sets isDirty.
 */
package com.fensara.live.biz.registration

import android.graphics.Color
import com.fensara.live.biz.liv.usercenter.widget.AvatarUploadView

class AvatarSelectionListener(
    private val view: RegistrationView,
) : GenderAvatarAdapter.OnItemClickListener, AvatarUploadView.OnClickAvatar {

    override fun onItemClick(position: Int) {
        view.binding.avatarUploadView.setBackgroundColor(Color.TRANSPARENT)
        val avatars = view.mAdapter.avatars

        for (avatar in avatars) {
            if (avatar.selected) {
                avatar.selected = false
            }
        }

        // Clearing every flag first leaves exactly one item selected.
        avatars[position].selected = true
        view.mAdapter.notifyDataSetChanged()

        view.setAvatarMargin(0f)
        view.uploadedAvatarUrl = null
    }

    override fun onAvatarClick() {
        view.isDirty = true
    }
}
